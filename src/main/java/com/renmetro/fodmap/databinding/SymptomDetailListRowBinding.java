/*
 * Binds one detail row holding an MPAndroidChart horizontal bar chart, a title and a value text.
 * inflate creates the row and calls bind. bind requires four children in order (chart,
 * detail_title_text, row_loading_text, value_text) and keeps three of them, not the root.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.renmetro.fodmap.R;

public final class SymptomDetailListRowBinding {
    public final HorizontalBarChart chart;

    public final TextView titleText;

    public final TextView valueText;

    public SymptomDetailListRowBinding(HorizontalBarChart chart, TextView titleText, TextView valueText) {
        this.chart = chart;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public static SymptomDetailListRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SymptomDetailListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.symptom_detail_list_row, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static SymptomDetailListRowBinding bind(View rootView) {
        int viewId;
        viewId = R.id.chart;
        // The chart is looked up first, so a row layout missing it reports chart even if other IDs
        // are also absent.
        HorizontalBarChart chart = (HorizontalBarChart) ViewBindings.findChildViewById(rootView, R.id.chart);
        if (chart != null) {
            viewId = R.id.detail_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_title_text);
            if (titleText != null) {
                // row_loading_text must be present for bind to succeed, though the binding holds
                // no reference to it.
                viewId = R.id.row_loading_text;
                TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.row_loading_text);
                if (loadingText != null) {
                    viewId = R.id.value_text;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_text);
                    if (valueText != null) {
                        // The root is not kept, but it must still be a ConstraintLayout.
                        ConstraintLayout root = (ConstraintLayout)rootView;
                        // titleText is the view with ID detail_title_text, not title_text.
                        return new SymptomDetailListRowBinding(chart, titleText,
                                valueText);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
