/*
 * Binds the recipe-category-list layout, whose only required child is a RecyclerView, to a holder
 * that also keeps the ConstraintLayout root. inflate produces the tree and hands it to bind, which
 * throws naming recycler_view_2 when the list is absent.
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

public final class FragmentRecipeCategoryListBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentRecipeCategoryListBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull RecyclerView recyclerView) {
        this.root = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentRecipeCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecipeCategoryListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; attaching when attachToParent
        // is true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recipe_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecipeCategoryListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The category list uses the same id, but this lookup searches only under rootView, so
            // the shared name causes no clash.
            id = R.id.recycler_view_2;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view_2);
            if (recyclerView == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, or it throws ClassCastException.
            return new FragmentRecipeCategoryListBinding((ConstraintLayout) rootView, recyclerView);
        }
        // Reached only when the list was missing; the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
