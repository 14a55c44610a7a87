/*
 * Turns the symptom_stress_entry_activity layout into typed references. inflate creates the tree
 * and calls bind. bind resolves the required ids in a fixed order and passes the found views
 * positionally to the constructor, and getRoot returns the root. The first id that cannot be found
 * ends bind with a NullPointerException naming it. The field names follow order words rather than
 * the ids: for example, firstButton holds nextButton2.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomStressEntryActivityBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id button.
   */
  @NonNull
  public final Button thirdButton;

  /**
   * Holds the view with id button3.
   */
  @NonNull
  public final Button secondButton;

  /**
   * Holds the view with id inputTextView.
   */
  @NonNull
  public final TextView textView;

  /**
   * Holds the view with id nextButton2.
   */
  @NonNull
  public final Button firstButton;

  /**
   * Holds the view with id numberImageView.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Holds the view with id stressLevelSeekBar.
   */
  @NonNull
  public final SeekBar seekBar;

  /**
   * The three Buttons are positional. The parameter button6 goes to thirdButton and nextButton2 to
   * firstButton, and a swap among them still compiles.
   */
  public SymptomStressEntryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button6, @NonNull Button button7, @NonNull TextView inputTextView,
      @NonNull Button nextButton2, @NonNull ImageView numberImageView,
      @NonNull SeekBar stressLevelSeekBar) {
    this.rootView = rootView;
    this.thirdButton = button6;
    this.secondButton = button7;
    this.textView = inputTextView;
    this.firstButton = nextButton2;
    this.imageView = numberImageView;
    this.seekBar = stressLevelSeekBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SymptomStressEntryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomStressEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching afterwards keeps the root as
    // the view that bind searches.
    View root = inflater.inflate(R.layout.symptom_stress_entry_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SymptomStressEntryActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.button;
      // The local is named button6, but the id read is button.
      Button button6 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button7 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.inputTextView;
      TextView inputTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      id = R.id.nextButton2;
      Button nextButton2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton2 == null) {
        break missingId;
      }

      id = R.id.numberImageView;
      ImageView numberImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (numberImageView == null) {
        break missingId;
      }

      id = R.id.stressLevelSeekBar;
      // The view must be a SeekBar or a subclass. A different type throws ClassCastException
      // instead of the missing-view exception.
      SeekBar stressLevelSeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (stressLevelSeekBar == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched as a plain View, so only its presence is required.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // All lookups have succeeded at this point, so the only failure left is a root that is not a
      // ConstraintLayout.
      return new SymptomStressEntryActivityBinding((ConstraintLayout) rootView, button6, button7,
          inputTextView, nextButton2, numberImageView, stressLevelSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing seek bar yields a message ending in
    // "com.renmetro.fodmap:id/stressLevelSeekBar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
