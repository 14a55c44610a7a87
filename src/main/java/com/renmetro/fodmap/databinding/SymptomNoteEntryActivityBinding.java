/*
 * Builds a typed view holder for the symptom_note_entry_activity layout. inflate creates the tree
 * and hands the root to bind, and bind checks the required ids in a fixed order before handing the
 * found views to the constructor. The first id that does not resolve ends bind with a
 * NullPointerException that names it. Several fields take names that differ from the ids they
 * hold, so a maintainer should map each field by the id looked up in bind.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

/**
 * Holds final references set once in the constructor. The binding never looks up views again after
 * bind.
 */
public final class SymptomNoteEntryActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Holds the view with id button3.
   */
  @NonNull
  public final Button button4;

  /**
   * Holds the view with id inputTextView.
   */
  @NonNull
  public final TextView textView28;

  /**
   * Holds the view with id nextButton2.
   */
  @NonNull
  public final Button button5;

  /**
   * Holds the view with id numberImageView.
   */
  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final EditText noteEditText;

  /**
   * The arguments are positional. Because button, button4 and button5 are all Buttons, swapping
   * two of them still compiles but binds the wrong views.
   */
  public SymptomNoteEntryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull Button button4, @NonNull TextView textView28,
      @NonNull Button button5, @NonNull ImageView imageView4, @NonNull EditText noteEditText) {
    this.rootView = rootView;
    this.button = button;
    this.button4 = button4;
    this.textView28 = textView28;
    this.button5 = button5;
    this.imageView4 = imageView4;
    this.noteEditText = noteEditText;
  }

  @NonNull
  public static SymptomNoteEntryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomNoteEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params match parent's type. Attaching is left
    // to the step below so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.symptom_note_entry_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SymptomNoteEntryActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks to the throw after this block. A full success returns from inside
    // it.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button3;
      // The local and the field are named button4, but the id read here is button3.
      Button button4 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.inputTextView;
      // The cast requires the view with this id to be a TextView or a subclass. Otherwise
      // ClassCastException is thrown, not the missing-view exception.
      TextView textView28 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.nextButton2;
      Button button5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.numberImageView;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.noteEditText;
      EditText noteEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // This view is looked up as a plain View with no cast, so a view of any type with this id
      // satisfies the check.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast runs only after all lookups succeed, so a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new SymptomNoteEntryActivityBinding((ConstraintLayout) rootView, button, button4,
          textView28, button5, imageView4, noteEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first id that failed, for example
    // "com.renmetro.fodmap:id/noteEditText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
