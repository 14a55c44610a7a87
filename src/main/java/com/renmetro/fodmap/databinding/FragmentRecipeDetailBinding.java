/*
 * Binds the recipe-detail layout and exposes its FrameLayout root and a content LinearLayout. bind
 * requires content_layout_3 and a ScrollView under detail_scroll_view, keeps only the first, and
 * throws naming the first absent id. inflate always routes the new tree through bind.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.renmetro.fodmap.R;

public final class FragmentRecipeDetailBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    public FragmentRecipeDetailBinding(@NonNull FrameLayout rootView,
                                       @NonNull LinearLayout contentLayout) {
        this.root = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static FragmentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; attaching by hand needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_recipe_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecipeDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // content_layout_3 is checked before the scroll view, so with both missing only this
            // id is reported.
            id = R.id.content_layout_3;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout_3);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.detail_scroll_view;
            if ((ScrollView) ViewBindings.findChildViewById(rootView, R.id.detail_scroll_view) == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout, or it throws ClassCastException.
            return new FragmentRecipeDetailBinding((FrameLayout) rootView, contentLayout);
        }
        // Converts the failed id into its resource name and throws, so no partly bound holder is
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
