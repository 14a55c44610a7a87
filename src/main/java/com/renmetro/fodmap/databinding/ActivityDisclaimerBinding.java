/*
 * Binds the disclaimer layout: an action button, a web view and a toolbar inside a
 * ConstraintLayout root. inflate creates the layout and passes the root to bind. bind finds the
 * three children in a fixed order and either returns a binding holding all of them or throws on
 * the first absent one.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.renmetro.fodmap.R;

public final class ActivityDisclaimerBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final WebView webView;

    @NonNull
    public final Toolbar toolbar;

    public ActivityDisclaimerBinding(@NonNull ConstraintLayout rootView,
        @NonNull Button actionButton, @NonNull WebView webView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the layout take its parent's layout
        // params while still returning the layout root. The root is attached below only on
        // request.
        View root = inflater.inflate(R.layout.activity_disclaimer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDisclaimerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Lookups run button, then web view, then toolbar. If the web view is absent, id is
        // R.id.web_view when the block is left, so that ID is reported even if the toolbar is also
        // absent.
        missingId: {
            id = R.id.action_button;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast of rootView happens only here, after every child was found. A missing child
            // is therefore reported ahead of a wrong root type.
            return new ActivityDisclaimerBinding((ConstraintLayout) rootView, actionButton, webView,
                    toolbar);
        }
        // Builds the message from the ID that failed last; no binding object exists on this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
