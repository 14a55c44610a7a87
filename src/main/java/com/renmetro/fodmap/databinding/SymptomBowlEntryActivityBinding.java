/*
 * Binds a bowel entry screen: a ConstraintLayout root with three buttons, a spinner, a title and
 * an icon. inflate creates the tree and calls bind. bind checks eight child IDs in a fixed nested
 * sequence and builds the binding only after the last one is found. Two of the checked views,
 * loading_text and subtitle_text, must exist but are not kept, so callers reach them through the
 * root. The first absent ID in sequence stops the chain and is named in a NullPointerException.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomBowlEntryActivityBinding {
    public final ConstraintLayout rootView;

    public final Button firstButton;

    public final AppCompatSpinner spinner;

    public final Button secondButton;

    public final TextView titleText;

    public final Button thirdButton;

    public final ImageView iconImage;

    /**
     * Arguments follow the same order as bind's lookups of the kept views, with the root first.
     */
    public SymptomBowlEntryActivityBinding(ConstraintLayout rootView,
                                           Button firstButton, AppCompatSpinner spinner, Button secondButton, TextView titleText,
                                           Button thirdButton, ImageView iconImage) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.spinner = spinner;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.thirdButton = thirdButton;
        this.iconImage = iconImage;
    }

    public static SymptomBowlEntryActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SymptomBowlEntryActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.symptom_bowl_entry_activity, parent, false);
        // attachToParent true requires a non-null parent, since addView runs on it after
        // inflation.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static SymptomBowlEntryActivityBinding bind(View rootView) {
        int viewId;
        // Order is first_button, spinner, second_button, title_text, third_button, icon_image,
        // loading_text, subtitle_text. viewId is reassigned before each lookup, so the failure
        // message always matches the view that was not found.
        viewId = R.id.first_button;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, R.id.first_button);
        if (firstButton != null) {
            viewId = R.id.spinner;
            // The spinner must be an AppCompatSpinner; a platform Spinner under this ID fails the
            // cast.
            AppCompatSpinner spinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, R.id.spinner);
            if (spinner != null) {
                viewId = R.id.second_button;
                Button secondButton = (Button) ViewBindings.findChildViewById(rootView, R.id.second_button);
                if (secondButton != null) {
                    viewId = R.id.title_text;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
                    if (titleText != null) {
                        viewId = R.id.third_button;
                        Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, R.id.third_button);
                        if (thirdButton != null) {
                            viewId = R.id.icon_image;
                            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
                            if (iconImage != null) {
                                viewId = R.id.loading_text;
                                TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.loading_text);
                                if (loadingText != null) {
                                    viewId = R.id.subtitle_text;
                                    // subtitle_text is fetched as a plain View, so any widget type
                                    // passes; only its presence matters.
                                    View subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                                    if (subtitleText != null) {
                                        return new SymptomBowlEntryActivityBinding((ConstraintLayout)rootView,
                                                firstButton, spinner, secondButton, titleText, thirdButton, iconImage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, with everything but subtitle_text
        // present, viewId holds subtitle_text's ID and the message names it.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
