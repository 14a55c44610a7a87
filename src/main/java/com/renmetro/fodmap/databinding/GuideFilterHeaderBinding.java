/*
 * Inflates the guide filter header and checks that it contains a baseline_filters text view. The
 * binding it returns has no fields, so it only confirms that the layout has the expected shape.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

public final class GuideFilterHeaderBinding {
  @NonNull
  public static GuideFilterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the header is detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFilterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches the header and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guide_filter_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFilterHeaderBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.baseline_filters;
      // This is the only required child; if it is absent, the exception names baseline_filters.
      TextView baselineFilters = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baselineFilters == null) {
        break missingId;
      }

      // The cast still runs, so a root that is not a LinearLayout throws ClassCastException after
      // the child check passes.
      LinearLayout root = (LinearLayout) rootView;
      return new GuideFilterHeaderBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
