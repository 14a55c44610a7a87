package com.renmetro.fodmap;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.renmetro.fodmap.CommonInterface.WebViewActivity;

public class AboutCertificationActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The layout must be set before initialize() runs, because findViewById() only finds views
		// after setContentView().
		setContentView(R.layout.about_certification_activity);
		setTitle(getString(R.string.aboutCertification));
		
		setupActionBar();
		initialize();
	}
	
	/**
	 * Initialize the controls on this activity and prepares it for display
	 */
	private void initialize()
	{
		TextView detailTextView = (TextView)findViewById(R.id.aboutCertificationDetailTextView);
		// The string resource holds HTML markup. fromHtml() turns its tags into styled text rather
		// than showing them literally.
		detailTextView.setText(Html.fromHtml(getString(R.string.aboutCertificationDetail)));
	}
	
	//region Action Bar
	/**
	 * Sets up the actions to be displayed on the action bar
	 */
	private void setupActionBar()
	{
		// add back button onto the action bar
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_about_certification, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean wasSuccessful;
		
		// Handle item selection
		switch (item.getItemId())
		{
			// back button, return to previous Activity in the history
			case android.R.id.home:
				this.finish();
				wasSuccessful = true;
				break;
				
			default:
				wasSuccessful = super.onOptionsItemSelected(item);
		}
		
		return wasSuccessful;
	}
	//endregion
	
	//region Event Handler Methods
	public void visitWebSiteClicked(View v)
	{
		Intent i = new Intent(this, WebViewActivity.class);
		Bundle page = new Bundle();
		page.putString(WebViewActivity.class.getSimpleName(), "http://www.lowdiet.example/certification/");
		i.putExtra("bundle_data", page);
		startActivity(i);
	}
	
	public void sendEmailClicked(View v)
	{
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		// ACTION_SENDTO with a bare "mailto:" URI limits the choice to email apps.
		intent.setData(Uri.parse("mailto:"));
		// mail clients expect the recipients as an array
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "certified@lowdiet.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.enquiry));
		// startActivity() throws ActivityNotFoundException when no mail app is installed. In that
		// case the click does nothing.
		if (intent.resolveActivity(getPackageManager()) != null)
		{
			startActivity(intent);
		}
	}
	//endregion
}
