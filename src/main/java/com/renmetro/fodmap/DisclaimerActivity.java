package com.renmetro.fodmap;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * The disclaimer, opened from the settings: the booklet folder's page Disclaimer.html in the current language.
 */
public class DisclaimerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_older_disclaimer);
        setTitle(R.string.disclaimer);

        WebView webView = (WebView) findViewById(R.id.disclaimerWebView);
        webView.loadUrl("file:///android_asset/about" + FODMAP.getCurrentLanguage() + "/Disclaimer.html");
    }
}
