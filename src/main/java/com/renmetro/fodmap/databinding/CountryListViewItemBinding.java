package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps two of five required views; the others are checked and dropped.
 */
public final class CountryListViewItemBinding {
    public final TextView nameText;

    public final TextView codeText;

    public static CountryListViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CountryListViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean addToParent) {
        // attachToRoot is false, and addToParent true requires a non-null parent.
        View view = inflater.inflate( 2131492920, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public CountryListViewItemBinding(TextView nameText,
            TextView codeText) {
        this.nameText = nameText;
        this.codeText = codeText;
    }

    public static CountryListViewItemBinding bind(View view) {
        int id;
        // The recorded id is the first view found missing in this order, and it is used in the
        // error message.
        missingId: {
            id =  2131296482;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view,  2131296482);
            if (nameText == null) {
                break missingId;
            }

            id =  2131296518;
            // Required though not stored: bind throws if it is missing.
            View view2 = ViewBindings.findChildViewById(view,  2131296518);
            if (view2 == null) {
                break missingId;
            }

            id =  2131296576;
            // codeText is the third lookup, so its absence is reported only if the two views
            // before it exist.
            TextView codeText = (TextView) ViewBindings.findChildViewById(view,  2131296576);
            if (codeText == null) {
                break missingId;
            }

            id =  2131296655;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view,  2131296655);
            if (imageView == null) {
                break missingId;
            }

            id =  2131296694;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,  2131296694);
            if (linearLayout == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            return new CountryListViewItemBinding(nameText, codeText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
