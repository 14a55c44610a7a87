/*
 * Checks that an inflated certified-manufacturer row contains nine required child views, then
 * returns a binding object with no fields. inflate builds the row from its layout and calls bind.
 * bind checks the icon, info text, logo, name, icon layout, both side images and two plain views,
 * in that order. The first absent view ends the checks and is reported by its resource name, so a
 * caller gets either a row whose expected children all exist or an exception.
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

public final class GuideDetailCertifiedManufacturerRowBinding {
  @NonNull
  public static GuideDetailCertifiedManufacturerRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The row is inflated without a parent, so it receives no parent-derived layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDetailCertifiedManufacturerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The manual addView that follows does
    // the attaching and throws if parent is null.
    View root = inflater.inflate(R.layout.guide_detail_certified_manufacturer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDetailCertifiedManufacturerRowBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.certifiedManufacturerIcon;
      ImageView certifiedManufacturerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (certifiedManufacturerIcon == null) {
        break missingId;
      }

      id = R.id.certifiedManufacturerInfo;
      TextView certifiedManufacturerInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (certifiedManufacturerInfo == null) {
        break missingId;
      }

      id = R.id.certifiedManufacturerLogo;
      NetworkImageView certifiedManufacturerLogo = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (certifiedManufacturerLogo == null) {
        break missingId;
      }

      id = R.id.certifiedManufacturerName;
      TextView certifiedManufacturerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (certifiedManufacturerName == null) {
        break missingId;
      }

      id = R.id.iconLayout3;
      // The iconLayout3 id is looked up as a LinearLayout. A view of another type under that id
      // causes a ClassCastException rather than the missing-view error.
      LinearLayout certifiedManufacturerRowInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (certifiedManufacturerRowInfo == null) {
        break missingId;
      }

      id = R.id.rowLeftContent;
      ImageView rowLeftContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowLeftContent == null) {
        break missingId;
      }

      id = R.id.rowRightContent;
      ImageView rowRightContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rowRightContent == null) {
        break missingId;
      }

      id = R.id.view;
      // This view and view2 are fetched as plain View, so only their presence is checked, not
      // their type.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;
      return new GuideDetailCertifiedManufacturerRowBinding();
    }
    // id holds the id whose lookup failed. For example, if only view2 is absent, eight checks pass
    // and view2's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
