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

/**
 * Binding for recipe_item_list_view_item that exposes no views. bind only checks that eleven child
 * IDs exist and that the root is a ConstraintLayout.
 */
public final class RecipeItemListViewItemBinding {
  @NonNull
  public static RecipeItemListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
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
    // Lookups stop at the first missing ID, so after one reported view is supplied, the next
    // absent one surfaces on the following bind. Each cast also requires the found view to be of
    // the listed class.
    missingId: {
      ImageView difficulty = (ImageView) ViewBindings.findChildViewById(rootView, 2131296418);
      if (difficulty == null) {
        id = 2131296418;
        break missingId;
      }

      ImageView favouriteIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131296658);
      if (favouriteIcon == null) {
        id = 2131296658;
        break missingId;
      }

      NetworkImageView image = (NetworkImageView) ViewBindings.findChildViewById(rootView, 2131296659);
      if (image == null) {
        id = 2131296659;
        break missingId;
      }

      LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296735);
      if (linearLayout2 == null) {
        id = 2131296735;
        break missingId;
      }

      TextView name = (TextView) ViewBindings.findChildViewById(rootView, 2131296736);
      if (name == null) {
        id = 2131296736;
        break missingId;
      }

      ImageView traficImage3 = (ImageView) ViewBindings.findChildViewById(rootView, 2131296868);
      if (traficImage3 == null) {
        id = 2131296868;
        break missingId;
      }

      ImageView traficImage32 = (ImageView) ViewBindings.findChildViewById(rootView, 2131296869);
      if (traficImage32 == null) {
        id = 2131296869;
        break missingId;
      }

      TextView traficTxt = (TextView) ViewBindings.findChildViewById(rootView, 2131296932);
      if (traficTxt == null) {
        id = 2131296932;
        break missingId;
      }

      ImageView vegetarian2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131296976);
      if (vegetarian2 == null) {
        id = 2131296976;
        break missingId;
      }

      LinearLayout verticalLayoutRecipeListItem = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297047);
      if (verticalLayoutRecipeListItem == null) {
        id = 2131297047;
        break missingId;
      }

      TextView wattRate = (TextView) ViewBindings.findChildViewById(rootView, 2131297051);
      if (wattRate == null) {
        id = 2131297051;
        break missingId;
      }

      // Verifies the root view type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The root type is checked last, after every lookup succeeds.
      return new RecipeItemListViewItemBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
