/*
 * Shows a disclaimer page from the current language's asset folder in a WebView. Accepting records
 * in the shared config that the tutorial was shown, then replaces this screen with
 * TutorialActivity. Back is disabled, so accepting is the only way forward.
 */
package com.renmetro.fodmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

public class TutorialDisclaimerActivity extends Activity {


	private WebView webView;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_disclaimer);
                
        this.webView = (WebView) findViewById(R.id.tutorialDisclaimerWebView);        
        // Load the resource
		webView.loadUrl("file:///android_asset/about" + FODMAP.getCurrentLanguage() + "/Disclaimer.html");

	}	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.tutorial_disclaimer, menu);
		return true;
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;
		
		switch (item.getItemId()) {
		case R.id.action_tutorial_disclaimer_accept:
		{
			// The flag is set before the tutorial starts, so it stays set even if the tutorial is
			// never finished.
			AppConfig.getSharedConfig().setTutorialActivityShown(true);
			Intent i = new Intent(this, TutorialActivity.class);
			startActivity(i);
			// Finishing takes the disclaimer off the back stack, so it can't be returned to from
			// the tutorial.
			finish();
			break;
		}
		default:
			retVal = super.onOptionsItemSelected(item);
		}
		
		return retVal;
	}		

	
	@Override
	public void onBackPressed() {
		// disable back button
	}	
	
}
