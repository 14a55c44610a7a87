package com.renmetro.fodmap;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The people and organisations the app thanks: the booklet folder's page Acknowledgements.html in the current language.
 */
public class AcknowledgmentsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledgments);
        setTitle(R.string.acknowledgements);

        WebView webView = (WebView) findViewById(R.id.acknowledgmentsWebView);
        webView.loadUrl("file:///android_asset/about" + FODMAP.getCurrentLanguage() + "/Acknowledgements.html");
    }
}
