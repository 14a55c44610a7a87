/*
 * Loads the report file named in the intent into a WebView. Once the page has finished loading, it
 * opens a print job for it under the title from the intent. The up button only finishes the
 * activity.
 */
package com.renmetro.fodmap;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

/**
 * Shows the rendered diary report file and hands it to Android's print framework
 * (PrintManager), then returns RESULT_OK to DiaryResultsPreviewActivity.
 */
public class DiaryResultsPrintPreviewActivity extends Activity {

    private WebView webView;
    private String documentTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diary_results_print_preview);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.diaryResultsPrintTitle);

        // The filename extra must be set, because new File(null) throws before anything loads.
        String filename = getIntent().getStringExtra(DiaryResultsPreviewActivity.RENDERED_PRINT_PREVIEW_FILENAME);
        documentTitle = getIntent().getStringExtra(DiaryResultsPreviewActivity.RENDERED_DOCUMENT_TITLE);

        webView = (WebView) findViewById(R.id.diaryResultsPrintPreviewWebView);
        // createPrintDocumentAdapter prints what the WebView holds at that moment, so the job
        // starts only after the page has finished loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                printDocument();
            }
        });
        webView.loadUrl("file://" + new File(filename).getAbsolutePath());
    }

    /**
     * Starts a print job of the loaded report under its document title.
     */
    private void printDocument() {
        PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
        printManager.print(documentTitle, webView.createPrintDocumentAdapter(documentTitle), new PrintAttributes.Builder().build());
        // The result is set as soon as the job is handed over, because print() does not wait for
        // the user to finish printing.
        setResult(RESULT_OK);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
