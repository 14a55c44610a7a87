/*
 * Binds the guide-detail layout and exposes its FrameLayout root and the LinearLayout that holds
 * the content. bind requires both the content layout and a ScrollView under detail_scroll_view,
 * but keeps only the former. inflate builds the tree and always goes through bind.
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

public final class FragmentGuideDetailBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    public FragmentGuideDetailBinding(@NonNull FrameLayout rootView,
                                      @NonNull LinearLayout contentLayout) {
        this.root = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGuideDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; with attachToParent true the
        // root is added by hand, so the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_guide_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGuideDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The content layout is checked before the scroll view, so with both missing only
            // content_layout_2 is reported.
            id = R.id.content_layout_2;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout_2);
            if (contentLayout == null) {
                break missingId;
            }

            // The scroll view is required though not stored; bind fails if it is absent, and a
            // non-ScrollView under this id throws ClassCastException.
            id = R.id.detail_scroll_view;
            if ((ScrollView) ViewBindings.findChildViewById(rootView, R.id.detail_scroll_view) == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout, or it throws ClassCastException.
            return new FragmentGuideDetailBinding((FrameLayout) rootView, contentLayout);
        }
        // Converts the failed id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
