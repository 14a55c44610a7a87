/*
 * Inflates recipe_detail_header_row and binds five of its views: the images from header_image and
 * symptom_image3, the recipe_description_container layout, and the recipe_difficulty and
 * recipe_vegetarian images. bind also requires detail_header_image_container and mode_container to
 * exist and the root to be a ConstraintLayout. It checks the IDs in a fixed order and throws a
 * NullPointerException naming the first absent one.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class RecipeDetailHeaderRowBinding {
  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView secondaryImage;

  /**
   * Parameter order maps onto differently named fields: headerImage to primaryImage, modeImage to
   * badge, recipeDescriptionContainer to container, recipeDifficulty to thumbnail and
   * recipeVegetarian to secondaryImage.
   */
  public RecipeDetailHeaderRowBinding(@NonNull ImageView headerImage,
      @NonNull ImageView modeImage, @NonNull LinearLayout recipeDescriptionContainer,
      @NonNull ImageView recipeDifficulty, @NonNull ImageView recipeVegetarian) {
    this.primaryImage = headerImage;
    this.badge = modeImage;
    this.container = recipeDescriptionContainer;
    this.thumbnail = recipeDifficulty;
    this.secondaryImage = recipeVegetarian;
  }

  @NonNull
  public static RecipeDetailHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeDetailHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view layout params. Attachment, if
    // asked for, is the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recipe_detail_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeDetailHeaderRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      // detail_header_image_container must be a RelativeLayout. It and mode_container gate the
      // bind but are not handed to the constructor.
      RelativeLayout detailHeaderImageContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.detail_header_image_container);
      if (detailHeaderImageContainer == null) {
        id = R.id.detail_header_image_container;
        break missingId;
      }

      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.header_image);
      if (headerImage == null) {
        id = R.id.header_image;
        break missingId;
      }

      LinearLayout modeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.mode_container);
      if (modeContainer == null) {
        id = R.id.mode_container;
        break missingId;
      }

      // The modeImage variable reads the symptom_image3 ID, so the badge field holds that view.
      ImageView modeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.symptom_image3);
      if (modeImage == null) {
        id = R.id.symptom_image3;
        break missingId;
      }

      LinearLayout recipeDescriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.recipe_description_container);
      if (recipeDescriptionContainer == null) {
        id = R.id.recipe_description_container;
        break missingId;
      }

      ImageView recipeDifficulty = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recipe_difficulty);
      if (recipeDifficulty == null) {
        id = R.id.recipe_difficulty;
        break missingId;
      }

      ImageView recipeVegetarian = (ImageView) ViewBindings.findChildViewById(rootView, R.id.recipe_vegetarian);
      if (recipeVegetarian == null) {
        id = R.id.recipe_vegetarian;
        break missingId;
      }

      // Verifies the root view type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The root is type-checked above but not kept, and the binding exposes no root field.
      return new RecipeDetailHeaderRowBinding(headerImage, modeImage,
          recipeDescriptionContainer, recipeDifficulty, recipeVegetarian);
    }
    // Resource names come back in package:type/entry form, so the message names the layout ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
