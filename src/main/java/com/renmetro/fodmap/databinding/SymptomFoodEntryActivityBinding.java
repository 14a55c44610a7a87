/*
 * Binds a food entry screen: a ConstraintLayout root with three buttons, a title, an icon and a
 * food text field. inflate builds the tree and hands it to bind. bind checks eight child IDs in
 * nested order and only then builds the binding. loading_text and subtitle_text must be present
 * for bind to succeed but are not kept. The first absent ID is named in a NullPointerException.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomFoodEntryActivityBinding {
    public final ConstraintLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final TextView titleText;

    public final Button thirdButton;

    public final ImageView iconImage;

    public final EditText foodEditText;

    /**
     * Arguments follow bind's lookup order of the kept views, with the root first.
     */
    public SymptomFoodEntryActivityBinding(ConstraintLayout rootView,
                                           Button firstButton, Button secondButton, TextView titleText, Button thirdButton,
                                           ImageView iconImage, EditText foodEditText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.titleText = titleText;
        this.thirdButton = thirdButton;
        this.iconImage = iconImage;
        this.foodEditText = foodEditText;
    }

    public static SymptomFoodEntryActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SymptomFoodEntryActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.symptom_food_entry_activity, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static SymptomFoodEntryActivityBinding bind(View rootView) {
        int viewId;
        // Lookup order is first_button, second_button, title_text, third_button, icon_image,
        // food_edit_text, loading_text, subtitle_text.
        viewId = R.id.first_button;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, R.id.first_button);
        if (firstButton != null) {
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
                            // food_edit_text must be an EditText; a plain TextView under that ID
                            // fails the cast with ClassCastException.
                            viewId = R.id.food_edit_text;
                            EditText foodEditText = (EditText) ViewBindings.findChildViewById(rootView, R.id.food_edit_text);
                            if (foodEditText != null) {
                                viewId = R.id.loading_text;
                                TextView loadingText = (TextView) ViewBindings.findChildViewById(rootView, R.id.loading_text);
                                if (loadingText != null) {
                                    // subtitle_text is read as a plain View, and only its presence
                                    // is checked.
                                    viewId = R.id.subtitle_text;
                                    View subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                                    if (subtitleText != null) {
                                        return new SymptomFoodEntryActivityBinding((ConstraintLayout)rootView,
                                                firstButton, secondButton, titleText, thirdButton, iconImage, foodEditText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only loading_text is missing, six lookups succeed, viewId holds
        // loading_text's ID, and subtitle_text is never looked up.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
