/*
 * Shows one booklet page's HTML in a WebView, read from the asset folder of the current language,
 * and supports search highlighting requested from outside. newInstance stores the page, and
 * onActivityCreated configures the WebView, loads the page and installs a client that, after each
 * finished load, applies any pending scroll and the saved text zoom and broadcasts
 * "about-page-loaded" with the page. Taps on PNG links open a full-screen image viewer and
 * http/https links open an external viewer. highlightAllOccurencesOfString injects
 * SearchWebView.js once per WebView and calls its functions, as do the other public highlight and
 * scroll methods.
 */
package com.renmetro.fodmap.Fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Helpers.AssetLoaderHelper;
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity;
import com.renmetro.fodmap.Models.AboutPage;
import com.renmetro.fodmap.R;

/**
 * Suppresses the lint warning raised because JavaScript is enabled on the WebView below.
 */
@SuppressLint("SetJavaScriptEnabled")
public class AboutPageFragment extends Fragment {

    private final String LOG_TAG = this.getClass().getName();

    private WebView webView;

    private AboutPage page;

    public static final String LOADED_PAGE = "loadedPage";

    /**
     * The page is kept in a field rather than in arguments; because onActivityCreated retains the
     * instance, the field survives configuration changes.
     */
    public static AboutPageFragment newInstance(AboutPage page) {
        AboutPageFragment f = new AboutPageFragment();

        f.setPage(page);

        return f;
    }

    /**
     * Set when a highlight is requested; the next finished page load scrolls to the first
     * highlight and clears it, so only that one load scrolls.
     */
    private boolean shouldScrollToHighlightedOnNextPageLoad = false;
    /**
     * The search script is injected only once per WebView.
     */
    private boolean searchJavascriptLoaded = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Allow this fragment to be retained during configuration changes.
        setRetainInstance(true);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Enable Javascript
        webView.getSettings().setJavaScriptEnabled(true);

        // Console messages from page scripts go to the default handling unchanged.
        webView.setWebChromeClient(new WebChromeClient(){
            public boolean onConsoleMessage(ConsoleMessage cmsg)
            {
                return super.onConsoleMessage(cmsg);
            }
        });

        // Without a page nothing is loaded and no client is installed, so links, text zoom and the
        // loaded broadcast never happen.
        if (page != null) {
            System.out.println("about" + FODMAP.getCurrentLanguage() + "/" + page.getFilename());
            // Assign the correct language
            String pageContentsString = AssetLoaderHelper.getStringFromAssetWithName(getActivity(), "about" + FODMAP.getCurrentLanguage() + "/" + page.getFilename());
            webView.loadDataWithBaseURL("file:///android_asset/about"+FODMAP.getCurrentLanguage()+"/", pageContentsString, "text/html", "utf-8", null);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {

                    if (shouldScrollToHighlightedOnNextPageLoad) {
                        scrollToHighlighted();
                        shouldScrollToHighlightedOnNextPageLoad = false;
                    }

                    updateTextSize();

                    // Sent after every finished load, carrying the page under LOADED_PAGE.
                    Intent intent = new Intent("about-page-loaded");
                    intent.putExtra(LOADED_PAGE, page);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean handled = false;

                    // Any URL containing ".png" anywhere is checked before the scheme test, so
                    // even a remote https link to a PNG opens in the image viewer; returning false
                    // lets the WebView load every other URL itself.
                    if (url.contains(".png")) {
                        // Open image view
                        Intent i = LargeImageDisplayActivity.Companion.newIntent(getActivity(), url);
                        i.putExtra("aboutTargetAssetURL", url);
                        i.putExtra("aboutTargetAssetSourcePageName", page.getTitle());

                        startActivity(i);

                        handled = true;

                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        // Open web link.
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                        startActivity(intent);

                        handled = true;
                    }

                    return handled;
                }
            });
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.about_page_fragment, container, false);

        webView = (WebView) v.findViewById(R.id.aboutDetailPageWebView);
        // Each newly inflated WebView has not received the search script, so the flag is reset
        // whenever a view is created.
        searchJavascriptLoaded = false;

        return v;
    }

    public AboutPage getPage() {
        return page;
    }

    public void setPage(AboutPage page) {
        this.page = page;
    }

    public void highlightAllOccurencesOfString(String string) {
        if (!searchJavascriptLoaded) {
            String searchJavascript = AssetLoaderHelper.getStringFromAssetWithName(getActivity(), "SearchWebView.js");
            // Running the script defines HighlightAllOccurencesOfString,
            // ScrollToFirstHighlightedElement and RemoveAllHighlights, which the calls below
            // depend on.
            webView.loadUrl(String.format( "javascript:%s;", searchJavascript));
            searchJavascriptLoaded = true;
        }

        // Escape the search text so it stays inside the JavaScript string literal
        String escaped = string == null ? null : string.replace("\\", "\\\\").replace("'", "\\'");
        // For example, the input O'Brien is sent as 'O\'Brien'; a null input is formatted as the
        // text null.
        webView.loadUrl(String.format( "javascript:HighlightAllOccurencesOfString('%s')", escaped ));
        shouldScrollToHighlightedOnNextPageLoad = true;
    }

    public void scrollToHighlighted() {
        webView.loadUrl("javascript:ScrollToFirstHighlightedElement()");
    }

    public void removeAllHighlights() {
        webView.loadUrl( "javascript:RemoveAllHighlights()");
    }

    public void updateTextSize() {
        // setTextZoom takes a percentage, where 100 is normal size, so the stored booklet font
        // size is used as a percent.
        int textSize = AppConfig.getSharedConfig().getBookletCurrentFontSize();
        webView.getSettings().setTextZoom(textSize);
    }

}
