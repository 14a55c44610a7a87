/*
 * Binds a spinner item layout with a label and an icon under a ConstraintLayout root. inflate
 * builds it and passes it to bind. bind finds label_text, then bowel_icon_image, and builds the
 * binding only when both exist.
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

public final class SymptomBowelSpinnerItemBinding {
    public final ConstraintLayout rootView;

    public final TextView labelText;

    public final ImageView iconImage;

    /**
     * Arguments come icon first, then label, then root, the reverse of the field declarations. The
     * two children have different types, so a call with them swapped does not compile.
     */
    public SymptomBowelSpinnerItemBinding(ImageView iconImage, TextView labelText,
                                          ConstraintLayout rootView) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    public static SymptomBowelSpinnerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SymptomBowelSpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.symptom_bowel_spinner_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static SymptomBowelSpinnerItemBinding bind(View rootView) {
        int viewId;
        // When label_text is absent the message names it; bowel_icon_image is reached only if the
        // label was found.
        viewId = R.id.label_text;
        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_text);
        if (labelText != null) {
            viewId = R.id.bowel_icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bowel_icon_image);
            if (iconImage != null) {
                // The root must be a ConstraintLayout or the cast throws ClassCastException.
                return new SymptomBowelSpinnerItemBinding(iconImage, labelText,
                        (ConstraintLayout)rootView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
