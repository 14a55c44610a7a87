/*
 * Inflates recipe_item_list_view_item and checks its structure, returning an instance that holds
 * no views. bind resolves eleven child IDs in order (five ImageViews, one NetworkImageView, two
 * LinearLayouts and three TextViews), then requires a ConstraintLayout root. The first absent ID
 * throws a NullPointerException with its resource name, and a view of the wrong class throws
 * ClassCastException.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.R;

public final class RecipeItemListViewItemBinding {
  @NonNull
  public static RecipeItemListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params. addView attaches and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.recipe_item_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemListViewItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      // Casts happen before null checks, so a mistyped view throws ClassCastException rather than
      // reaching the missing-ID path.
      ImageView difficulty = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recipe_item_difficulty);
      if (difficulty == null) {
        id = R.id.recipe_item_difficulty;
        break missingId;
      }

      ImageView favouriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recipe_item_favourite);
      if (favouriteIcon == null) {
        id = R.id.recipe_item_favourite;
        break missingId;
      }

      // image_view_3 must be a NetworkImageView, the same ID and type the recipe category item
      // binding requires.
      NetworkImageView image = (NetworkImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_3);
      if (image == null) {
        id = R.id.image_view_3;
        break missingId;
      }

      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.recipe_item_icons);
      if (linearLayout2 == null) {
        id = R.id.recipe_item_icons;
        break missingId;
      }

      TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.recipe_item_name);
      if (name == null) {
        id = R.id.recipe_item_name;
        break missingId;
      }

      ImageView traficImage3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recipe_item_traffic_light);
      if (traficImage3 == null) {
        id = R.id.recipe_item_traffic_light;
        break missingId;
      }

      ImageView traficImage32 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recipe_item_traffic_light_2);
      if (traficImage32 == null) {
        id = R.id.recipe_item_traffic_light_2;
        break missingId;
      }

      TextView traficTxt = (TextView) ViewBindings.findChildViewById(rootView, R.id.recipe_item_traffic_text);
      if (traficTxt == null) {
        id = R.id.recipe_item_traffic_text;
        break missingId;
      }

      // The vegetarian2 variable reads recipe_difficulty, an ID separate from the
      // recipe_item_difficulty checked first, so both must be present.
      ImageView vegetarian2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recipe_difficulty);
      if (vegetarian2 == null) {
        id = R.id.recipe_difficulty;
        break missingId;
      }

      LinearLayout verticalLayoutRecipeListItem = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.recipe_item_text_layout);
      if (verticalLayoutRecipeListItem == null) {
        id = R.id.recipe_item_text_layout;
        break missingId;
      }

      // The wattRate variable reads recipe_row_text, the last ID checked. If it alone is missing,
      // the message names recipe_row_text.
      TextView wattRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.recipe_row_text);
      if (wattRate == null) {
        id = R.id.recipe_row_text;
        break missingId;
      }

      // Verifies the root view type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The instance carries no fields, so nothing found above is reachable through it.
      return new RecipeItemListViewItemBinding();
    }
    // getResourceName returns the package:type/entry form of id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
