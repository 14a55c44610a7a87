/*
 * Wraps the inflated activity_category_list layout so callers reach its CoordinatorLayout root and
 * required Toolbar through fields instead of id lookups. Both inflate overloads end in bind, which
 * finds the toolbar under the root and throws if it is absent, so a binding made by bind never
 * holds a null toolbar.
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

import com.renmetro.fodmap.R;

/**
 * Binding for activity_category_list: the toolbar over the included content_category_list, whose
 * containers ContentCategoryListBinding binds from root.
 */
public final class ActivityCategoryListBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final Toolbar toolbar;

    public ActivityCategoryListBinding(@NonNull CoordinatorLayout root, @NonNull Toolbar toolbar) {
        this.root = root;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout's root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false here because the view is added by addView below. That
        // way the returned view is the layout's own root, not the parent.
        View root = inflater.inflate(R.layout.activity_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoryListBinding bind(@NonNull View rootView) {
        int id = R.id.toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            // getResourceName turns the int id into its full resource name, so the error message
            // names the missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the layout's top view is a CoordinatorLayout; any other root type
        // throws ClassCastException.
        return new ActivityCategoryListBinding((CoordinatorLayout) rootView, toolbar);
    }
}
