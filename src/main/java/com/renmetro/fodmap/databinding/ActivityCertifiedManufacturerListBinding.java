/*
 * Binds the certified manufacturer list layout to typed view references. inflate loads the layout
 * and passes its root to bind, which looks up the recycler view and toolbar by ID and stores them
 * with the root in a holder whose fields never change. If either child is absent, bind throws
 * rather than returning a partial binding.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.renmetro.fodmap.R;

public final class ActivityCertifiedManufacturerListBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public ActivityCertifiedManufacturerListBinding(
        @NonNull CoordinatorLayout rootView, @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCertifiedManufacturerListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCertifiedManufacturerListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build matching layout params, but attaching is
        // left false and done below. That way bind always receives the inflated layout root and
        // not the parent.
        View root = inflater.inflate(R.layout.activity_certified_manufacturer_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCertifiedManufacturerListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // A failed lookup breaks out of this block to the error code after it. Reaching the return
        // means every required view was found.
        missingId: {
            id = R.id.recycler_view_2;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed. A missing child is therefore
            // reported before a root of the wrong type could raise a ClassCastException.
            return new ActivityCertifiedManufacturerListBinding((CoordinatorLayout) rootView,
                    recyclerView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
