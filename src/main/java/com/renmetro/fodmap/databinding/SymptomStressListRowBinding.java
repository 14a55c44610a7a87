package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.renmetro.fodmap.R;

/**
 * Keeps the bar chart and one text view. The root is cast-checked but not stored.
 */
public final class SymptomStressListRowBinding {
  @NonNull
  public final HorizontalBarChart barChart;

  @NonNull
  public final TextView textView;

  public SymptomStressListRowBinding(@NonNull HorizontalBarChart stressLevelBarChart,
      @NonNull TextView symptomLevelTextView) {
    this.barChart = stressLevelBarChart;
    this.textView = symptomLevelTextView;
  }

  @NonNull
  public static SymptomStressListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomStressListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.symptom_stress_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id ViewBindings.findChildViewById cannot resolve and names only that one in the exception.
   */
  @NonNull
  public static SymptomStressListRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.stressLevelBarChart;
      HorizontalBarChart stressLevelBarChart = (HorizontalBarChart) ViewBindings.findChildViewById(rootView, id);
      if (stressLevelBarChart == null) {
        break missingId;
      }

      // sleepDetectedTextView must exist but gets no field.
      id = R.id.sleepDetectedTextView;
      TextView sleepDetectedTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sleepDetectedTextView == null) {
        break missingId;
      }

      id = R.id.symptomLevelTextView;
      TextView symptomLevelTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (symptomLevelTextView == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      return new SymptomStressListRowBinding(stressLevelBarChart, symptomLevelTextView);
    }
    // The message names the missing view, for example
    // "com.renmetro.fodmap:id/stressLevelBarChart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
