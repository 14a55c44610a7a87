/*
 * Validates the calendar-day layout rather than exposing it. bind checks that a LinearLayout and a
 * TextView with the expected IDs exist and that the root casts to ConstraintLayout, then returns
 * an instance that holds no fields. inflate builds the root from the layout resource and forwards
 * it to bind, so inflation fails with the same exceptions when the layout lacks either view.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class CalendarDayLayoutBinding {
    public static CalendarDayLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarDayLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean addToParent) {
        View view = inflater.inflate( R.layout.calendar_day_layout, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CalendarDayLayoutBinding bind(View view) {
        int id;
        // The break targets this label so that id, set before each lookup, carries the missing
        // view's ID to the message below.
        missingId: {
            id =  R.id.linear_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,  R.id.linear_layout);
            if (linearLayout == null) {
                break missingId;
            }

            id =  R.id.text_view_2;
            TextView textView = (TextView) ViewBindings.findChildViewById(view,  R.id.text_view_2);
            if (textView == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            // The binding has no fields, so a successful call only confirms that the layout
            // matched.
            return new CalendarDayLayoutBinding();
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
