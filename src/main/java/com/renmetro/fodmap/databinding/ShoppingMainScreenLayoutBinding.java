/*
 * Binds the shopping main screen: a ConstraintLayout root holding a list container, a
 * RecyclerView, a toolbar, a logo image and a placeholder text. inflate builds the layout and
 * hands it to bind. bind resolves the five children one by one and constructs the binding only
 * after the last is found. A missing child stops the chain with a NullPointerException that names
 * it.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.fodmap.R;

/**
 * Keeps the root, list, recycler, toolbar and the empty-list logo and text.
 */
public final class ShoppingMainScreenLayoutBinding {
    public final ConstraintLayout rootView;

    public final LinearLayout listLayout;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final ImageView logoImage;

    public final TextView placeholderText;

    /**
     * The constructor takes list, recycler, toolbar, logo and placeholder, which differs from
     * bind's lookup order. Code building one by hand must follow this signature.
     */
    public ShoppingMainScreenLayoutBinding(ConstraintLayout rootView,
                                           LinearLayout listLayout, RecyclerView recyclerView, Toolbar toolbar,
                                           ImageView logoImage, TextView placeholderText) {
        this.rootView = rootView;
        this.logoImage = logoImage;
        this.placeholderText = placeholderText;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static ShoppingMainScreenLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShoppingMainScreenLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_main_screen_layout, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * All five IDs must be present.
     */
    public static ShoppingMainScreenLayoutBinding bind(View rootView) {
        int viewId;
        // Lookup order is list_layout, logo_image, placeholder_text, recycler_view, toolbar. For
        // example, with both recycler_view and toolbar absent, the message names recycler_view
        // because the chain stops there.
        viewId = R.id.list_layout;
        LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.list_layout);
        if (listLayout != null) {
            viewId = R.id.logo_image;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo_image);
            if (logoImage != null) {
                viewId = R.id.placeholder_text;
                TextView placeholderText = (TextView) ViewBindings.findChildViewById(rootView, R.id.placeholder_text);
                if (placeholderText != null) {
                    viewId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                    if (recyclerView != null) {
                        viewId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // A root of any type other than ConstraintLayout throws
                            // ClassCastException here, after all five children were found.
                            return new ShoppingMainScreenLayoutBinding((ConstraintLayout)rootView,
                                    listLayout, recyclerView, toolbar, logoImage, placeholderText);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
