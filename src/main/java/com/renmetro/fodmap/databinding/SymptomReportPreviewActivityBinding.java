/*
 * Binds the symptom_report_preview_activity layout to its root, a WebView and a Toolbar. inflate
 * creates the tree and calls bind, which resolves reportWebView and then toolbar before
 * constructing the holder. A missing id ends bind with a NullPointerException naming it.
 */
package com.renmetro.fodmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetro.fodmap.R;

public final class SymptomReportPreviewActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view with id reportWebView.
   */
  @NonNull
  public final WebView webView;

  /**
   * Holds the view with id toolbar, in lowercase, as an androidx.appcompat Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references without checks. The parameter toolBar feeds the field toolbar.
   */
  public SymptomReportPreviewActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView reportWebView, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.webView = reportWebView;
    this.toolbar = toolBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SymptomReportPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SymptomReportPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Attaching here would make inflate return parent
    // instead of the root.
    View root = inflater.inflate(R.layout.symptom_report_preview_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SymptomReportPreviewActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so that a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.reportWebView;
      WebView reportWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (reportWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A platform android.widget.Toolbar with this id fails this cast with ClassCastException.
      Toolbar toolBar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new SymptomReportPreviewActivityBinding((ConstraintLayout) rootView, reportWebView,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the WebView is absent, the message names reportWebView and toolbar is never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
