/*
 * Binds the upgrade filter layout so callers get its ConstraintLayout root and six ImageViews as
 * fields. Both inflate overloads build the view tree and hand it to bind. bind looks the images up
 * in a fixed order, fructose, GOS, fructan, lactose, mannitol, then sorbitol, and stops at the
 * first one missing. Every field is found before the constructor runs, so a binding from bind has
 * no null image.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

/**
 * Binds upgrade_filter_activity: a ConstraintLayout root and one required image per sensitivity
 * filter.
 */
public final class UpgradeFilterActivityBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView fructoseImage;

  @NonNull
  public final ImageView gosImage;

  @NonNull
  public final ImageView fructanImage;

  @NonNull
  public final ImageView lactoseImage;

  @NonNull
  public final ImageView mannitolImage;

  @NonNull
  public final ImageView sorbitolImage;

  /**
   * The public constructor does not check its arguments; bind is the path that looks up and checks
   * all six images.
   */
  public UpgradeFilterActivityBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView fructoseImage, @NonNull ImageView gosImage,
      @NonNull ImageView fructanImage, @NonNull ImageView lactoseImage,
      @NonNull ImageView mannitolImage, @NonNull ImageView sorbitolImage) {
    this.rootLayout = rootLayout;
    this.fructoseImage = fructoseImage;
    this.gosImage = gosImage;
    this.fructanImage = fructanImage;
    this.lactoseImage = lactoseImage;
    this.mannitolImage = mannitolImage;
    this.sorbitolImage = sorbitolImage;
  }

  @NonNull
  public static UpgradeFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; if attachToParent is set, addView below attaches it, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.upgrade_filter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeFilterActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // The labelled block lets each failed lookup jump straight to the shared throw below, with id
    // still naming the view that failed. Only a full set of six reaches the return inside the
    // block.
    missingId: {
      id = R.id.fructoseImage;
      ImageView fructoseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fructoseImage == null) {
        // Once one image is missing, the later ones are not looked up. If fructoseImage is absent,
        // the error names it even if others are gone too.
        break missingId;
      }

      id = R.id.gosImage;
      ImageView gosImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gosImage == null) {
        break missingId;
      }

      id = R.id.fructanImage;
      ImageView fructanImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fructanImage == null) {
        break missingId;
      }

      id = R.id.lactoseImage;
      ImageView lactoseImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lactoseImage == null) {
        break missingId;
      }

      id = R.id.mannitolImage;
      ImageView mannitolImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mannitolImage == null) {
        break missingId;
      }

      id = R.id.sorbitolImage;
      ImageView sorbitolImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sorbitolImage == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new UpgradeFilterActivityBinding((ConstraintLayout) rootView, fructoseImage, gosImage,
          fructanImage, lactoseImage, mannitolImage, sorbitolImage);
    }
    // Reached only through a break, since the block otherwise returns; id holds the last id
    // assigned, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
