/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView under recycler_view_2, and
 * exposes both. inflate builds the root from the layout resource, optionally attaches it to a
 * parent, and hands it to bind, which performs the single required lookup.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.renmetro.fodmap.R;

public final class FragmentAboutContentListBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public static FragmentAboutContentListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAboutContentListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean addToParent) {
        // attachToRoot false returns the layout's own root. addToParent true requires a non-null
        // parent.
        View view = inflater.inflate( R.layout.fragment_about_content_list, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public FragmentAboutContentListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public static FragmentAboutContentListBinding bind(View view) {
        // With only one required view, an if/else takes the place of the labeled block. A null
        // lookup throws NullPointerException naming recycler_view_2.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view,  R.id.recycler_view_2);
        if (recyclerView == null) {
            String missingId = view.getResources().getResourceName(R.id.recycler_view_2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new FragmentAboutContentListBinding((ConstraintLayout) view, recyclerView);
        }
    }
}
