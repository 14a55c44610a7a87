/*
 * Inflates recipe_detail_steps_item and binds its ConstraintLayout root with the step_number and
 * step_text TextViews. bind casts the root before searching children, so a wrong root type throws
 * ClassCastException even when children are missing. It then resolves the two IDs in order and
 * throws a NullPointerException naming the first one missing.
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

public final class RecipeDetailStepsItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView stepNumber;

  @NonNull
  public final TextView stepText;

  public RecipeDetailStepsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stepNumber, @NonNull TextView stepText) {
    this.rootView = rootView;
    this.stepNumber = stepNumber;
    this.stepText = stepText;
  }

  @NonNull
  public static RecipeDetailStepsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeDetailStepsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params. Attaching is the separate addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.recipe_detail_steps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeDetailStepsItemBinding bind(@NonNull View rootView) {
    // The cast result is kept and becomes the rootView field.
    ConstraintLayout root = (ConstraintLayout) rootView;
    // On a missing child view, id holds its ID for the error message.
    int id;
    missingId: {
      TextView stepNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_number);
      if (stepNumber == null) {
        id = R.id.step_number;
        break missingId;
      }

      TextView stepText = (TextView) ViewBindings.findChildViewById(rootView, R.id.step_text);
      if (stepText == null) {
        id = R.id.step_text;
        break missingId;
      }

      return new RecipeDetailStepsItemBinding(root, stepNumber, stepText);
    }
    // Only reached from break missingId, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
