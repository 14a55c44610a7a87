/*
 * Binds the shopping-entry layout to typed view references. inflate builds the view tree from the
 * layout resource and hands its root to bind. bind resolves each required child by ID in a fixed
 * order and, once all are found, passes them to the constructor. Three buttons, a LinearLayout
 * container and two EditText fields are kept as public final fields next to the ConstraintLayout
 * root, and two more IDs are checked only for presence. Any absent ID stops the walk with a
 * NullPointerException that names it, so a binding object exists only when every required view was
 * found.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class BaseShoppingEntryActivityBinding {
    public final ConstraintLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final LinearLayout containerLayout;

    public final EditText firstEditText;

    public final EditText secondEditText;

    /**
     * Convenience form with no parent: the inflated root gets no layout params from a parent and
     * is never attached.
     */
    public static BaseShoppingEntryActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BaseShoppingEntryActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean addToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than the parent, which is the view bind expects. When addToParent is true, parent must
        // be non-null or addView throws NullPointerException.
        View view = inflater.inflate( R.layout.base_shopping_entry_activity, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public BaseShoppingEntryActivityBinding(ConstraintLayout rootView, Button firstButton,
            Button secondButton, Button thirdButton, LinearLayout containerLayout,
            EditText firstEditText, EditText secondEditText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.containerLayout = containerLayout;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
    }

    public static BaseShoppingEntryActivityBinding bind(View view) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path, where id still
        // holds the ID tried last. For example, if first_button and second_button are found but
        // third_button is absent, id equals R.id.third_button at the break and the message names
        // it.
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

            id =  R.id.container_layout;
            LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(view,  R.id.container_layout);
            if (containerLayout == null) {
                break missingId;
            }

            id =  R.id.first_edit_text;
            EditText firstEditText = (EditText) ViewBindings.findChildViewById(view,  R.id.first_edit_text);
            if (firstEditText == null) {
                break missingId;
            }

            id =  R.id.second_edit_text;
            EditText secondEditText = (EditText) ViewBindings.findChildViewById(view,  R.id.second_edit_text);
            if (secondEditText == null) {
                break missingId;
            }

            // These two views must exist for the binding to succeed, but they are not passed to
            // the constructor, so callers get no reference to them.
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

            // The root cast throws ClassCastException when the layout root is not a
            // ConstraintLayout, even though every child was found.
            return new BaseShoppingEntryActivityBinding((ConstraintLayout) view, firstButton,
                    secondButton, thirdButton, containerLayout, firstEditText, secondEditText);
        }
        // getResourceName gives the full package:type/entry name, ending in a form such as
        // id/second_edit_text, so the failing view can be identified from the exception.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
