/*
 * Binds a list-row layout that holds the ConstraintLayout root, two ImageViews, a name TextView
 * and a Volley NetworkImageView. inflate turns the layout resource into a detached root and hands
 * it to bind. bind resolves the five required child IDs one after another and only then builds the
 * binding. The first ID that cannot be found ends the walk with a NullPointerException whose
 * message carries that ID's resource name.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.R;

/**
 * Keeps the root and four of five required views. The LinearLayout is checked but not stored.
 */
public final class CertifiedManufacturerListViewItemBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TextView nameText;

    public final NetworkImageView logoImage;

    public static CertifiedManufacturerListViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CertifiedManufacturerListViewItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean addToParent) {
        // The inflater does not attach the view, so the layout's own root comes back. When
        // addToParent is true, parent must be non-null for addView.
        View view = inflater.inflate( R.layout.certified_manufacturer_list_view_item, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CertifiedManufacturerListViewItemBinding(ConstraintLayout rootLayout,
            ImageView firstImage, ImageView secondImage, TextView nameText,
            NetworkImageView logoImage) {
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.nameText = nameText;
        this.logoImage = logoImage;
    }

    public static CertifiedManufacturerListViewItemBinding bind(View view) {
        int id;
        // Breaking out of this block skips the return and reaches the throw with id holding the
        // last ID tried. If name_text is absent after both images were found, the message names
        // name_text.
        missingId: {
            id =  R.id.first_image;
            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view,  R.id.first_image);
            if (firstImage == null) {
                break missingId;
            }

            id =  R.id.second_image;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view,  R.id.second_image);
            if (secondImage == null) {
                break missingId;
            }

            id =  R.id.name_text;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view,  R.id.name_text);
            if (nameText == null) {
                break missingId;
            }

            id =  R.id.linear_layout_2;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,  R.id.linear_layout_2);
            if (linearLayout == null) {
                break missingId;
            }

            id =  R.id.image_view_3;
            // The NetworkImageView cast throws ClassCastException if the view behind this ID is of
            // another type.
            NetworkImageView logoImage = (NetworkImageView) ViewBindings.findChildViewById(view,  R.id.image_view_3);
            if (logoImage == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            // The root cast runs only after all five lookups have passed, so a wrong root type
            // shows up as ClassCastException rather than as a missing-ID error.
            return new CertifiedManufacturerListViewItemBinding(rootLayout,
                    firstImage, secondImage, nameText, logoImage);
        }
        // Converts the numeric ID into its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
