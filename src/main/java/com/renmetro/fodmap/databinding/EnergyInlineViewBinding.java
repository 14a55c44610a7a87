/*
 * Binds an inline layout of seven TextViews and one Button beneath a ConstraintLayout root, all
 * kept as public final fields. inflate builds the layout detached from any parent and passes it to
 * bind. bind resolves the eight child IDs in the same order as the constructor's parameters and
 * builds the binding only when all are present. A missing ID produces a NullPointerException
 * naming that ID; a root of another type produces ClassCastException at the constructor call.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class EnergyInlineViewBinding {
    /**
     * The field is named root while the constructor parameter is rootView; both refer to the
     * inflated root that bind received.
     */
    public final ConstraintLayout root;

    public final TextView firstText;

    public final Button actionButton;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public final TextView sixthText;

    public final TextView seventhText;

    public static EnergyInlineViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EnergyInlineViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean addToParent) {
        // attachToRoot is false so bind gets the layout root. Attaching it manually needs a
        // non-null parent.
        View view = inflater.inflate( R.layout.energy_inline_view, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public EnergyInlineViewBinding(ConstraintLayout rootView, TextView firstText,
            Button actionButton, TextView secondText, TextView thirdText, TextView fourthText,
            TextView fifthText, TextView sixthText, TextView seventhText) {
        this.root = rootView;
        this.firstText = firstText;
        this.actionButton = actionButton;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }

    public static EnergyInlineViewBinding bind(View view) {
        int id;
        // id is overwritten before each lookup. If sixth_text_2 is absent, the six lookups before
        // it succeed, the seventh returns null, and the message names sixth_text_2.
        missingId: {
            id =  R.id.first_text;
            TextView firstText = (TextView) ViewBindings.findChildViewById(view,  R.id.first_text);
            if (firstText == null) {
                break missingId;
            }

            id =  R.id.text_view_3;
            // The view under text_view_3 is cast to Button. A plain TextView there throws
            // ClassCastException, while any Button subclass is accepted.
            Button actionButton = (Button) ViewBindings.findChildViewById(view,  R.id.text_view_3);
            if (actionButton == null) {
                break missingId;
            }

            id =  R.id.second_text_2;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view,  R.id.second_text_2);
            if (secondText == null) {
                break missingId;
            }

            id =  R.id.third_text_2;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(view,  R.id.third_text_2);
            if (thirdText == null) {
                break missingId;
            }

            id =  R.id.fourth_text_2;
            TextView fourthText = (TextView) ViewBindings.findChildViewById(view,  R.id.fourth_text_2);
            if (fourthText == null) {
                break missingId;
            }

            id =  R.id.fifth_text_2;
            TextView fifthText = (TextView) ViewBindings.findChildViewById(view,  R.id.fifth_text_2);
            if (fifthText == null) {
                break missingId;
            }

            id =  R.id.sixth_text_2;
            TextView sixthText = (TextView) ViewBindings.findChildViewById(view,  R.id.sixth_text_2);
            if (sixthText == null) {
                break missingId;
            }

            id =  R.id.seventh_text_2;
            TextView seventhText = (TextView) ViewBindings.findChildViewById(view,  R.id.seventh_text_2);
            if (seventhText == null) {
                break missingId;
            }

            // The root cast happens only here, after all eight lookups, so a wrong root type shows
            // up as ClassCastException rather than as a missing-ID error.
            return new EnergyInlineViewBinding((ConstraintLayout) view, firstText, actionButton,
                    secondText, thirdText, fourthText, fifthText, sixthText, seventhText);
        }
        // Only the first missing ID is reported, even if several views are absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
