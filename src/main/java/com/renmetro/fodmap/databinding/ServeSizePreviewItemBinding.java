/*
 * Wraps one inflated preview item: a ConstraintLayout root holding one image view and one text
 * view. Either inflate overload builds the view tree and passes it to bind. bind finds both
 * children by ID and throws a NullPointerException naming the first one it cannot find. Callers
 * that already have the view call bind directly.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class ServeSizePreviewItemBinding {
    public final ConstraintLayout root;

    public final ImageView previewImage;

    public final TextView previewText;

    /**
     * The root comes last in the parameter list, after the image and text views it contains,
     * unlike the field order.
     */
    public ServeSizePreviewItemBinding(ImageView previewImage, TextView previewText,
                                       ConstraintLayout rootView) {
        this.root = rootView;
        this.previewImage = previewImage;
        this.previewText = previewText;
    }

    public static ServeSizePreviewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ServeSizePreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching
        // happens separately below, so attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.serve_size_preview_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ServeSizePreviewItemBinding bind(View rootView) {
        int viewId;
        // viewId always holds the ID being looked up, so when the chain breaks the exception names
        // that view. For example, with preview_image found and preview_text absent, the message
        // ends with the preview_text resource name.
        viewId = R.id.preview_image;
        ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.preview_image);
        if (previewImage != null) {
            viewId = R.id.preview_text;
            TextView previewText = (TextView) ViewBindings.findChildViewById(rootView, R.id.preview_text);
            if (previewText != null) {
                // The cast throws ClassCastException if the layout's root is not a
                // ConstraintLayout.
                return new ServeSizePreviewItemBinding(previewImage, previewText, (ConstraintLayout)rootView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
