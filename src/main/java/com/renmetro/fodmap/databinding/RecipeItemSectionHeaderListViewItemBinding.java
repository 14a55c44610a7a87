/*
 * Inflates recipe_item_section_header_list_view_item and binds its header_text TextView. With one
 * required child, bind throws directly instead of breaking out of a labeled block, then casts the
 * root to ConstraintLayout before constructing the binding.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class RecipeItemSectionHeaderListViewItemBinding {
  @NonNull
  public final TextView headerText;

  public RecipeItemSectionHeaderListViewItemBinding(@NonNull TextView headerText) {
    this.headerText = headerText;
  }

  @NonNull
  public static RecipeItemSectionHeaderListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeItemSectionHeaderListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent sets layout params only. The addView below attaches and requires a non-null parent.
    View root = inflater.inflate(R.layout.recipe_item_section_header_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeItemSectionHeaderListViewItemBinding bind(@NonNull View rootView) {
    // A non-TextView under header_text throws ClassCastException here.
    TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_text);
    if (headerText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.header_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Verifies the root view type.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // Only headerText is kept; the root view, though type-checked, is not stored.
    return new RecipeItemSectionHeaderListViewItemBinding(headerText);
  }
}
