/*
 * Inflates personal_note_dialog and validates it. bind requires a personal_note_text EditText
 * under the root and a LinearLayout root, then returns an instance that carries no view
 * references. A missing child throws a NullPointerException naming its resource, and a wrong type
 * throws ClassCastException.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

public final class PersonalNoteDialogBinding {
  @NonNull
  public static PersonalNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView below. Passing parent here lets the inflater build layout
    // params for it.
    View root = inflater.inflate(R.layout.personal_note_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalNoteDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      EditText note = (EditText) ViewBindings.findChildViewById(rootView, R.id.personal_note_text);
      if (note == null) {
        id = R.id.personal_note_text;
        break missingId;
      }

      // Verifies the root view type.
      LinearLayout root = (LinearLayout) rootView;
      // The instance has no fields, so nothing located above is reachable from it.
      return new PersonalNoteDialogBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
