/*
 * inflate() builds the acitivity_start_the_diest_main_screen layout, and bind() looks up its
 * toolbar and five buttons in a fixed order, returning a binding only when all six are found. The
 * first missing view ends the search and becomes a NullPointerException whose message names that
 * view's resource. The constructor does no checks of its own, so views passed to it directly are
 * taken as they are.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

/**
 * Binds acitivity_start_the_diest_main_screen: a toolbar and one button for each topic of the diet.
 */
public final class AcitivityStartTheDiestMainScreenBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final Button buttonTwo;

    @NonNull
    public final Button buttonThree;

    @NonNull
    public final Button buttonFour;

    @NonNull
    public final Button buttonFive;

    public AcitivityStartTheDiestMainScreenBinding(@NonNull ConstraintLayout root,
            @NonNull Toolbar toolbar,
            @NonNull Button buttonOne,
            @NonNull Button buttonTwo,
            @NonNull Button buttonThree,
            @NonNull Button buttonFour,
            @NonNull Button buttonFive) {
        this.root = root;
        this.toolbar = toolbar;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
    }

    @NonNull
    public static AcitivityStartTheDiestMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcitivityStartTheDiestMainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching, so it can supply the root's layout
        // parameters. The attach step that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.acitivity_start_the_diest_main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AcitivityStartTheDiestMainScreenBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Any break jumps past the end of this block and skips the return, with id still set to
        // the view just looked up.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // This is reached only when the toolbar was found; each later lookup is reached only
            // when every earlier one succeeded.
            id = R.id.buttonOne;
            Button buttonOne = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonOne == null) {
                break missingId;
            }

            id = R.id.buttonTwo;
            Button buttonTwo = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonTwo == null) {
                break missingId;
            }

            id = R.id.buttonThree;
            Button buttonThree = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonThree == null) {
                break missingId;
            }

            id = R.id.buttonFour;
            Button buttonFour = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonFour == null) {
                break missingId;
            }

            id = R.id.buttonFive;
            Button buttonFive = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonFive == null) {
                break missingId;
            }

            // All six views are present here; the root must be a ConstraintLayout, or the cast
            // throws.
            return new AcitivityStartTheDiestMainScreenBinding((ConstraintLayout) rootView, toolbar,
                    buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive);
        }
        // Only a break reaches this line, so id is the first missing view; getResourceName turns
        // it into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
