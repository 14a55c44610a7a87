/*
 * Binds the web view screen layout, keeping a content frame and a toolbar with its
 * ConstraintLayout root. inflate loads the layout and calls bind. bind looks up the frame and then
 * the toolbar, and builds the binding or throws a NullPointerException naming the first absent ID.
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

public final class ActivityWebViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Parameters put the root last, after contentFrame and toolbar, and bind passes them in that
     * order.
     */
    public ActivityWebViewBinding(@NonNull FrameLayout contentFrame,
        @NonNull Toolbar toolbar, @NonNull ConstraintLayout rootView) {
        this.rootLayout = rootView;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated root, not the parent, reaches bind.
        View root = inflater.inflate(R.layout.activity_web_view, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWebViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // The content frame is checked before the toolbar. If both are absent, R.id.content_frame
        // is the ID reported.
        missingId: {
            id = R.id.content_frame;
            FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens only after both children were found.
            return new ActivityWebViewBinding(contentFrame, toolbar, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
