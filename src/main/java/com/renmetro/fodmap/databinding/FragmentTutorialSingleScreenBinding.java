/*
 * Binds one tutorial screen, a FrameLayout holding title text, description text and a
 * network-loaded image, into final fields. Both inflate paths build the tree and delegate to bind,
 * which looks up each required child in order and throws on the first absent one. The guideline is
 * one of the required children, but the binding stores no reference to it.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Guideline;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.R;

public final class FragmentTutorialSingleScreenBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final NetworkImageView screenImage;

  @NonNull
  public static FragmentTutorialSingleScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialSingleScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the addView below does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tutorial_single_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialSingleScreenBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A layout without this guideline fails the bind in the same way as one missing a text or
      // image view.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.screenImage;
      NetworkImageView screenImage = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
      if (screenImage == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a FrameLayout.
      return new FragmentTutorialSingleScreenBinding((FrameLayout) rootView, titleText,
          descriptionText, screenImage);
    }
    // id names the check that broke out. For example, when only screenImage is absent, the first
    // three checks pass and the message carries screenImage's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentTutorialSingleScreenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView titleText, @NonNull TextView descriptionText,
      @NonNull NetworkImageView screenImage) {
    this.root = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.screenImage = screenImage;
  }
}
