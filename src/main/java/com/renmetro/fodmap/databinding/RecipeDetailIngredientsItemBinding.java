/*
 * Inflates recipe_detail_ingredients_item and binds its ConstraintLayout root with the
 * ingredient_amount and ingredient_name TextViews. Each inflate overload delegates to bind. bind
 * resolves ingredient_amount first, casts the root, then resolves ingredient_name, throwing a
 * NullPointerException that names the first missing ID.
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

public final class RecipeDetailIngredientsItemBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView ingredientAmount;

  @NonNull
  public final TextView ingredientName;

  public RecipeDetailIngredientsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ingredientAmount, @NonNull TextView ingredientName) {
    this.root = rootView;
    this.ingredientAmount = ingredientAmount;
    this.ingredientName = ingredientName;
  }

  @NonNull
  public static RecipeDetailIngredientsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeDetailIngredientsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. parent, when given, supplies layout params, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.recipe_detail_ingredients_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeDetailIngredientsItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      TextView ingredientAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.ingredient_amount);
      if (ingredientAmount == null) {
        id = R.id.ingredient_amount;
        break missingId;
      }

      // The root cast sits between the two lookups. A wrong root type therefore throws
      // ClassCastException only when ingredient_amount exists, and before ingredient_name is
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;
      TextView ingredientName = (TextView) ViewBindings.findChildViewById(rootView, R.id.ingredient_name);
      if (ingredientName == null) {
        id = R.id.ingredient_name;
        break missingId;
      }

      // Every argument has been null-checked or cast by now, matching the @NonNull fields.
      return new RecipeDetailIngredientsItemBinding(root, ingredientAmount,
          ingredientName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
