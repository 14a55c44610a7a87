/*
 * Gives typed access to the certified manufacturer info layout: its LinearLayout root, the Toolbar
 * and the FrameLayout that holds the fragment. Both inflate overloads go through bind. It checks
 * the toolbar first and then the container, and throws naming the first one missing.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

/**
 * The certified manufacturer info screen: its toolbar and the container of the info fragment.
 */
public final class ActivityCertifiedManufacturerInfoBinding {
    public final LinearLayout root;

    public final Toolbar toolbar;

    public final FrameLayout fragmentContainer;

    public ActivityCertifiedManufacturerInfoBinding(LinearLayout root, Toolbar toolbar,
            FrameLayout fragmentContainer) {
        this.root = root;
        this.toolbar = toolbar;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityCertifiedManufacturerInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCertifiedManufacturerInfoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below, so the
        // layout's root is what bind receives.
        View root = inflater.inflate(R.layout.activity_certified_manufacturer_info, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ActivityCertifiedManufacturerInfoBinding bind(View rootView) {
        int viewId;
        // viewId is set before each lookup so that the shared throw after the if blocks names
        // whichever view was not found.
        viewId = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
        // If the toolbar is missing, the container is never looked up.
        if (toolbar != null) {
            viewId = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragment_container);
            if (fragmentContainer != null) {
                // Reached only when both views exist; every other path falls through to the throw
                // below.
                return new ActivityCertifiedManufacturerInfoBinding((LinearLayout) rootView, toolbar,
                        fragmentContainer);
            }
        }
        // Example: a layout with a toolbar but no fragment_container leaves viewId at
        // R.id.fragment_container, so the message names that view.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
