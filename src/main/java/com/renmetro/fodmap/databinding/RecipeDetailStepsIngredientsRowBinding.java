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

/**
 * Binding for recipe_detail_steps_ingredients_row; the root is not kept. Each button has its own
 * lower border view, typed only as View, so any view class fills that slot.
 */
public final class RecipeDetailStepsIngredientsRowBinding {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeDetailStepsIngredientsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
      // ingredientsContainer is required but not stored. As the first lookup, its absence is the
      // one reported even if other views are also missing.
      LinearLayout ingredientsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296398);
      if (ingredientsContainer == null) {
        id = 2131296398;
        break missingId;
      }

      LinearLayout innerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296489);
      if (innerContainer == null) {
        id = 2131296489;
        break missingId;
      }

      Button ingredentsButton = (Button) ViewBindings.findChildViewById(rootView, 2131296666);
      if (ingredentsButton == null) {
        id = 2131296666;
        break missingId;
      }

      View ingredientsLowerBorder = ViewBindings.findChildViewById(rootView, 2131296667);
      if (ingredientsLowerBorder == null) {
        id = 2131296667;
        break missingId;
      }

      Button stepsButton = (Button) ViewBindings.findChildViewById(rootView, 2131296994);
      if (stepsButton == null) {
        id = 2131296994;
        break missingId;
      }

      View stepsLowerBorder = ViewBindings.findChildViewById(rootView, 2131296995);
      if (stepsLowerBorder == null) {
        id = 2131296995;
        break missingId;
      }

      // Verifies the root view type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // A root that is not a ConstraintLayout throws ClassCastException, but only after all six
      // children are found.
      return new RecipeDetailStepsIngredientsRowBinding(innerContainer, ingredentsButton,
          ingredientsLowerBorder, stepsButton, stepsLowerBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
