/*
 * Binds a country row in the guide filter, keeping a RelativeLayout root, a checkable text and the
 * country name. bind also requires two inner layouts and throws on the first of its four children
 * that is absent. The binding keeps only the root and the two texts.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

public final class GuideFilterCountryRowBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView checkedText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public static GuideFilterCountryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFilterCountryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the row and throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.guide_filter_country_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFilterCountryRowBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong type throws
      // ClassCastException even when every child exists.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.checkedText;
      CheckedTextView checkedText = (CheckedTextView) ViewBindings.findChildViewById(rootView, id);
      if (checkedText == null) {
        break missingId;
      }

      // checkedTextLayout and flagTextLayout must exist for bind to succeed, but neither is passed
      // to the constructor.
      id = R.id.checkedTextLayout;
      RelativeLayout checkedTextLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkedTextLayout == null) {
        break missingId;
      }

      id = R.id.countryText;
      TextView countryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.flagTextLayout;
      LinearLayout flagTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (flagTextLayout == null) {
        break missingId;
      }

      return new GuideFilterCountryRowBinding((RelativeLayout) rootView, checkedText, countryText);
    }
    // id is the lookup that broke out. For example, a row missing only flagTextLayout passes three
    // checks and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public GuideFilterCountryRowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView checkedText, @NonNull TextView countryText) {
    this.rootView = rootView;
    this.checkedText = checkedText;
    this.countryText = countryText;
  }
}
