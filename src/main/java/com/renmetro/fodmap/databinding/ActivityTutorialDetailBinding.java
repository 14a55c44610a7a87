/*
 * Binds the tutorial detail layout to its TabLayout and ViewPager2 plus the ConstraintLayout root.
 * inflate loads the layout and calls bind. bind resolves three child IDs in order and returns the
 * binding only when all of them are present; otherwise it throws with the absent ID's name.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renmetro.fodmap.R;

public final class ActivityTutorialDetailBinding {
    /**
     * The root is exposed under the name root, not rootView or rootLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public ActivityTutorialDetailBinding(@NonNull ConstraintLayout rootView,
        @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityTutorialDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorialDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only. Attachment follows separately, so bind always gets
        // the layout root.
        View root = inflater.inflate(R.layout.activity_tutorial_detail, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTutorialDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Order is tab layout, then text_view_3, then view pager. A failure exits with that view's
        // ID in id.
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // This text view must exist for bind to succeed, though only the tab layout and view
            // pager are kept.
            id = R.id.text_view_3;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed.
            return new ActivityTutorialDetailBinding((ConstraintLayout) rootView, tabLayout,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
