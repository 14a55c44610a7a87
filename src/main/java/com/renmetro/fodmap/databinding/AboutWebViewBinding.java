/*
 * inflate() builds about_web_view without attaching it, adds it to the parent only when asked, and
 * passes the result to bind(). bind() finds the WebView and throws a NullPointerException naming
 * its ID when it is missing.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.renmetro.fodmap.R;

/**
 * One page of the About booklet: a WebView in a FrameLayout root.
 */
public final class AboutWebViewBinding {
    public final FrameLayout root;

    public final WebView aboutWebView;

    public AboutWebViewBinding(FrameLayout root, WebView aboutWebView) {
        this.root = root;
        this.aboutWebView = aboutWebView;
    }

    public static AboutWebViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the parent must not be null.
     */
    public static AboutWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed even when not attaching, so it can supply the root's layout
        // parameters.
        View root = inflater.inflate(R.layout.about_web_view, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static AboutWebViewBinding bind(View rootView) {
        WebView aboutWebView = (WebView) ViewBindings.findChildViewById(rootView, R.id.about_web_view);
        if (aboutWebView == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.about_web_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a FrameLayout, or this cast throws.
        return new AboutWebViewBinding((FrameLayout) rootView, aboutWebView);
    }
}
