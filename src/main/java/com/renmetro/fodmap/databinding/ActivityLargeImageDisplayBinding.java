/*
 * Binds the large image screen, whose only kept child is a Volley NetworkImageView. inflate loads
 * the layout and calls bind. bind casts the root, finds the image view by ID, and either returns
 * the pair or throws with that ID's resource name.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.R;

public final class ActivityLargeImageDisplayBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final NetworkImageView imageView;

    public ActivityLargeImageDisplayBinding(@NonNull ConstraintLayout rootView,
        @NonNull NetworkImageView imageView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static ActivityLargeImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLargeImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params here. Attachment happens separately so bind gets
        // the layout root.
        View root = inflater.inflate(R.layout.activity_large_image_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLargeImageDisplayBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup. A root that is not a ConstraintLayout throws a
        // ClassCastException even if the image view exists.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // With a single lookup, any exit from this block means the image view was not found under
        // rootView.
        missingId: {
            id = R.id.image_view_3;
            NetworkImageView imageView = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            return new ActivityLargeImageDisplayBinding(root, imageView);
        }
        // Reaching this point means only R.id.image_view_3 can be held in id, so the message
        // always names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
