/*
 * Binds a list-row layout and exposes two TextViews and a Volley NetworkImageView, which the row's
 * owner can fill from data. inflate creates the row from its layout resource, optionally adds it
 * to a parent, then calls bind. bind requires six child IDs, checked in order, and stops at the
 * first absent one by throwing NullPointerException with its resource name. A plain View, an
 * ImageView and a LinearLayout are among those checked but are not kept. The root is cast to
 * ConstraintLayout but not stored in the binding.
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

public final class CatgeoryListViewItemBinding {
    public final TextView firstTextView;

    public final TextView secondTextView;

    public final NetworkImageView networkImage;

    public static CatgeoryListViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the row root itself. Adding it to the parent
     * afterwards is the caller's choice and needs a non-null parent.
     */
    public static CatgeoryListViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean addToParent) {
        View view = inflater.inflate( R.layout.catgeory_list_view_item, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CatgeoryListViewItemBinding(TextView firstTextView,
            TextView secondTextView, NetworkImageView networkImage) {
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.networkImage = networkImage;
    }

    public static CatgeoryListViewItemBinding bind(View view) {
        int id;
        // Each lookup first records its ID in id. A failure at image_view_3, for example, leaves
        // id equal to R.id.image_view_3 when control breaks out to the throw.
        missingId: {
            id =  R.id.view2;
            View view2 = ViewBindings.findChildViewById(view,  R.id.view2);
            if (view2 == null) {
                break missingId;
            }

            id =  R.id.first_text_view;
            TextView firstTextView = (TextView) ViewBindings.findChildViewById(view,  R.id.first_text_view);
            if (firstTextView == null) {
                break missingId;
            }

            id =  R.id.second_text_view;
            TextView secondTextView = (TextView) ViewBindings.findChildViewById(view,  R.id.second_text_view);
            if (secondTextView == null) {
                break missingId;
            }

            id =  R.id.image_view_2;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view,  R.id.image_view_2);
            if (imageView == null) {
                break missingId;
            }

            id =  R.id.image_view_3;
            // Casting to NetworkImageView throws ClassCastException if the view under this ID is a
            // plain ImageView.
            NetworkImageView networkImage = (NetworkImageView) ViewBindings.findChildViewById(view,  R.id.image_view_3);
            if (networkImage == null) {
                break missingId;
            }

            id =  R.id.linear_layout_3;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,  R.id.linear_layout_3);
            if (linearLayout == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            // Only the three views passed here can be reached through the binding; the root and
            // the other checked views are not kept.
            return new CatgeoryListViewItemBinding(firstTextView,
                    secondTextView, networkImage);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
