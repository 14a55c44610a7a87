/*
 * Binds the category-list layout, whose single required child is a RecyclerView, to a holder that
 * exposes it together with the ConstraintLayout root. inflate builds the layout and defers to
 * bind, which throws and names the id when the list is absent.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.renmetro.fodmap.R;

public final class FragmentCategoryListBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCategoryListBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root that bind needs; a true
        // attachToParent then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The list is looked up under recycler_view_2; renaming that id in the layout makes
            // bind throw.
            id = R.id.recycler_view_2;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_2);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, or it throws ClassCastException.
            return new FragmentCategoryListBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Reached only when the lookup failed; the message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
