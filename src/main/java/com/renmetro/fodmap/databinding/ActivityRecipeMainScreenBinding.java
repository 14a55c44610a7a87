/*
 * Binds the recipe main screen: a toolbar and two frame containers under a CoordinatorLayout root.
 * inflate loads the layout and calls bind, which verifies four children by ID in a fixed order. It
 * builds the binding only if all four are present; otherwise it throws a NullPointerException
 * naming the first child not found.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.renmetro.fodmap.R;

/**
 * The toolbar and the two containers of the recipe screens are kept. The fragment container is
 * required by bind but not stored.
 */
public final class ActivityRecipeMainScreenBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout recipeMainRootContainer;

    @NonNull
    public final FrameLayout recipeListContainer;

    public ActivityRecipeMainScreenBinding(@NonNull CoordinatorLayout rootView,
        @NonNull Toolbar toolbar, @NonNull FrameLayout recipeMainRootContainer,
        @NonNull FrameLayout recipeListContainer) {
        this.rootLayout = rootView;
        this.toolbar = toolbar;
        this.recipeMainRootContainer = recipeMainRootContainer;
        this.recipeListContainer = recipeListContainer;
    }

    @NonNull
    public static ActivityRecipeMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecipeMainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. The view is attached below if requested, so
        // bind sees the inflated root.
        View root = inflater.inflate(R.layout.activity_recipe_main_screen, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecipeMainScreenBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // The fragment container is checked first, then the toolbar, the root container and the
        // list container. The first that fails leaves the block with its ID in id.
        missingId: {
            // The fragment container has to be present for bind to succeed, even though the
            // binding keeps no reference to it.
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.recipe_main_root_container;
            FrameLayout recipeMainRootContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (recipeMainRootContainer == null) {
                break missingId;
            }

            id = R.id.recipe_list_container;
            FrameLayout recipeListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (recipeListContainer == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed. A wrong root type surfaces
            // after the view checks, not before them.
            return new ActivityRecipeMainScreenBinding((CoordinatorLayout) rootView, toolbar,
                recipeMainRootContainer, recipeListContainer);
        }
        // For example, if only recipe_list_container is absent, the three earlier lookups succeed,
        // id ends as R.id.recipe_list_container, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
