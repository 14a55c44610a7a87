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

/**
 * Keeps only the two row text views. The root is checked by a cast but is not stored.
 */
public final class SymptomNoteListRowBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public SymptomNoteListRowBinding(@NonNull TextView noteRowPrimaryTextView,
      @NonNull TextView noteRowSecondaryTextView) {
    this.primaryText = noteRowPrimaryTextView;
    this.secondaryText = noteRowSecondaryTextView;
  }

  @NonNull
  public static SymptomNoteListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomNoteListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.symptom_note_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id ViewBindings.findChildViewById cannot resolve is reported in a NullPointerException, and later ids are not
   * tried.
   */
  @NonNull
  public static SymptomNoteListRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.noteRowPrimaryTextView;
      TextView noteRowPrimaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteRowPrimaryTextView == null) {
        break missingId;
      }

      // The secondary text view comes from R.id.symptomLevelTextView.
      id = R.id.symptomLevelTextView;
      TextView noteRowSecondaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteRowSecondaryTextView == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new SymptomNoteListRowBinding(noteRowPrimaryTextView, noteRowSecondaryTextView);
    }
    // The message names the missing view, such as
    // "com.renmetro.fodmap:id/symptomLevelTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
