/*
 * Binds the guide filter layout, holding its list view and toolbar next to the ConstraintLayout
 * root. inflate produces the layout and calls bind. bind resolves the list view and then the
 * toolbar by ID, failing with a NullPointerException that names the first view it cannot find.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class ActivityGuideFilterBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final Toolbar toolbar;

    public ActivityGuideFilterBinding(@NonNull ConstraintLayout rootView,
        @NonNull ListView listView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityGuideFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always deferred past this call, so the returned view is the layout root
        // that bind expects.
        View root = inflater.inflate(R.layout.activity_guide_filter, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideFilterBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Each failed lookup leaves this block early. The list view is checked first, so it is the
        // one named when both views are absent.
        missingId: {
            id = R.id.list_view;
            ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Casting here means a root of another type fails only after both children were found.
            return new ActivityGuideFilterBinding((ConstraintLayout) rootView, listView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
