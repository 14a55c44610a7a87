/*
 * Binds a padding row in the guide filter list and keeps only its RelativeLayout root. bind
 * requires a child with the padding id and throws, naming that id, when it is absent.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

public final class GuideFilterPaddingRowBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public static GuideFilterPaddingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFilterPaddingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; addView below attaches the row and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guide_filter_padding_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFilterPaddingRowBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.padding;
      // Fetched as a plain View, so any view type with this id passes. It is checked for presence
      // only and not stored.
      View padding = ViewBindings.findChildViewById(rootView, id);
      if (padding == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new GuideFilterPaddingRowBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public GuideFilterPaddingRowBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }
}
