/*
 * Binds the recipe list layout's progress indicator, text view and recycler view into typed final
 * fields, so callers need no repeated view lookups. Both inflate methods create the view tree and
 * end in bind; a caller that already holds an inflated root can call bind directly. bind checks
 * the three children in a fixed order and throws on the first one that is absent, so a binding
 * returned by bind never holds a null child. getListView and getEmptyTextView return the same
 * objects as the recyclerView and textView fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.renmetro.fodmap.R;

public final class FragmentRecipeItemListBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public static FragmentRecipeItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the explicit addView below, which throws a NullPointerException if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.fragment_recipe_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeItemListBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout,
      // even though all three children were found.
      return new FragmentRecipeItemListBinding((ConstraintLayout) rootView, progressIndicator,
          textView, recyclerView);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, a
    // layout without the recycler view passes the first two checks and reports a name ending in
    // id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public FragmentRecipeItemListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TextView textView,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.progressIndicator = progressIndicator;
    this.textView = textView;
    this.recyclerView = recyclerView;
  }

  /** The list, under the name the saved-recipes screen reads. */
  @NonNull
  public RecyclerView getListView() {
    return recyclerView;
  }

  /** The text shown instead of an empty list. */
  @NonNull
  public TextView getEmptyTextView() {
    return textView;
  }
}
