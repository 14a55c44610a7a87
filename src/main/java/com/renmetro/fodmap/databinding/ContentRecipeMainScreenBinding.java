/*
 * Binds a layout with a required FrameLayout under content_frame and an optional one under
 * second_container_2, exposed as firstContainer and secondContainer. There is no inflate here:
 * bind receives a view that already exists and neither casts nor stores that root.
 */
package com.renmetro.fodmap.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import com.renmetro.fodmap.R;

public final class ContentRecipeMainScreenBinding {
    public final FrameLayout firstContainer;

    public final FrameLayout secondContainer;

    public ContentRecipeMainScreenBinding(FrameLayout firstContainer, FrameLayout secondContainer) {
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
    }

    public static ContentRecipeMainScreenBinding bind(View view) {
        // A missing content_frame is the only failure case, and the message carries its resource
        // name.
        FrameLayout bottomNavigation = (FrameLayout) ViewBindings.findChildViewById(view,
                R.id.content_frame);
        if (bottomNavigation == null) {
            String missingId = view.getResources().getResourceName(R.id.content_frame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // This container is optional and may be null.
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view,
                    R.id.second_container_2);
            // second_container_2 is looked up without a presence check, so secondContainer is null
            // whenever the layout lacks it.
            return new ContentRecipeMainScreenBinding(bottomNavigation, container);
        }
    }
}
