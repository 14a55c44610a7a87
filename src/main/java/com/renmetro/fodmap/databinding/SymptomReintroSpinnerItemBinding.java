/*
 * Binds the symptom_reintro_spinner_item layout to a root and three child views. inflate builds
 * the tree and calls bind, which resolves dayTextView, monthTextView and regionFlagImageView in
 * that order before constructing the holder. A missing id ends bind with a NullPointerException
 * naming it, and getRoot returns the root that bind received.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomReintroSpinnerItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id dayTextView.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Holds the view with id monthTextView.
   */
  @NonNull
  public final TextView secondText;

  /**
   * Holds the view with id regionFlagImageView.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * The two TextViews are positional, so passing monthTextView first would swap firstText and
   * secondText without any error.
   */
  public SymptomReintroSpinnerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dayTextView, @NonNull TextView monthTextView,
      @NonNull ImageView regionFlagImageView) {
    this.rootView = rootView;
    this.firstText = dayTextView;
    this.secondText = monthTextView;
    this.imageView = regionFlagImageView;
  }

  /**
   * Returns the ConstraintLayout that bind cast from its argument.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SymptomReintroSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomReintroSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done below so that bind
    // searches the item's own root.
    View root = inflater.inflate(R.layout.symptom_reintro_spinner_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SymptomReintroSpinnerItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    // Each break jumps to the throw below. Success leaves the block only by the return.
    missingId: {
      id = R.id.dayTextView;
      TextView dayTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayTextView == null) {
        break missingId;
      }

      id = R.id.monthTextView;
      TextView monthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthTextView == null) {
        break missingId;
      }

      id = R.id.regionFlagImageView;
      ImageView regionFlagImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (regionFlagImageView == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a wrong root type.
      return new SymptomReintroSpinnerItemBinding((ConstraintLayout) rootView, dayTextView,
          monthTextView, regionFlagImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if monthTextView is absent, the message ends with
    // "com.renmetro.fodmap:id/monthTextView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
