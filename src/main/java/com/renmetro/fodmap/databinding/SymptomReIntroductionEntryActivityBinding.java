/*
 * Builds a typed holder for the symptom_re_introduction_entry_activity layout. inflate creates the
 * tree and calls bind. bind resolves the required ids one after another and passes the found views
 * positionally to the constructor, and getRoot hands back the root. The field names do not follow
 * the ids: for example, firstButton holds nextButton2 and thirdButton holds button. A missing id
 * stops bind with a NullPointerException naming that id. No static state is kept between calls.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomReIntroductionEntryActivityBinding {
  /**
   * This is the same view object that bind received, cast to ConstraintLayout.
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
   * Holds the view with id foodSpinner.
   */
  @NonNull
  public final AppCompatSpinner firstSpinner;

  /**
   * Holds the view with id quantitySpinner.
   */
  @NonNull
  public final AppCompatSpinner secondSpinner;

  /**
   * Holds the view with id unitSpinner.
   */
  @NonNull
  public final AppCompatSpinner thirdSpinner;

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
   * Holds the view with id numberLinearlayout.
   */
  @NonNull
  public final LinearLayout firstLayout;

  /**
   * Holds the view with id quantityLinearLayout.
   */
  @NonNull
  public final LinearLayout secondLayout;

  /**
   * The parameters are named after the ids, not the fields. For example, button2 goes into
   * thirdButton and nextButton into firstButton. The three spinners share a type, so their order
   * must match the field order exactly.
   */
  public SymptomReIntroductionEntryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button2, @NonNull Button button3, @NonNull AppCompatSpinner foodSpinner,
      @NonNull AppCompatSpinner quantitySpinner, @NonNull AppCompatSpinner unitSpinner,
      @NonNull TextView inputTextView, @NonNull Button nextButton,
      @NonNull ImageView numberImageView, @NonNull LinearLayout numberLinearlayout,
      @NonNull LinearLayout quantityLinearLayout) {
    this.rootView = rootView;
    this.thirdButton = button2;
    this.secondButton = button3;
    this.firstSpinner = foodSpinner;
    this.secondSpinner = quantitySpinner;
    this.thirdSpinner = unitSpinner;
    this.textView = inputTextView;
    this.firstButton = nextButton;
    this.imageView = numberImageView;
    this.firstLayout = numberLinearlayout;
    this.secondLayout = quantityLinearLayout;
  }

  /**
   * Returns the root that bind was given, with no new lookup.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SymptomReIntroductionEntryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomReIntroductionEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it. If the view were
    // attached here, inflate would return parent instead of the layout's root.
    View root = inflater.inflate(R.layout.symptom_re_introduction_entry_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Any missing id throws from here after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Each id must resolve, in the order listed. A null from ViewBindings.findChildViewById breaks out, and only that id is
   * reported. The root must be a ConstraintLayout.
   */
  @NonNull
  public static SymptomReIntroductionEntryActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    // Control leaves this block either by return, on success, or by break, on a missing view. It
    // never falls through.
    missingId: {
      id = R.id.button;
      // The id is button, although the local is button2, and the view ends up in thirdButton.
      Button button2 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.foodSpinner;
      // The view with this id must be an AppCompatSpinner or a subclass. A plain Spinner throws
      // ClassCastException.
      AppCompatSpinner foodSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (foodSpinner == null) {
        break missingId;
      }

      id = R.id.quantitySpinner;
      AppCompatSpinner quantitySpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (quantitySpinner == null) {
        break missingId;
      }

      id = R.id.unitSpinner;
      AppCompatSpinner unitSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (unitSpinner == null) {
        break missingId;
      }

      id = R.id.inputTextView;
      TextView inputTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inputTextView == null) {
        break missingId;
      }

      id = R.id.nextButton2;
      // The id nextButton2 is read into nextButton, which is stored as firstButton.
      Button nextButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.numberImageView;
      ImageView numberImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (numberImageView == null) {
        break missingId;
      }

      id = R.id.numberLinearlayout;
      LinearLayout numberLinearlayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (numberLinearlayout == null) {
        break missingId;
      }

      id = R.id.quantityLinearLayout;
      LinearLayout quantityLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (quantityLinearLayout == null) {
        break missingId;
      }

      id = R.id.unitLinearLayout;
      LinearLayout unitLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unitLinearLayout == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // The toolBar view is fetched without a cast, so only its presence is required, not its
      // type.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Argument order follows the constructor's parameters, not the order of the fields.
      return new SymptomReIntroductionEntryActivityBinding((ConstraintLayout) rootView, button2,
          button3, foodSpinner, quantitySpinner, unitSpinner, inputTextView, nextButton,
          numberImageView, numberLinearlayout, quantityLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id, for example
    // "com.renmetro.fodmap:id/quantitySpinner", even if later ids are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
