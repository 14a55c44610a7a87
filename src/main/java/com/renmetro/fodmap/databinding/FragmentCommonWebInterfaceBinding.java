/*
 * Binds the common-web-interface layout: a ConstraintLayout root with a WebView and three
 * ImageButtons. inflate builds the view tree and hands it to bind. bind requires all four
 * children, looks them up in the order web view, then buttons one to three, and throws naming the
 * first absent id.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class FragmentCommonWebInterfaceBinding {

    @NonNull
    public final ConstraintLayout root;

    /**
     * bind does no setup on the WebView; it is stored exactly as found in the layout.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final ImageButton firstButton;

    @NonNull
    public final ImageButton secondButton;

    @NonNull
    public final ImageButton thirdButton;

    public FragmentCommonWebInterfaceBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull WebView webView,
            @NonNull ImageButton firstButton,
            @NonNull ImageButton secondButton,
            @NonNull ImageButton thirdButton) {
        this.root = rootView;
        this.webView = webView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @NonNull
    public static FragmentCommonWebInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommonWebInterfaceBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; with attachToParent true
        // the root is added afterwards, so the parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_common_web_interface, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommonWebInterfaceBinding bind(@NonNull View rootView) {
        // Each lookup first records its id, so the throw below reports the one that failed; a
        // missing third_button_2, for example, is reported only after the other three were found.
        int id;
        missingId:
        {
            id = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.web_view);
            if (webView == null) {
                break missingId;
            }

            id = R.id.first_button_2;
            ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.first_button_2);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button_2;
            ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.second_button_2);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.third_button_2;
            ImageButton thirdButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.third_button_2);
            if (thirdButton == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout, or it throws ClassCastException.
            return new FragmentCommonWebInterfaceBinding((ConstraintLayout) rootView, webView, firstButton,
                    secondButton, thirdButton);
        }
        // Reached only through a break; turns the numeric id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
