/*
 * Holds direct references to the views of the about-detail layout, so callers need no repeated
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind checks every
 * required child id in a fixed order and then either builds the holder or throws, naming the first
 * absent id. The holder's fields are final, so the bound views never change after construction.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.renmetro.fodmap.R;

public final class FragmentAboutDetailBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ImageButton secondaryButton;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final LinearLayout secondaryLayout;

    public FragmentAboutDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton button,
            @NonNull TextView textView,
            @NonNull ViewPager2 pager,
            @NonNull ImageButton secondaryButton,
            @NonNull LinearLayout layout,
            @NonNull LinearLayout secondaryLayout) {
        this.root = rootView;
        this.button = button;
        this.textView = textView;
        this.pager = pager;
        this.secondaryButton = secondaryButton;
        this.layout = layout;
        this.secondaryLayout = secondaryLayout;
    }

    @NonNull
    public static FragmentAboutDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root rather than the
        // parent, which is what bind needs; attaching is done by hand below, while a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_about_detail, parent, false);
        // Passing true requires a non-null parent, because the root is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutDetailBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so when a break leaves the block it names the
        // first missing one; with several views absent, only the earliest in this order is
        // reported.
        int id;
        missingId:
        {
            // The booklet mark and bottom bar are checked for presence but not kept; the layout
            // must still contain both, or bind throws.
            id = R.id.about_detail_booklet_mark;
            if ((ImageButton) ViewBindings.findChildViewById(rootView, R.id.about_detail_booklet_mark) == null) {
                break missingId;
            }

            id = R.id.about_detail_bottom_bar;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.about_detail_bottom_bar) == null) {
                break missingId;
            }

            id = R.id.button;
            ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.button);
            if (button == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_view);
            if (textView == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.pager);
            if (pager == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            ImageButton secondaryButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.secondary_button);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout);
            if (layout == null) {
                break missingId;
            }

            id = R.id.secondary_layout;
            LinearLayout secondaryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.secondary_layout);
            if (secondaryLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentAboutDetailBinding((ConstraintLayout) rootView, button, textView, pager,
                    secondaryButton, layout, secondaryLayout);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message, so a missing R.id.pager gives a name ending in
        // id/pager.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never holds a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
