/*
 * Binds the food-list layout: a ConstraintLayout root with two LinearProgressIndicators, a
 * RecyclerView and a TextView, all required. inflate builds the tree and defers to bind. bind
 * checks loading_indicator, secondary_indicator, recycler_view and empty_text in that order and
 * throws naming the first missing id. The list is reachable through both the recyclerView field
 * and getListView, which return the same object.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.renmetro.fodmap.R;

public final class FragmentFoodListBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearProgressIndicator progressBarLoading;

    @NonNull
    public final LinearProgressIndicator indicatorView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyTextView;

    /**
     * Parameter names differ from the fields: loadingIndicator goes to progressBarLoading,
     * secondaryIndicator to indicatorView and emptyText to emptyTextView. Both indicators have the
     * same type, so passing them in swapped order compiles and silently swaps them.
     */
    public FragmentFoodListBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull LinearProgressIndicator loadingIndicator,
                                   @NonNull LinearProgressIndicator secondaryIndicator,
                                   @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        this.root = rootView;
        this.progressBarLoading = loadingIndicator;
        this.indicatorView = secondaryIndicator;
        this.recyclerView = recyclerView;
        this.emptyTextView = emptyText;
    }

    /** The list, under the name the list screens read. */
    @NonNull
    public RecyclerView getListView() {
        return recyclerView;
    }

    @NonNull
    public static FragmentFoodListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFoodListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind; attaching by hand when
        // attachToParent is true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_food_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFoodListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.loading_indicator;
            // Only the id tells the two indicators apart, since they share a type; mixing up the
            // two ids would still compile and bind each to the other field.
            LinearProgressIndicator loadingIndicator = (LinearProgressIndicator) ViewBindings
                    .findChildViewById(rootView, R.id.loading_indicator);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.secondary_indicator;
            LinearProgressIndicator secondaryIndicator = (LinearProgressIndicator) ViewBindings
                    .findChildViewById(rootView, R.id.secondary_indicator);
            if (secondaryIndicator == null) {
                break missingId;
            }

            // This list uses the id recycler_view, while the category lists use recycler_view_2.
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_text);
            if (emptyText == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, or it throws ClassCastException.
            return new FragmentFoodListBinding((ConstraintLayout) rootView, loadingIndicator,
                    secondaryIndicator, recyclerView, emptyText);
        }
        // Reached only through a break; the message names the first id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
