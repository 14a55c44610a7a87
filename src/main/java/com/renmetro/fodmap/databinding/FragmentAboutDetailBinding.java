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

/**
 * Holds typed references to the views of one inflated layout. Each field is set once in the
 * constructor and never reassigned.
 */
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

    /**
     * Stores the given views without checking them. Only bind verifies first that each view
     * exists.
     */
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
        // With no parent, the root gets no layout params from a container and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAboutDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. A non-null parent only supplies layout
        // params, and attaching happens below so that bind always receives the inflated root, not
        // the parent.
        View root = inflater.inflate(2131492940, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAboutDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the ID of the first view found
        // missing.
        int id;
        missingId:
        {
            id = 2131296276;
            // These two views are required but not kept. Removing either from the layout makes
            // bind throw.
            if ((ImageButton) ViewBindings.findChildViewById(rootView, 2131296276) == null) {
                break missingId;
            }

            id = 2131296277;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131296277) == null) {
                break missingId;
            }

            id = 2131296278;
            ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, 2131296278);
            if (button == null) {
                break missingId;
            }

            id = 2131296279;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131296279);
            if (textView == null) {
                break missingId;
            }

            id = 2131296280;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131296280);
            if (pager == null) {
                break missingId;
            }

            id = 2131296281;
            ImageButton secondaryButton = (ImageButton) ViewBindings.findChildViewById(rootView, 2131296281);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131296282;
            LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296282);
            if (layout == null) {
                break missingId;
            }

            id = 2131296283;
            LinearLayout secondaryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296283);
            if (secondaryLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast fails.
            return new FragmentAboutDetailBinding((ConstraintLayout) rootView, button, textView, pager,
                    secondaryButton, layout, secondaryLayout);
        }
        // Reached only through a break. The lookup order decides which ID is reported when several
        // views are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
