/*
 * Binds a list-row layout and exposes a name TextView and a code TextView. inflate builds the
 * detached row and passes it to bind. bind requires five child IDs in order, throwing
 * NullPointerException at the first absent one, and then requires the root to cast to
 * ConstraintLayout. A plain View, an ImageView and a LinearLayout are checked for presence only
 * and not kept, and the root is not kept either.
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
import com.renmetro.fodmap.R;

public final class CountryListViewItemBinding {
    public final TextView nameText;

    public final TextView codeText;

    public static CountryListViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CountryListViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean addToParent) {
        // Passing attachToRoot false returns the row root itself for bind. If addToParent is true
        // and parent is null, addView throws.
        View view = inflater.inflate( R.layout.country_list_view_item, parent, false);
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
        // The ID is stored before each lookup so a break can report it. A row missing only
        // code_text passes name_text_2 and view2, then fails with code_text named in the message.
        missingId: {
            id =  R.id.name_text_2;
            TextView nameText = (TextView) ViewBindings.findChildViewById(view,  R.id.name_text_2);
            if (nameText == null) {
                break missingId;
            }

            id =  R.id.view2;
            View view2 = ViewBindings.findChildViewById(view,  R.id.view2);
            if (view2 == null) {
                break missingId;
            }

            id =  R.id.code_text;
            TextView codeText = (TextView) ViewBindings.findChildViewById(view,  R.id.code_text);
            if (codeText == null) {
                break missingId;
            }

            id =  R.id.image_view_2;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view,  R.id.image_view_2);
            if (imageView == null) {
                break missingId;
            }

            id =  R.id.linear_layout_3;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,  R.id.linear_layout_3);
            if (linearLayout == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            // nameText comes from name_text_2 and codeText from code_text.
            return new CountryListViewItemBinding(nameText, codeText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
