/*
 * Binds a guide detail header into public final fields: two network images, two text views, five
 * icons and four linear layouts. inflate creates the tree and calls bind, which checks nineteen
 * child ids in a fixed order and stops at the first absent one, throwing an exception that names
 * it. Only thirteen of the found views go to the constructor; the other six must exist but are not
 * kept. The root is cast to ConstraintLayout but not stored, so the binding has no field for the
 * header's top view.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.R;

public final class GuideDetailHeaderViewBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Taken from the iconLayout id. The separate icon_layout id holds a RelativeLayout that bind
   * requires but does not keep.
   */
  @NonNull
  public final LinearLayout iconLayout;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final ImageView fifthIcon;

  /**
   * Filled from the categoryTextView id, so search the layout for that id, not for this field's
   * name.
   */
  @NonNull
  public final NetworkImageView headerImage;

  /**
   * Filled from the distanceImage id.
   */
  @NonNull
  public final NetworkImageView secondImage;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public static GuideDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_detail_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDetailHeaderViewBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // The checks run in this sequence, so when several views are missing, the exception names
      // the earliest one here; a layout missing every child reports categoryTextView.
      id = R.id.categoryTextView;
      NetworkImageView headerImage = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.distanceImage;
      NetworkImageView secondImage = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // distanceTextView and distance_text_view are separate ids. The first fills firstText and
      // the second fills secondText, so swapping them in the layout swaps the two texts.
      id = R.id.distanceTextView;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.iconLayout;
      LinearLayout iconLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      // iconLayout1 to iconLayout3, third_layout1, icon_layout and second_bottom_space are
      // required by these checks but are not passed to the constructor.
      id = R.id.iconLayout1;
      LinearLayout iconLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout1 == null) {
        break missingId;
      }

      id = R.id.iconLayout2;
      LinearLayout iconLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout2 == null) {
        break missingId;
      }

      id = R.id.iconLayout3;
      LinearLayout iconLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout3 == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.third_layout1;
      LinearLayout thirdLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout1 == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fifthIcon;
      ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      // Unlike the other icon layouts, icon_layout is looked up as a RelativeLayout; a view of
      // another type there gives a ClassCastException instead of the missing-view error.
      RelativeLayout iconLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconLayout4 == null) {
        break missingId;
      }

      id = R.id.second_bottom_space;
      View secondBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (secondBottomSpace == null) {
        break missingId;
      }

      // The cast still runs after every child is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // Arguments are positional and many share a type. Swapping two ImageView or LinearLayout
      // arguments would still compile but bind the wrong views to fields, so this order must match
      // the constructor's parameter list.
      return new GuideDetailHeaderViewBinding(headerImage,
          firstLayout, secondLayout, thirdLayout, secondImage, firstText, secondText, firstIcon,
          iconLayout, secondIcon, thirdIcon, fourthIcon, fifthIcon);
    }
    // id still holds the failed lookup. For example, if only fifthIcon is absent, sixteen checks
    // pass and fifthIcon's name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes exactly the thirteen views exposed as fields and stores each without checking it; only
   * the annotations mark them non-null.
   */
  public GuideDetailHeaderViewBinding(
      @NonNull NetworkImageView headerImage, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull NetworkImageView secondImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ImageView firstIcon, @NonNull LinearLayout iconLayout,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon,
      @NonNull ImageView fifthIcon) {
    this.headerImage = headerImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.secondImage = secondImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstIcon = firstIcon;
    this.iconLayout = iconLayout;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
  }
}
