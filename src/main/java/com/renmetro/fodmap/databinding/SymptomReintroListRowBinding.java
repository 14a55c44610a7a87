/*
 * Maps the symptom_reintro_list_row layout to three TextView references. inflate builds the row
 * and calls bind. bind resolves the ids in order and constructs the binding, and throws a
 * NullPointerException naming the first id that is absent. The field names are ordinal and do not
 * match the ids, so the constructor is the place that records which view lands in which field.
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

public final class SymptomReintroListRowBinding {
  /**
   * Holds the view with id quantityTextView.
   */
  @NonNull
  public final TextView secondText;

  /**
   * Holds the view with id rowOneTextView.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Holds the view with id symptomLevelTextView.
   */
  @NonNull
  public final TextView thirdText;

  /**
   * The parameter quantityTextView goes to secondText and rowOneTextView goes to firstText. All
   * three are TextViews, so swapping them compiles without error.
   */
  public SymptomReintroListRowBinding(@NonNull TextView quantityTextView,
      @NonNull TextView rowOneTextView, @NonNull TextView rowTwoTextView) {
    this.secondText = quantityTextView;
    this.firstText = rowOneTextView;
    this.thirdText = rowTwoTextView;
  }

  @NonNull
  public static SymptomReintroListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomReintroListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the row's layout params. The root is attached separately so
    // that bind receives the row itself.
    View root = inflater.inflate(R.layout.symptom_reintro_list_row, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id that ViewBindings.findChildViewById cannot resolve and reports only that one.
   */
  @NonNull
  public static SymptomReintroListRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    missingId: {
      // The lookups run in this order. If quantityTextView and rowOneTextView are both missing,
      // only quantityTextView is reported.
      id = R.id.quantityTextView;
      TextView quantityTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.rowOneTextView;
      TextView rowOneTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowOneTextView == null) {
        break missingId;
      }

      id = R.id.sleepDetectedTextView;
      TextView rowThreeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowThreeTextView == null) {
        break missingId;
      }

      // Stored as thirdText through the parameter rowTwoTextView.
      id = R.id.symptomLevelTextView;
      TextView rowTwoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rowTwoTextView == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      // The arguments follow the constructor's parameter order: quantity, row one, then the
      // symptomLevelTextView view.
      return new SymptomReintroListRowBinding(quantityTextView, rowOneTextView, rowTwoTextView);
    }
    // id still names the failed lookup, for example
    // "com.renmetro.fodmap:id/rowOneTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
