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

/**
 * Exposes six LinearLayouts of a FrameLayout-rooted layout. Eight further views must be present
 * but are not kept.
 */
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
        // The inflater does not attach. A true attachToParent requires a non-null parent.
        View root = inflater.inflate(2131492944, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityInterfaceBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception names the first missing view.
        int id;
        missingId:
        {
            id = 2131296389;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296389);
            if (headerLayout == null) {
                break missingId;
            }

            // FragmentCertifiedManufacturerInfoBinding also binds these three IDs as text fields.
            // Here they only have to exist and be TextViews, since a view of another type fails
            // the cast.
            id = 2131296422;
            if ((TextView) ViewBindings.findChildViewById(rootView, 2131296422) == null) {
                break missingId;
            }

            id = 2131296426;
            if ((TextView) ViewBindings.findChildViewById(rootView, 2131296426) == null) {
                break missingId;
            }

            id = 2131296427;
            if ((TextView) ViewBindings.findChildViewById(rootView, 2131296427) == null) {
                break missingId;
            }

            id = 2131296559;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296559);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131296657;
            // Checked only for presence and type. No field keeps this ImageView.
            if ((ImageView) ViewBindings.findChildViewById(rootView, 2131296657) == null) {
                break missingId;
            }

            id = 2131296669;
            LinearLayout listLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296669);
            if (listLayout == null) {
                break missingId;
            }

            id = 2131296741;
            LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296741);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131297033;
            if ((TextView) ViewBindings.findChildViewById(rootView, 2131297033) == null) {
                break missingId;
            }

            id = 2131297074;
            LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297074);
            if (actionLayout == null) {
                break missingId;
            }

            // These lookups are not cast, so a view of any type with these IDs satisfies them. The
            // first and third are also required by FragmentCertifiedManufacturerInfoBinding.
            id = 2131297089;
            if (ViewBindings.findChildViewById(rootView, 2131297089) == null) {
                break missingId;
            }

            id = 2131297090;
            if (ViewBindings.findChildViewById(rootView, 2131297090) == null) {
                break missingId;
            }

            id = 2131297091;
            if (ViewBindings.findChildViewById(rootView, 2131297091) == null) {
                break missingId;
            }

            id = 2131297113;
            LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131297113);
            if (bottomLayout == null) {
                break missingId;
            }

            // Only the six layouts are passed on. The root must be a FrameLayout or the cast
            // fails.
            return new FragmentCommunityInterfaceBinding((FrameLayout) rootView, headerLayout, contentLayout,
                    listLayout, footerLayout, actionLayout, bottomLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
