/*
 * Binds one food list row with two text lines. inflate creates the row and calls bind. bind
 * requires food_title_text and value_text and keeps only those two, not the root.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomFoodListRowBinding {
    public final TextView titleText;

    public final TextView subtitleText;

    public SymptomFoodListRowBinding(TextView titleText, TextView subtitleText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static SymptomFoodListRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SymptomFoodListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.symptom_food_list_row, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static SymptomFoodListRowBinding bind(View rootView) {
        int viewId;
        // A missing food_title_text is reported first; value_text is looked up only after it is
        // found.
        viewId = R.id.food_title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.food_title_text);
        if (titleText != null) {
            // subtitleText is filled from value_text, so code setting the subtitle writes into the
            // value_text view.
            viewId = R.id.value_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_text);
            if (subtitleText != null) {
                // The root is not kept, but it must still be a ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout)rootView;
                return new SymptomFoodListRowBinding(titleText,
                        subtitleText);
            }
        }
        // viewId holds whichever of the two IDs failed, and getResourceName expands it to its full
        // resource name for the message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
