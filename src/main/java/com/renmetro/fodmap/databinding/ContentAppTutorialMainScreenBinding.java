/*
 * Checks that a tutorial-screen layout's root is a ConstraintLayout and returns an instance with
 * no fields; inflate builds that root from its layout resource first. No child views are looked
 * up, so the only failures are a null root, a root of another type, or a null parent when
 * addToParent is true.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class ContentAppTutorialMainScreenBinding {
    public static ContentAppTutorialMainScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContentAppTutorialMainScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean addToParent) {
        View view = inflater.inflate( R.layout.content_app_tutorial_main_screen, parent, false);
        if (addToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * bind can also be called on an existing view. Given null, it throws NullPointerException with
     * the message rootView before the cast is attempted.
     */
    public static ContentAppTutorialMainScreenBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root view must be a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new ContentAppTutorialMainScreenBinding();
    }
}
