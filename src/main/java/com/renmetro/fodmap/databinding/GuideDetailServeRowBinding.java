/*
 * Wraps the root of the serving row layout. No children are looked up, so bind only checks the
 * root for null and casts it.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renmetro.fodmap.R;

public final class GuideDetailServeRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public static GuideDetailServeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDetailServeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches the row and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guide_detail_serve_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDetailServeRowBinding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException with the message rootView. With no children to
    // look up, this is the only check bind makes.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new GuideDetailServeRowBinding((LinearLayout) rootView);
  }

  public GuideDetailServeRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }
}
