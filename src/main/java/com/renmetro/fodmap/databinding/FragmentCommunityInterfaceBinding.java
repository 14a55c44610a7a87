/*
 * Binds the community-interface layout and keeps its FrameLayout root and six LinearLayouts for
 * callers. bind checks fourteen child ids in a fixed order. Six of them become fields; four text
 * views, an image and three dividers are only verified to exist. A missing view of either kind
 * makes bind throw a NullPointerException that names the first absent id. inflate always goes
 * through bind, so every inflated layout is fully checked.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.renmetro.fodmap.R;

public final class FragmentCommunityInterfaceBinding {

    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Stores the views as passed, with no lookup or check, so a holder built directly carries
     * whatever views the caller supplies.
     */
    public FragmentCommunityInterfaceBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout listLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout actionLayout,
            @NonNull LinearLayout bottomLayout) {
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public static FragmentCommunityInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityInterfaceBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; when attachToParent is true the
        // root is added by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_community_interface, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityInterfaceBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, and the first break leaves the block with it set; a layout
        // missing both community_image and divider_top therefore reports community_image, the
        // earlier check.
        int id;
        missingId:
        {
            id = R.id.community_header_layout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.community_header_layout);
            if (headerLayout == null) {
                break missingId;
            }

            // These three texts are required but not stored; the TextView casts throw
            // ClassCastException if the layout uses another type under these ids.
            id = R.id.first_text_2;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.first_text_2) == null) {
                break missingId;
            }

            id = R.id.second_text;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.second_text) == null) {
                break missingId;
            }

            id = R.id.third_text;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.third_text) == null) {
                break missingId;
            }

            id = R.id.community_content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.community_content_layout);
            if (contentLayout == null) {
                break missingId;
            }

            // The image is checked only for presence, as an ImageView.
            id = R.id.community_image;
            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.community_image) == null) {
                break missingId;
            }

            id = R.id.community_list_layout;
            LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.community_list_layout);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.community_footer_layout;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.community_footer_layout);
            if (footerLayout == null) {
                break missingId;
            }

            // Like the header texts, this text must exist but gets no field.
            id = R.id.community_text;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.community_text) == null) {
                break missingId;
            }

            id = R.id.community_action_layout;
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.community_action_layout);
            if (actionLayout == null) {
                break missingId;
            }

            // Dividers are fetched as plain View, so any view type passes as long as the id
            // exists.
            id = R.id.divider_top;
            if (ViewBindings.findChildViewById(rootView, R.id.divider_top) == null) {
                break missingId;
            }

            id = R.id.divider_middle;
            if (ViewBindings.findChildViewById(rootView, R.id.divider_middle) == null) {
                break missingId;
            }

            id = R.id.divider_lower;
            if (ViewBindings.findChildViewById(rootView, R.id.divider_lower) == null) {
                break missingId;
            }

            // The bottom layout is checked last, after the dividers, so it is reported missing
            // only when everything before it was found.
            id = R.id.community_bottom_layout;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.community_bottom_layout);
            if (bottomLayout == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout, or it throws ClassCastException.
            return new FragmentCommunityInterfaceBinding((FrameLayout) rootView, headerLayout, contentLayout,
                    listLayout, footerLayout, actionLayout, bottomLayout);
        }
        // Converts the failed numeric id into its resource name and throws, so no holder with a
        // null field is ever returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
