/*
 * Shows the filter tutorial page, an HTML file from the app's assets, in a WebView, choosing the
 * asset folder by FODMAP's current language. The action bar shows the home icon and title, and its
 * Up button closes the screen.
 */
package com.renmetro.fodmap;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.renmetro.fodmap.Helpers.AssetLoaderHelper;

public class GuideFilterTutorialActivity extends Activity {
	
	private final String LOG_TAG = getClass().getName();
	private static final String TUTORIAL_PAGE_FILENAME = "guide-filter-tutorial.html";
	
    private WebView webView;
    
	@SuppressLint("Recycle")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_filter_tutorial);
        
        ActionBar bar = getActionBar();

        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        bar.setDisplayHomeAsUpEnabled(true);
		
		webView = ((WebView) findViewById(R.id.guideFilterTutorialWebView));
		
		@SuppressWarnings("unused")
		String rawString = AssetLoaderHelper.getStringFromAssetWithName(this, TUTORIAL_PAGE_FILENAME);
		
		// The path is "about" plus the current language, then the page name, so each supported
		// language needs its own folder holding this file.
		webView.loadUrl("file:///android_asset/about" + FODMAP.getCurrentLanguage() + "/" + TUTORIAL_PAGE_FILENAME);

		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.guide_filter_tutorial, menu);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch(item.getItemId()){
		// Up closes this activity, returning to the screen below it in the back stack.
		case android.R.id.home:
			finish();
			result = true;
			break;
		
		default:
			result = super.onOptionsItemSelected(item);
			break;
		
		}
		
		return result;
		
	}

}
