/*
 * Binds the serving comment layout, keeping its ConstraintLayout root and the comment text. bind
 * also requires a bottom space view, which it does not keep, and throws naming the first missing
 * id.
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

public final class GuideDetailServeCommentViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public static GuideDetailServeCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDetailServeCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the addView below attaches the view and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guide_detail_serve_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDetailServeCommentViewBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.commentText;
      TextView commentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      // Fetched as a plain View, so any view type with this id satisfies the check.
      id = R.id.comment_bottom_space;
      View commentBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (commentBottomSpace == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new GuideDetailServeCommentViewBinding((ConstraintLayout) rootView, commentText);
    }
    // If commentText is present but comment_bottom_space is not, id holds the space's id and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public GuideDetailServeCommentViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commentText) {
    this.rootView = rootView;
    this.commentText = commentText;
  }
}
