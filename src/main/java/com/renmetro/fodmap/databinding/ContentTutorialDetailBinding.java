/*
 * Confirms that a tutorial-detail layout has a ConstraintLayout root and returns an instance with
 * no fields. inflate creates that root from the layout resource and passes it to bind. Child views
 * are never looked up, so any content beneath the root is accepted.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class ContentTutorialDetailBinding {
    public static ContentTutorialDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With addToParent true, parent must be non-null. The inflater itself never attaches the view,
     * so the manual addView happens at most once.
     */
    public static ContentTutorialDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean addToParent) {
        View view = inflater.inflate( R.layout.content_tutorial_detail, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ContentTutorialDetailBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view must be a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new ContentTutorialDetailBinding();
    }
}
