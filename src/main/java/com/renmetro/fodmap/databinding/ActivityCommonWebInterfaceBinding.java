/*
 * Binds the shared web interface layout, whose content frame and toolbar are wrapped with the
 * root. inflate creates the layout and defers to bind, which checks each required child by ID and
 * throws a NullPointerException naming the first one not found.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class ActivityCommonWebInterfaceBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The root comes last here, after contentFrame and toolbar. Callers must follow this order.
     */
    public ActivityCommonWebInterfaceBinding(@NonNull FrameLayout contentFrame,
        @NonNull Toolbar toolbar, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCommonWebInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonWebInterfaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_common_web_interface, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonWebInterfaceBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup. A root that is not a ConstraintLayout fails with a
        // ClassCastException even when both children exist.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // The toolbar is checked before the content frame. If both are absent, the error names the
        // toolbar's ID.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.content_frame_2;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            return new ActivityCommonWebInterfaceBinding(contentFrame, toolbar, root);
        }
        // getResourceName turns the numeric ID into its resource name, so the message carries a
        // readable identifier instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
