/*
 * Inflates guide_food_list_view_item and binds twelve of its child views: a NetworkImageView,
 * three LinearLayouts, three TextViews and five ImageViews. Both inflate overloads hand the
 * inflated view to bind. bind requires fifteen IDs to resolve, in a fixed order, and keeps twelve
 * of the views. The first absent ID breaks out to a NullPointerException that names it. After all
 * lookups pass, the root must be a ConstraintLayout before the binding is built.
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

public final class GuideFoodListViewItemBinding {
  @NonNull
  public final NetworkImageView thumbnail;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout row;

  /**
   * Fields are filled from views found under these IDs: thumbnail from item_thumbnail, footer from
   * first_container, container from second_container, subtitle from first_text_3, chevron from
   * first_image_2, actionIcon from second_image_2, title from second_text_3, flagIcon from
   * third_image, rightIcon from fourth_image, detailText from third_text_3, leftIcon from
   * sixth_image and row from fourth_container.
   */
  public GuideFoodListViewItemBinding(@NonNull NetworkImageView itemThumbnail,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull TextView firstText, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull TextView secondText, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull TextView thirdText, @NonNull ImageView sixthImage,
      @NonNull LinearLayout fourthContainer) {
    this.thumbnail = itemThumbnail;
    this.footer = firstContainer;
    this.container = secondContainer;
    this.subtitle = firstText;
    this.chevron = firstImage;
    this.actionIcon = secondImage;
    this.title = secondText;
    this.flagIcon = thirdImage;
    this.rightIcon = fourthImage;
    this.detailText = thirdText;
    this.leftIcon = sixthImage;
    this.row = fourthContainer;
  }

  @NonNull
  public static GuideFoodListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFoodListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the view that parent's layout params.
    // Attachment, if asked for, is the addView below, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.guide_food_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFoodListViewItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    // Lookups run in a fixed order and the first absent ID wins. For example, with both view2 and
    // sixth_image missing, the message names view2.
    missingId: {
      // view2 is only checked for presence. Its view is neither cast nor passed on, so any View
      // type satisfies it.
      if (ViewBindings.findChildViewById(rootView, R.id.view2) == null) {
        id = R.id.view2;
        break missingId;
      }

      // Each lookup casts to the type its field expects. A view of another class fails here with
      // ClassCastException rather than reaching the missing-ID exception.
      NetworkImageView itemThumbnail = (NetworkImageView) ViewBindings.findChildViewById(rootView, R.id.item_thumbnail);
      if (itemThumbnail == null) {
        id = R.id.item_thumbnail;
        break missingId;
      }

      LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.first_container);
      if (firstContainer == null) {
        id = R.id.first_container;
        break missingId;
      }

      LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.second_container);
      if (secondContainer == null) {
        id = R.id.second_container;
        break missingId;
      }

      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, R.id.first_text_3);
      if (firstText == null) {
        id = R.id.first_text_3;
        break missingId;
      }

      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.first_image_2);
      if (firstImage == null) {
        id = R.id.first_image_2;
        break missingId;
      }

      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.second_image_2);
      if (secondImage == null) {
        id = R.id.second_image_2;
        break missingId;
      }

      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, R.id.second_text_3);
      if (secondText == null) {
        id = R.id.second_text_3;
        break missingId;
      }

      ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.third_image);
      if (thirdImage == null) {
        id = R.id.third_image;
        break missingId;
      }

      ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fourth_image);
      if (fourthImage == null) {
        id = R.id.fourth_image;
        break missingId;
      }

      // Removing image_view_2 or third_container from the layout still makes bind throw, even
      // though the constructor receives neither view.
      ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_2);
      if (fifthImage == null) {
        id = R.id.image_view_2;
        break missingId;
      }

      LinearLayout thirdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.third_container);
      if (thirdContainer == null) {
        id = R.id.third_container;
        break missingId;
      }

      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, R.id.third_text_3);
      if (thirdText == null) {
        id = R.id.third_text_3;
        break missingId;
      }

      ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.sixth_image);
      if (sixthImage == null) {
        id = R.id.sixth_image;
        break missingId;
      }

      LinearLayout fourthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fourth_container);
      if (fourthContainer == null) {
        id = R.id.fourth_container;
        break missingId;
      }

      // Verifies the root view type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The root cast just above runs after every child lookup has passed, so a
      // non-ConstraintLayout root throws ClassCastException only once all fifteen IDs resolve.
      return new GuideFoodListViewItemBinding(itemThumbnail, firstContainer, secondContainer,
          firstText, firstImage, secondImage, secondText, thirdImage, fourthImage, thirdText,
          sixthImage, fourthContainer);
    }
    // Reached only through break missingId. getResourceName turns the int ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
