package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Same shape and same RecyclerView ID as FragmentCategoryListBinding, but built from a different
 * layout.
 */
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
        // The inflater does not attach. A non-null parent only supplies layout params, and a true
        // attachToParent requires one.
        View root = inflater.inflate(2131492948, parent, false);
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
            // The only required view. If it is missing, the exception names its resource.
            id = 2131296873;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131296873);
            if (recyclerView == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout makes this cast fail.
            return new FragmentRecipeCategoryListBinding((ConstraintLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
