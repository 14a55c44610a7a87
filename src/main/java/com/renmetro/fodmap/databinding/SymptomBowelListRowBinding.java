/*
 * Binds one row of a bowel list layout: a label, an icon and a value text. inflate creates the row
 * and calls bind. bind requires four child IDs but keeps only three, and the root view itself is
 * not stored.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomBowelListRowBinding {
    public final TextView labelText;

    public final ImageView iconImage;

    public final TextView valueText;

    /**
     * Takes only the three kept children; nothing links the object back to its row view.
     */
    public SymptomBowelListRowBinding(TextView labelText, ImageView iconImage, TextView valueText) {
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    public static SymptomBowelListRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SymptomBowelListRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.symptom_bowel_list_row, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static SymptomBowelListRowBinding bind(View rootView) {
        int viewId;
        viewId = R.id.label_text;
        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_text);
        if (labelText != null) {
            // The icon field is filled from bowel_icon_image, not from an ID named icon_image.
            viewId = R.id.bowel_icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bowel_icon_image);
            if (iconImage != null) {
                // row_loading_text is looked up only as a presence check. bind throws if it is
                // absent, yet the binding holds no reference to it, so code needing that view must
                // find it on the row itself.
                viewId = R.id.row_loading_text;
                TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.row_loading_text);
                if (loadingText != null) {
                    viewId = R.id.value_text;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_text);
                    if (valueText != null) {
                        // The root is not kept, but it must still be a ConstraintLayout.
                        ConstraintLayout root = (ConstraintLayout)rootView;
                        return new SymptomBowelListRowBinding(labelText,
                                iconImage, valueText);
                    }
                }
            }
        }
        // getResourceName turns the integer ID into its full package:type/entry name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
