/*
 * Binds the note-entry layout to typed references for three buttons and a note EditText, with the
 * ConstraintLayout root kept as rootView. inflate produces the root detached from any parent and
 * passes it to bind. bind looks up six IDs in order and fails on the first one that is absent. Two
 * of those IDs, a TextView and a plain View, must exist but are discarded after the check.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class BasicNoteEntryActivityBinding {
    public final ConstraintLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final EditText noteEditText;

    public static BasicNoteEntryActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BasicNoteEntryActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean addToParent) {
        // attachToRoot is false so the returned view is the layout's own root, which bind needs.
        // When addToParent is true the root is attached manually, which requires a non-null
        // parent.
        View view = inflater.inflate( R.layout.basic_note_entry_activity, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public BasicNoteEntryActivityBinding(ConstraintLayout rootView, Button firstButton,
            Button secondButton, Button thirdButton, EditText noteEditText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.noteEditText = noteEditText;
    }

    public static BasicNoteEntryActivityBinding bind(View view) {
        int id;
        // id is reassigned before every lookup so that, after a break, it names the lookup that
        // returned null. With note_edit_text missing, the three button lookups succeed and the
        // exception reports note_edit_text.
        missingId: {
            id = R.id.first_button;
            Button firstButton = (Button) ViewBindings.findChildViewById(view,  R.id.first_button);
            if (firstButton == null) {
                break missingId;
            }

            id =  R.id.second_button;
            Button secondButton = (Button) ViewBindings.findChildViewById(view,  R.id.second_button);
            if (secondButton == null) {
                break missingId;
            }

            id =  R.id.third_button;
            Button thirdButton = (Button) ViewBindings.findChildViewById(view,  R.id.third_button);
            if (thirdButton == null) {
                break missingId;
            }

            id =  R.id.note_edit_text;
            EditText noteEditText = (EditText) ViewBindings.findChildViewById(view,  R.id.note_edit_text);
            if (noteEditText == null) {
                break missingId;
            }

            id =  R.id.symptom_string1;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(view,  R.id.symptom_string1);
            if (textView3 == null) {
                break missingId;
            }

            id =  R.id.view2_2;
            View view2 = ViewBindings.findChildViewById(view,  R.id.view2_2);
            if (view2 == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the root cast throws ClassCastException
            // if the inflated root is some other layout.
            return new BasicNoteEntryActivityBinding((ConstraintLayout) view, firstButton,
                    secondButton, thirdButton, noteEditText);
        }
        // Resolving the name through the view's resources turns the numeric ID into readable text
        // for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
