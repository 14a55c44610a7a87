/*
 * Inflates the guide_filter_switch_row layout and binds it into an object that exposes the
 * LinearLayout root and the filter_switch Switch. Both inflate overloads end in bind, which looks
 * up the child by ID and throws a NullPointerException naming the resource when the child is
 * absent.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

public final class GuideFilterSwitchRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Switch filterSwitch;

  public GuideFilterSwitchRowBinding(@NonNull LinearLayout rootView,
      @NonNull Switch filterSwitch) {
    this.rootView = rootView;
    this.filterSwitch = filterSwitch;
  }

  @NonNull
  public static GuideFilterSwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFilterSwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so parent only supplies layout
    // params. The explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_filter_switch_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFilterSwitchRowBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    // A break out of missingId skips the constructor and falls through to the throw below.
    missingId: {
      Switch filterSwitch = (Switch) ViewBindings.findChildViewById(rootView, R.id.filter_switch);
      if (filterSwitch == null) {
        id = R.id.filter_switch;
        break missingId;
      }

      return new GuideFilterSwitchRowBinding((LinearLayout) rootView, filterSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
