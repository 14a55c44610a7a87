/*
 * Binds the symptom entry selection layout, exposing six image views with the ConstraintLayout
 * root. inflate loads the layout and calls bind. bind requires eight child IDs to resolve: the six
 * images, a text view and one more view. It passes only the six images to the constructor, and any
 * absent ID ends in a NullPointerException naming it.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class ActivitySymptomEntrySelectionBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView symptomImage1;

    @NonNull
    public final ImageView symptomImage2;

    @NonNull
    public final ImageView symptomImage3;

    @NonNull
    public final ImageView symptomImage4;

    @NonNull
    public final ImageView symptomImage5;

    @NonNull
    public final ImageView symptomImage6;

    /**
     * Images are passed in numbered order, one to six. Because all six share the ImageView type,
     * an out-of-order argument would compile but bind the wrong image to a field.
     */
    public ActivitySymptomEntrySelectionBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView symptomImage1, @NonNull ImageView symptomImage2,
        @NonNull ImageView symptomImage3, @NonNull ImageView symptomImage4,
        @NonNull ImageView symptomImage5, @NonNull ImageView symptomImage6) {
        this.rootView = rootView;
        this.symptomImage1 = symptomImage1;
        this.symptomImage2 = symptomImage2;
        this.symptomImage3 = symptomImage3;
        this.symptomImage4 = symptomImage4;
        this.symptomImage5 = symptomImage5;
        this.symptomImage6 = symptomImage6;
    }

    @NonNull
    public static ActivitySymptomEntrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySymptomEntrySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the layout root as the return
        // value, which bind requires.
        View root = inflater.inflate(R.layout.activity_symptom_entry_selection, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySymptomEntrySelectionBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Images one to six are checked in sequence, then symptom_string1, then view2_2. The block
        // is left at the first lookup that returns null.
        missingId: {
            id = R.id.symptom_image1;
            ImageView symptomImage1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (symptomImage1 == null) {
                break missingId;
            }

            id = R.id.symptom_image2;
            ImageView symptomImage2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (symptomImage2 == null) {
                break missingId;
            }

            id = R.id.symptom_image3;
            ImageView symptomImage3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (symptomImage3 == null) {
                break missingId;
            }

            id = R.id.symptom_image4;
            ImageView symptomImage4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (symptomImage4 == null) {
                break missingId;
            }

            id = R.id.symptom_image5;
            ImageView symptomImage5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (symptomImage5 == null) {
                break missingId;
            }

            id = R.id.symptom_image6;
            ImageView symptomImage6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (symptomImage6 == null) {
                break missingId;
            }

            // The text view must be present for bind to succeed, though the binding holds no field
            // for it.
            id = R.id.symptom_string1;
            TextView symptomString1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (symptomString1 == null) {
                break missingId;
            }

            // This view is checked only for non-null and never cast, so any view type with this ID
            // satisfies the check.
            id = R.id.view2_2;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            // The root cast happens after all eight checks. An absent child is reported before any
            // ClassCastException from a wrong root type.
            return new ActivitySymptomEntrySelectionBinding((ConstraintLayout) rootView,
                    symptomImage1, symptomImage2, symptomImage3, symptomImage4, symptomImage5,
                    symptomImage6);
        }
        // For example, if symptom_image4 and view2_2 are both absent, images one to three pass,
        // the block exits at image four, and the message names R.id.symptom_image4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
