/*
 * Binds one shopping list row: a check box, a network-loaded thumbnail and two text lines. inflate
 * creates the row and delegates to bind. bind resolves the four children in a fixed order and
 * throws a NullPointerException naming the first absent ID. The object holds only the children,
 * not the root view, so a caller that needs the row itself must keep the view it inflated or
 * bound.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.R;

public final class ShoppingListItemRowBinding {
    public final CheckBox checkBox;

    public final NetworkImageView thumbnailImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public ShoppingListItemRowBinding(CheckBox checkBox, NetworkImageView thumbnailImage, TextView titleText,
                                      TextView subtitleText) {
        this.checkBox = checkBox;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ShoppingListItemRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShoppingListItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.shopping_list_item_row, parent, false);
        // A true attachToParent requires a non-null parent; the view is added only after
        // inflation, not by the inflater.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ShoppingListItemRowBinding bind(View rootView) {
        int viewId;
        // Lookup order is checkbox, thumbnail_image, item_title_text, item_subtitle_text. When
        // several are missing, only the earliest in this order is reported.
        viewId = R.id.checkbox;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.checkbox);
        if (checkBox != null) {
            viewId = R.id.thumbnail_image;
            // The cast expects thumbnail_image to be a Volley NetworkImageView; a plain ImageView
            // under that ID throws ClassCastException.
            NetworkImageView thumbnailImage = (NetworkImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnail_image);
            if (thumbnailImage != null) {
                viewId = R.id.item_title_text;
                // The field names drop the item_ prefix: titleText holds item_title_text and
                // subtitleText holds item_subtitle_text.
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_title_text);
                if (titleText != null) {
                    viewId = R.id.item_subtitle_text;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_subtitle_text);
                    if (subtitleText != null) {
                        // The root is not kept, but it must still be a ConstraintLayout.
                        ConstraintLayout root = (ConstraintLayout)rootView;
                        return new ShoppingListItemRowBinding(checkBox,
                                thumbnailImage, titleText, subtitleText);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
