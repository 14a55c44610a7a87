/*
 * Binds a layout with two FrameLayout containers, of which only the one under content_frame is
 * required. There is no inflate here, so bind works on a view the caller already has. It throws
 * NullPointerException naming content_frame when that container is absent.
 */
package com.renmetro.fodmap.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import com.renmetro.fodmap.R;

public final class ContentCategoryListBinding {
    public final FrameLayout firstContainer;

    public final FrameLayout secondContainer;

    public ContentCategoryListBinding(FrameLayout firstContainer, FrameLayout secondContainer) {
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
    }

    public static ContentCategoryListBinding bind(View view) {
        // bottomNavigation holds the content_frame container, which becomes firstContainer.
        FrameLayout bottomNavigation = (FrameLayout) ViewBindings.findChildViewById(view,
                R.id.content_frame);
        if (bottomNavigation == null) {
            String missingId = view.getResources().getResourceName(R.id.content_frame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // This container is optional and may be null.
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view,
                    R.id.second_container_2);
            // secondContainer may be null, so callers must check it before use.
            return new ContentCategoryListBinding(bottomNavigation, container);
        }
    }
}
