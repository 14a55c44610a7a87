package com.renmetro.fodmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.renmetro.fodmap.Adapters.AboutCertifiedManufacturerAdapter;
import com.renmetro.fodmap.ApiModels.ApiCertifiedManufacturer;
import com.renmetro.fodmap.ApiModels.ApiFood;

public class AboutCertifiedManufacturerActivity extends Activity
{
	private ApiFood theApiFood;
	private ApiCertifiedManufacturer theCertifiedManufacturer;
	
	private AboutCertifiedManufacturerAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_certified_manufacturer);
		
		setupActionBar();
		
		// The caller must put a Serializable ApiFood under "SELECTED_FOOD". Without it,
		// getExtras() or the cast result is null and onCreate crashes.
		Bundle bundle = getIntent().getExtras();
		theApiFood = (ApiFood) bundle.getSerializable("SELECTED_FOOD");
		theCertifiedManufacturer = theApiFood.getCertifiedManufacturer();
		
		// The food must carry a certified manufacturer, since the title is read from it.
		setTitle(theCertifiedManufacturer.getName());
		
		adapter = new AboutCertifiedManufacturerAdapter(this, theApiFood);
		
		// This lookup only works after setContentView() above.
		listView = (ListView)findViewById(R.id.aboutCertifiedManufacturerListView);
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_certified_manufacturer_menu, menu);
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
				// finish() returns to whichever activity started this one, not to a fixed parent.
				this.finish();
				wasSuccessful = true;
				break;
				
			default:
				wasSuccessful = super.onOptionsItemSelected(item);
		}
		
		return wasSuccessful;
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
	//endregion
	
	//region Event Handler Methods
	public void whereToBuyClicked(View v)
	{
		Intent intent = new Intent(this, CertifiedManufacturerInformationActivity.class);
		// Extra keys are case-sensitive. This one is lowercase, unlike the "SELECTED_FOOD" key
		// read in onCreate.
		intent.putExtra("selected_food", theApiFood);
		startActivity(intent);
	}
	//endregion
}
