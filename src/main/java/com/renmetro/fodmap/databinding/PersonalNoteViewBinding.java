/*
 * Inflates personal_note_view and binds only its note_text TextView, after checking that four more
 * child IDs exist and that the root is a ConstraintLayout. Both inflate overloads end in bind.
 * There, the first failed lookup jumps past the constructor to throw a NullPointerException with
 * the resource name.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class PersonalNoteViewBinding {
  @NonNull
  public final TextView noteText;

  public PersonalNoteViewBinding(@NonNull TextView noteText) {
    this.noteText = noteText;
  }

  @NonNull
  public static PersonalNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. Inflation itself uses parent only
    // for layout params.
    View root = inflater.inflate(R.layout.personal_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalNoteViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.note_text);
      if (noteText == null) {
        id = R.id.note_text;
        break missingId;
      }

      // pn_title is cast to TextView, so it must be one. The three lookups after it stay typed as
      // View and accept any view class.
      TextView pnTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.pn_title);
      if (pnTitle == null) {
        id = R.id.pn_title;
        break missingId;
      }

      View pnViewNoteFoodImage = ViewBindings.findChildViewById(rootView, R.id.pn_view_note_food_image);
      if (pnViewNoteFoodImage == null) {
        id = R.id.pn_view_note_food_image;
        break missingId;
      }

      View traficImage = ViewBindings.findChildViewById(rootView, R.id.trafic_image);
      if (traficImage == null) {
        id = R.id.trafic_image;
        break missingId;
      }

      View traficImage2 = ViewBindings.findChildViewById(rootView, R.id.trafic_image2);
      if (traficImage2 == null) {
        id = R.id.trafic_image2;
        break missingId;
      }

      // Verifies the root view type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Only noteText reaches the instance. The root cast above runs after all five lookups, so a
      // wrong root type surfaces only when every child is present.
      return new PersonalNoteViewBinding(noteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
