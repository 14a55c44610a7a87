/*
 * Shows the certified manufacturer of the food passed in the "selected_food" extra. It fills in
 * the manufacturer's name, type, logo and country flags, labels the food's subcategory, and lists
 * the manufacturer's products in a grid. onCreate must store the food before initializeView runs,
 * because the view setup reads from it throughout. Tapping the logo, the category row, the flags
 * or a grid item opens the large image, the category list, the flag explanation or that product's
 * detail. The grid adapter and onItemClick share the manufacturer's products list, so a grid
 * position indexes the same product in both.
 */
package com.renmetro.fodmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.Adapters.RelatedCertifiedFoodsAdapter;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity;

public class RelatedFoodsByManufacturerActivity extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Food handed in by the caller. Its certified manufacturer supplies what this screen shows,
	 * and its category and subcategory are copied onto any product that gets opened.
	 */
	private ApiFood food;
	
	private GridView mRelatedGrid;
	private RelatedCertifiedFoodsAdapter gridAdapter;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_foods_by_manufacturer);
                
        // retrieve the food object
        this.food = (ApiFood) getIntent().getExtras().getSerializable("selected_food");
                
        // The starting intent must carry a "selected_food" ApiFood that has a manufacturer,
        // because initializeView and the title read it without null checks.
        initializeView();
        
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.setTitle(food.getCertifiedManufacturer().getName());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_related_foods_by_manufacturer, menu);
		return true;
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal;
		
		switch (item.getItemId()) {
		// Up simply finishes this screen, returning to whichever activity started it rather than
		// launching a fixed parent.
		case android.R.id.home:
			finish();
			retVal = true;
			break;
		
		default:
			retVal = super.onOptionsItemSelected(item);
		}
		
		return retVal;
	}

	private void initializeView() {
		
		// show the manufacturer name and type
        final TextView titleTxtView = (TextView) findViewById(R.id.manufacturerTitleTextView);
        titleTxtView.setText(this.food.getCertifiedManufacturer().getName());
        final TextView typeTxtView = (TextView) findViewById(R.id.manufacturerTypeTextView);
        typeTxtView.setText(this.food.getCertifiedManufacturer().getManufacturer_type());
        
        // add listener to the manufacturer logo image view and open image view activity
        final NetworkImageView logoImageView = (NetworkImageView) findViewById(R.id.manufacturerLogoImageView);
        // The header shows the thumbnail through the shared ImageLoader, while the click below
        // opens the manufacturer's separate full image URL.
        logoImageView.setImageUrl(this.food.getCertifiedManufacturer().getThumb(), FODMAP.getInstance().getImageLoader());
		// on click open the image view
        logoImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// open full screen image view
				Intent i = LargeImageDisplayActivity.Companion.newIntent(RelatedFoodsByManufacturerActivity.this, food.getCertifiedManufacturer().getImage());
				startActivity(i);
			}
		});
        
     // make the button click open the food related activity
  		final LinearLayout categoryButton =  (LinearLayout) findViewById(R.id.guideDetailCategoryLabel);
  		categoryButton.setOnClickListener(new View.OnClickListener() {

  			@Override
  			public void onClick(View v) {
  				// With no category the tap does nothing. The subcategory and category go under
  				// differently cased keys, which must match the names GuideCategoryFoodActivity
  				// reads.
  				if (food.getApiFoodCategory() != null) {
  					Intent i = new Intent(RelatedFoodsByManufacturerActivity.this, GuideCategoryFoodActivity.class);
  					i.putExtra("activeSubcategory", food.getApiFoodSubCategory());
  					i.putExtra("ACTIVE_CATEGORY", food.getApiFoodCategory());
  					RelatedFoodsByManufacturerActivity.this.startActivity(i);
  				}
  			}
  		});
  		// need to set the manufacturer to all the foods
  		for (ApiFood theFood : this.food.getCertifiedManufacturer().getProducts()) {
  			// Points each product at this same manufacturer instance, so a product handed to the
  			// grid adapter or later to GuideDetailActivity carries its manufacturer.
  			theFood.setCertifiedManufacturer(this.food.getCertifiedManufacturer());
  		}
  		
        final TextView categoryTxtView = (TextView) findViewById(R.id.guideCategoryLabelTextView);
        // The row is labelled with the subcategory name, so the food needs a subcategory even
        // though the click handler above only checks the category.
        categoryTxtView.setText(this.food.getApiFoodSubCategory().getName());
        
                // load flag images 
        final LinearLayout countryLinearLayout = (LinearLayout) findViewById(R.id.guideDetailCountryLabel);
        // Flags are added as children below, so anything already in the layout is cleared first.
        countryLinearLayout.removeAllViews();
        // clear any existing views
        
        for (String theCoun : FODMAP.getInstance().getOrderedFilteredCOuntries(this.food.getCertifiedManufacturer().getAssociatedCountries())) {
        	// create an image view and the url to display the image
            int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            // Each flag is at least 20dp square, which is 40 px at density 2.0. It has 10 px of
            // right padding to space it from the next flag.
            NetworkImageView nv = new NetworkImageView(this);
            nv.setMinimumHeight(size);
            nv.setMinimumWidth(size);
            nv.setPadding(0, 0, 10, 0);
            countryLinearLayout.addView(nv);                        
            String urlToLoad = FODMAP.getFlagUrl() + theCoun;
            // A bundled drawable named after the lowercased value is preferred, so "AB" looks for
            // drawable "ab". getIdentifier returns 0 when there is none, and then the image is
            // fetched from the flag URL with the original value appended.
            int flagId = getResources().getIdentifier(theCoun.toLowerCase(), "drawable", this.getPackageName());
            if (flagId > 0) {
            	// we have a local image
            	nv.setDefaultImageResId(flagId);
            } else {
            	nv.setImageUrl(urlToLoad, FODMAP.getInstance().getImageLoader());
            }
       }
       // clicking the flags opens the flags explanation
       countryLinearLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(RelatedFoodsByManufacturerActivity.this, AboutFlagsActivity.class);
				startActivity(i);
			}
    	   
       });	        
        
        // retrieve the gridview
        mRelatedGrid = (GridView) findViewById(R.id.relatedFoodGridView);
        // The adapter gets the same list that onItemClick indexes, so a tapped position maps
        // straight to its product.
        gridAdapter = new RelatedCertifiedFoodsAdapter(this, this.food.getCertifiedManufacturer().getProducts());
        mRelatedGrid.setAdapter(gridAdapter);
        mRelatedGrid.setOnItemClickListener(this);
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent i = new Intent(this, GuideDetailActivity.class);
		// open the guide detail activity
		// need to set the category and subcategory as well
		ApiFood theSelectedFood = food.getCertifiedManufacturer().getProducts().get(position);
		// These setters change the shared list item itself, giving every product opened from here
		// the category and subcategory of the food that opened this screen.
		theSelectedFood.setApiFoodCategory(food.getApiFoodCategory());
		theSelectedFood.setApiFoodSubCategory(food.getApiFoodSubCategory());
		i.putExtra("SELECTED_FOOD", theSelectedFood);
		startActivity(i);
		
	}
	
}
