/*
 * Inflates recipe_detail_steps_ingredients_row and binds its ingredients and steps buttons, the
 * border view under each, and the inner_container layout, which the binding exposes as root. bind
 * requires six IDs in a fixed order plus a ConstraintLayout top view. The first absent ID ends in
 * a NullPointerException naming it.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class RecipeDetailStepsIngredientsRowBinding {
  /**
   * Holds the inner_container view, not the inflated top-level view, which is a ConstraintLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button ingredentsButton;

  @NonNull
  public final View topDivider;

  @NonNull
  public final Button stepsButton;

  @NonNull
  public final View bottomDivider;

  /**
   * innerContainer becomes root, ingredientsLowerBorder becomes topDivider and stepsLowerBorder
   * becomes bottomDivider; the buttons keep their names.
   */
  public RecipeDetailStepsIngredientsRowBinding(@NonNull LinearLayout innerContainer,
      @NonNull Button ingredentsButton, @NonNull View ingredientsLowerBorder,
      @NonNull Button stepsButton, @NonNull View stepsLowerBorder) {
    this.root = innerContainer;
    this.ingredentsButton = ingredentsButton;
    this.topDivider = ingredientsLowerBorder;
    this.stepsButton = stepsButton;
    this.bottomDivider = stepsLowerBorder;
  }

  @NonNull
  public static RecipeDetailStepsIngredientsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeDetailStepsIngredientsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params only. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.recipe_detail_steps_ingredients_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeDetailStepsIngredientsRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      // ingredients_container must be a LinearLayout to pass, but it is only a presence check and
      // is not stored.
      LinearLayout ingredientsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ingredients_container);
      if (ingredientsContainer == null) {
        id = R.id.ingredients_container;
        break missingId;
      }

      LinearLayout innerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.inner_container);
      if (innerContainer == null) {
        id = R.id.inner_container;
        break missingId;
      }

      Button ingredentsButton = (Button) ViewBindings.findChildViewById(rootView, R.id.ingredents_button);
      if (ingredentsButton == null) {
        id = R.id.ingredents_button;
        break missingId;
      }

      // The border lookups stay typed as View, so any view class satisfies them.
      View ingredientsLowerBorder = ViewBindings.findChildViewById(rootView, R.id.ingredients_lower_border);
      if (ingredientsLowerBorder == null) {
        id = R.id.ingredients_lower_border;
        break missingId;
      }

      Button stepsButton = (Button) ViewBindings.findChildViewById(rootView, R.id.steps_button);
      if (stepsButton == null) {
        id = R.id.steps_button;
        break missingId;
      }

      View stepsLowerBorder = ViewBindings.findChildViewById(rootView, R.id.steps_lower_border);
      if (stepsLowerBorder == null) {
        id = R.id.steps_lower_border;
        break missingId;
      }

      // Verifies the root view type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Constructed only after every lookup and the root cast succeed, so no half-built binding is
      // returned.
      return new RecipeDetailStepsIngredientsRowBinding(innerContainer, ingredentsButton,
          ingredientsLowerBorder, stepsButton, stepsLowerBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
