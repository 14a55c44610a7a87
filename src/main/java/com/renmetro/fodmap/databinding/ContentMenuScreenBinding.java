/*
 * Binds the menu screen layout, exposing four ImageButtons and two TextViews while requiring
 * eighteen child IDs to exist. bind works on an existing root view and resolves the IDs one at a
 * time in a fixed order. The first lookup that returns null ends the walk, and the ID recorded
 * just before it appears in a NullPointerException message. Thumbnails, descriptions, the settings
 * icon and text, the logo, a Guideline and two LinearLayouts are checked for presence only.
 * Removing any of them from the layout makes bind fail, even though the binding never exposes
 * them.
 */
package com.renmetro.fodmap.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Guideline;
import com.renmetro.fodmap.R;

public final class ContentMenuScreenBinding {
    /**
     * firstButton is the view under guide_button; secondButton, thirdButton and fourthButton come
     * from recipes_button, diary_button and shopping_button.
     */
    public final ImageButton firstButton;

    public final ImageButton secondButton;

    public final ImageButton thirdButton;

    /**
     * firstText is bound to menu_title and secondText to menu_subtitle.
     */
    public final TextView firstText;

    public final ImageButton fourthButton;

    public final TextView secondText;

    /**
     * Parameter order follows the fields, not the lookup order: firstText comes from the
     * thirteenth lookup and fourthButton from the sixteenth.
     */
    public ContentMenuScreenBinding(ImageButton firstButton, ImageButton secondButton,
            ImageButton thirdButton, TextView firstText, ImageButton fourthButton,
            TextView secondText) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstText = firstText;
        this.fourthButton = fourthButton;
        this.secondText = secondText;
    }

    /**
     * This bind never casts the root, so any root view that contains all eighteen IDs is accepted.
     */
    public static ContentMenuScreenBinding bind(View view) {
        int id;
        // id tracks the lookup in progress. If everything up to menu_title succeeds but
        // start_diet_thumbnail is missing, fourteen lookups run, the fourteenth returns null, and
        // the message names start_diet_thumbnail.
        missingId: {
            id = R.id.guide_button;
            ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(view,  R.id.guide_button);
            if (firstButton == null) {
                break missingId;
            }

            id =  R.id.recipes_button;
            ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(view,  R.id.recipes_button);
            if (secondButton == null) {
                break missingId;
            }

            id =  R.id.certified_thumbnail;
            ImageView firstThumbnail = (ImageView) ViewBindings.findChildViewById(view,  R.id.certified_thumbnail);
            if (firstThumbnail == null) {
                break missingId;
            }

            id =  R.id.certified_description;
            TextView firstDescription = (TextView) ViewBindings.findChildViewById(view,  R.id.certified_description);
            if (firstDescription == null) {
                break missingId;
            }

            id =  R.id.diary_button;
            ImageButton thirdButton = (ImageButton) ViewBindings.findChildViewById(view,  R.id.diary_button);
            if (thirdButton == null) {
                break missingId;
            }

            id =  R.id.about_thumbnail;
            ImageView secondThumnail = (ImageView) ViewBindings.findChildViewById(view,  R.id.about_thumbnail);
            if (secondThumnail == null) {
                break missingId;
            }

            id =  R.id.about_description;
            TextView secondDescription = (TextView) ViewBindings.findChildViewById(view,  R.id.about_description);
            if (secondDescription == null) {
                break missingId;
            }

            id =  R.id.settings_icon;
            // settings_icon and settings_text are checked here and then not kept.
            ImageView textView6 = (ImageView) ViewBindings.findChildViewById(view,  R.id.settings_icon);
            if (textView6 == null) {
                break missingId;
            }

            id =  R.id.settings_text;
            TextView textView7 = (TextView) ViewBindings.findChildViewById(view,  R.id.settings_text);
            if (textView7 == null) {
                break missingId;
            }

            id =  R.id.menu_guideline;
            // The Guideline is required like any other view, so a layout without menu_guideline
            // fails to bind.
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view,  R.id.menu_guideline);
            if (guideline == null) {
                break missingId;
            }

            id =  R.id.menu_buttons;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,  R.id.menu_buttons);
            if (linearLayout == null) {
                break missingId;
            }

            id =  R.id.menu_logo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view,  R.id.menu_logo);
            if (imageView == null) {
                break missingId;
            }

            id =  R.id.menu_title;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view,  R.id.menu_title);
            if (firstText == null) {
                break missingId;
            }

            id =  R.id.start_diet_thumbnail;
            ImageView thirdThumbnail = (ImageView) ViewBindings.findChildViewById(view,  R.id.start_diet_thumbnail);
            if (thirdThumbnail == null) {
                break missingId;
            }

            id =  R.id.start_diet_description;
            TextView thirdDescription = (TextView) ViewBindings.findChildViewById(view,  R.id.start_diet_description);
            if (thirdDescription == null) {
                break missingId;
            }

            id =  R.id.shopping_button;
            ImageButton fourthButton = (ImageButton) ViewBindings.findChildViewById(view,  R.id.shopping_button);
            if (fourthButton == null) {
                break missingId;
            }

            id =  R.id.menu_subtitle;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view,  R.id.menu_subtitle);
            if (secondText == null) {
                break missingId;
            }

            // This is the last required lookup; the constructor runs only after it succeeds.
            id =  R.id.menu_description_layout;
            LinearLayout descriptionLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                    R.id.menu_description_layout);
            if (descriptionLayout == null) {
                break missingId;
            }

            return new ContentMenuScreenBinding(firstButton, secondButton, thirdButton,
                    firstText, fourthButton, secondText);
        }
        // Every break lands here, so only one ID, the one whose lookup failed first, is reported
        // even when several views are absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
