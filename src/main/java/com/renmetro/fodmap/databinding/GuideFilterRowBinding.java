/*
 * Binds a filter row, a seek bar and a text showing its value under a LinearLayout root, into
 * final fields. bind finds the seek bar and then the text, and throws naming the first missing id.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

public final class GuideFilterRowBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public static GuideFilterRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFilterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the row and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.guide_filter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFilterRowBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.seek_bar;
      // A view with this id that is not a SeekBar throws ClassCastException here rather than the
      // missing-view error.
      SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new GuideFilterRowBinding((LinearLayout) rootView, seekBar, valueText);
    }
    // id holds the failed lookup. For example, if the seek bar exists but value_text does not,
    // value_text's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public GuideFilterRowBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.valueText = valueText;
  }
}
