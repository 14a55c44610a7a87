/*
 * Inflates recipe_catgeory_list_view_item and checks it before returning an instance that holds no
 * views. bind needs image_view_3 as a NetworkImageView and recipe_row_text as a TextView, in that
 * order, then a ConstraintLayout root. The first missing ID is reported by resource name in a
 * NullPointerException.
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

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.R;

public final class RecipeCatgeoryListViewItemBinding {
  @NonNull
  public static RecipeCatgeoryListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeCatgeoryListViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout params here; addView does any attaching.
    View root = inflater.inflate(R.layout.recipe_catgeory_list_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeCatgeoryListViewItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      // A view under image_view_3 that is not a NetworkImageView fails this cast with
      // ClassCastException before the null check runs.
      NetworkImageView categoryImage = (NetworkImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_3);
      if (categoryImage == null) {
        id = R.id.image_view_3;
        break missingId;
      }

      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.recipe_row_text);
      if (textView == null) {
        id = R.id.recipe_row_text;
        break missingId;
      }

      // Verifies the root view type.
      ConstraintLayout root = (ConstraintLayout) rootView;
      // The returned object exposes neither the root nor the two children checked above.
      return new RecipeCatgeoryListViewItemBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
