/*
 * Shows the traffic light explanation as an HTML page from the app's assets in a WebView. It picks
 * either the normal page or the colour-blind page. An int extra under EXPLANATION_PAGE_OVERRIDE
 * decides when present, and otherwise the shared config's colour-blind setting does.
 */
package com.renmetro.fodmap;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class TrafficLightExplanationActivity extends Activity {


	private WebView webView;
	
	private static final String EXPLANATION_PAGE_FILENAME = "traffic-light-explanation.html";
	private static final String EXPLANATION_PAGE_CB_FILENAME = "traffic-light-explanation-cb.html";
	/**
	 * Values for the override extra. Only EXPLANATION_PAGE_NORMAL selects the normal page, so any
	 * other int, not just 1, selects the colour-blind page.
	 */
	public static final int EXPLANATION_PAGE_NORMAL = 0;
	public static final int EXPLANATION_PAGE_COLOR_BLIND = 1;
	public static final String EXPLANATION_PAGE_OVERRIDE = "explanationPageOverride";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_traffic_light_explanation);

	    final ActionBar bar = this.getActionBar();
		bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);

		bar.setDisplayHomeAsUpEnabled(true);
		
		String webViewLoadPath = null;
		
		// check for override extra
		Bundle extras = getIntent().getExtras();
		// The containsKey check matters because getInt returns 0 for a missing key, and 0 equals
		// EXPLANATION_PAGE_NORMAL, which would force the normal page.
		if ((extras != null) && extras.containsKey(EXPLANATION_PAGE_OVERRIDE)) {
			if (extras.getInt(EXPLANATION_PAGE_OVERRIDE) == EXPLANATION_PAGE_NORMAL) {
				webViewLoadPath = EXPLANATION_PAGE_FILENAME;
			} else {
				webViewLoadPath = EXPLANATION_PAGE_CB_FILENAME;
			}
		}
		
		this.webView = (WebView) findViewById(R.id.trafficLightExplanationWebView);
		this.webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
				
		// A null path here means no override was given. The URL then appends the current language
		// directly after "about", so each language needs its own asset folder holding both files.
		if ((webViewLoadPath == null) && !AppConfig.getSharedConfig().getColorBlindModeEnabled()) {
			webViewLoadPath = EXPLANATION_PAGE_FILENAME;
		} else if (webViewLoadPath == null) {
			webViewLoadPath = EXPLANATION_PAGE_CB_FILENAME;
		}
		
		// Load the resource
		webView.loadUrl("file:///android_asset/about" + FODMAP.getCurrentLanguage() + "/" + webViewLoadPath);
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.traffic_light_explanation, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal;
		
		switch (item.getItemId()) {
		// Up finishes the screen rather than navigating to a declared parent.
		case android.R.id.home:
			finish();
			retVal = true;
			break;
			
		default:
			retVal = super.onOptionsItemSelected(item);
		}
		return retVal;
	}

}
