/*
 * Binds the symptom_report_generation_activity layout into typed references. inflate creates the
 * tree and calls bind. bind resolves the required ids in a fixed order, then passes the found
 * views positionally to the constructor, and getRoot returns the root. The first id that does not
 * resolve ends bind with a NullPointerException naming it. The field names are ordinal and differ
 * from the ids, so each field must be mapped through the constructor.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomReportGenerationActivityBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id button3.
   */
  @NonNull
  public final Button firstButton;

  /**
   * Holds the view with id exportImageView.
   */
  @NonNull
  public final ImageView firstImageView;

  /**
   * Holds the view with id imageView2.
   */
  @NonNull
  public final ImageView secondImageView;

  /**
   * Holds the view with id instruction1TextView.
   */
  @NonNull
  public final TextView firstText;

  /**
   * Holds the view with id nextButton.
   */
  @NonNull
  public final Button secondButton;

  /**
   * Holds the view with id titleDescTextView.
   */
  @NonNull
  public final TextView secondText;

  /**
   * Both Buttons, both ImageViews and both TextViews share their types, so an argument swap within
   * any pair compiles and silently binds the wrong view.
   */
  public SymptomReportGenerationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button3, @NonNull ImageView exportImageView, @NonNull ImageView imageView2,
      @NonNull TextView instructionTextView, @NonNull Button nextButton,
      @NonNull TextView titleDescTextView) {
    this.rootView = rootView;
    this.firstButton = button3;
    this.firstImageView = exportImageView;
    this.secondImageView = imageView2;
    this.firstText = instructionTextView;
    this.secondButton = nextButton;
    this.secondText = titleDescTextView;
  }

  /**
   * Returns the stored root without any lookup.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SymptomReportGenerationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomReportGenerationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent rather than the layout's root. That is
    // why attaching is done below instead.
    View root = inflater.inflate(R.layout.symptom_report_generation_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SymptomReportGenerationActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    // The block is left only by return, when every view is found, or by break, at the first
    // missing one.
    missingId: {
      id = R.id.button3;
      Button button3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.exportImageView;
      ImageView exportImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (exportImageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.instruction1TextView;
      // The id is instruction1TextView, but it is stored as firstText.
      TextView instructionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.titleDescTextView;
      TextView titleDescTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleDescTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Only presence is checked here. Because there is no cast, any view type with id toolBar
      // passes.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a wrong root type throws
      // ClassCastException at this point.
      return new SymptomReportGenerationActivityBinding((ConstraintLayout) rootView, button3,
          exportImageView, imageView2, instructionTextView, nextButton, titleDescTextView);
    }
    // Names the missing view, for example "com.renmetro.fodmap:id/nextButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
