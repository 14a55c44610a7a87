package com.renmetro.fodmap;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Explains the country flags shown beside foods and certified manufacturers.
 */
public class AboutFlagsActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_flags_activity);
		setTitle(getString(R.string.aboutFlags));

		// add back button onto the action bar
		getActionBar().setDisplayHomeAsUpEnabled(true);

		TextView detailTextView = (TextView) findViewById(R.id.aboutFlagsDetailTextView);
		detailTextView.setText(Html.fromHtml(getString(R.string.aboutFlagsDetail)));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// back button, return to previous Activity in the history
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
