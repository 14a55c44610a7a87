/*
 * Binds a serving's FODMAP row into final fields: seven icons, a text view and the layout that
 * holds them. inflate builds the view tree and passes it to bind. bind looks up icons 1 to 6, then
 * the layout, the text and icon 7, and throws on the first absent one. The root must be a
 * LinearLayout, but the binding keeps no reference to it.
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

import com.renmetro.fodmap.R;

public final class GuideDetailServeFodmapViewBinding {
  @NonNull
  public final ImageView fodmapIcon1;

  @NonNull
  public final ImageView fodmapIcon2;

  @NonNull
  public final ImageView fodmapIcon3;

  @NonNull
  public final ImageView fodmapIcon4;

  @NonNull
  public final ImageView fodmapIcon5;

  @NonNull
  public final ImageView fodmapIcon6;

  @NonNull
  public final LinearLayout fodmapLayout;

  @NonNull
  public final TextView fodmapText;

  /**
   * Checked after fodmapLayout and fodmapText, so a layout missing both the text and this icon
   * reports fodmapText.
   */
  @NonNull
  public final ImageView fodmapIcon7;

  @NonNull
  public static GuideDetailServeFodmapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDetailServeFodmapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.guide_detail_serve_fodmap_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDetailServeFodmapViewBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fodmapIcon1;
      // The six numbered icons are checked first and in number order, so a layout lacking icons 3
      // and 5 fails with fodmapIcon3's name.
      ImageView fodmapIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fodmapIcon1 == null) {
        break missingId;
      }

      id = R.id.fodmapIcon2;
      ImageView fodmapIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fodmapIcon2 == null) {
        break missingId;
      }

      id = R.id.fodmapIcon3;
      ImageView fodmapIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fodmapIcon3 == null) {
        break missingId;
      }

      id = R.id.fodmapIcon4;
      ImageView fodmapIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fodmapIcon4 == null) {
        break missingId;
      }

      id = R.id.fodmapIcon5;
      ImageView fodmapIcon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fodmapIcon5 == null) {
        break missingId;
      }

      id = R.id.fodmapIcon6;
      ImageView fodmapIcon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fodmapIcon6 == null) {
        break missingId;
      }

      id = R.id.fodmapLayout;
      LinearLayout fodmapLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fodmapLayout == null) {
        break missingId;
      }

      id = R.id.fodmapText;
      TextView fodmapText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fodmapText == null) {
        break missingId;
      }

      id = R.id.fodmapIcon7;
      ImageView fodmapIcon7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fodmapIcon7 == null) {
        break missingId;
      }

      // The cast runs after all nine lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;
      // All nine arguments are positional and seven are ImageView, so this order must match the
      // constructor's parameters exactly. A swap would compile but bind icons to the wrong fields.
      return new GuideDetailServeFodmapViewBinding(fodmapIcon1, fodmapIcon2,
          fodmapIcon3, fodmapIcon4, fodmapIcon5, fodmapIcon6, fodmapLayout, fodmapText, fodmapIcon7);
    }
    // id holds the failed lookup. For example, when only fodmapIcon7 is absent, eight checks pass
    // and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Stores the nine views as given without null checks; only the annotations mark them non-null.
   */
  public GuideDetailServeFodmapViewBinding(
      @NonNull ImageView fodmapIcon1, @NonNull ImageView fodmapIcon2,
      @NonNull ImageView fodmapIcon3, @NonNull ImageView fodmapIcon4,
      @NonNull ImageView fodmapIcon5, @NonNull ImageView fodmapIcon6,
      @NonNull LinearLayout fodmapLayout, @NonNull TextView fodmapText,
      @NonNull ImageView fodmapIcon7) {
    this.fodmapIcon1 = fodmapIcon1;
    this.fodmapIcon2 = fodmapIcon2;
    this.fodmapIcon3 = fodmapIcon3;
    this.fodmapIcon4 = fodmapIcon4;
    this.fodmapIcon5 = fodmapIcon5;
    this.fodmapIcon6 = fodmapIcon6;
    this.fodmapLayout = fodmapLayout;
    this.fodmapText = fodmapText;
    this.fodmapIcon7 = fodmapIcon7;
  }
}
