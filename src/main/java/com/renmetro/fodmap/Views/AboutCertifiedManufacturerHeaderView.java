/*
 * Builds a header describing the certified manufacturer of one food. It fills text, a logo and a
 * row of country flags from the food passed to the constructor, and wires taps to other screens.
 * All of this work happens during construction, so the view shows the food it was created with and
 * offers no way to switch to another. The logo opens a large image, the category label opens the
 * category's food list, and the flag row opens the flags screen.
 */
package com.renmetro.fodmap.Views;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.AboutFlagsActivity;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.GuideCategoryFoodActivity;
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity;
import com.renmetro.fodmap.R;

public class AboutCertifiedManufacturerHeaderView extends LinearLayout{
	//UI variables
	private Context context;
	
	private ProgressDialog theProgressDialog;
	
	//Supports
	private ApiFood theApiFood;
	
	public AboutCertifiedManufacturerHeaderView(Context context, ApiFood theFood) {
		super(context);
		this.context = context;
		
		// The food must be stored before initializeView runs, since every value read there comes
		// from it.
		theApiFood= theFood;
		
		initializeView();
	}
	
	//INITIALIZE VIEW
	private void initializeView(){
		//Create UI
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's views as children, which is what lets
		// the findViewById calls below find them.
		inflater.inflate(R.layout.about_certified_manufacturer_header_view, this);
		
		TextView titleTxtView = (TextView)findViewById(R.id.manufacturerTitleTextView);
		titleTxtView.setText(theApiFood.getCertifiedManufacturer().getName());
		
		TextView typeTxtView = (TextView)findViewById(R.id.manufacturerTypeTextView);
		typeTxtView.setText(theApiFood.getCertifiedManufacturer().getManufacturer_type());
		
		NetworkImageView logoImageView = (NetworkImageView) findViewById(R.id.manufacturerLogoImageView);
		logoImageView.setImageUrl(theApiFood.getCertifiedManufacturer().getThumb(),
        		FODMAP.getInstance().getImageLoader());
		logoImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The thumbnail is shown inline, while a tap opens the separate full image address
				// returned by getImage.
				Intent i = LargeImageDisplayActivity.Companion.newIntent(context, theApiFood.getCertifiedManufacturer().getImage());
				context.startActivity(i);
			}
		});
		
		TextView detailTxtView = (TextView)findViewById(R.id.manufacturerDescriptionTextView);
		detailTxtView.setText(theApiFood.getCertifiedManufacturer().getDescription());
		
		TextView categoryTxtView = (TextView)findViewById(R.id.guideCategoryLabelTextView);
		categoryTxtView.setText(theApiFood.getApiFoodSubCategory().getName());
		
		LinearLayout countryLinearLayout = (LinearLayout)findViewById(R.id.guideDetailCountryLabel);
		// Clears the container first so that only the flags added below are shown.
		countryLinearLayout.removeAllViews();
		for (String theCoun : FODMAP.getOrderedFilteredCOuntries(theApiFood.getCertifiedManufacturer().getAssociatedCountries()))
        {
			int size;
			// Converts 20 dp to pixels for the screen's density, for example 40 pixels at density
			// 2.0, and uses it as each flag's minimum width and height.
			size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
			
			
			NetworkImageView nv = new NetworkImageView(context);
			nv.setMinimumHeight(size);
			nv.setMinimumWidth(size);
			// The 10 pixels of right padding keep neighbouring flags apart.
			nv.setPadding(0, 0, 10, 0);
			countryLinearLayout.addView(nv);
			
			String urlToLoad = FODMAP.getFlagUrl() + theCoun;
			
			// getIdentifier returns 0 when no drawable has that name. A bundled flag named after
			// the lowercased country value is therefore preferred, and the URL is requested only
			// when no such drawable exists.
			int id = context.getResources().getIdentifier(theCoun.toLowerCase(), "drawable", context.getPackageName());
			if(id > 0){
				nv.setDefaultImageResId(id);
			}
			else {
				nv.setImageUrl(urlToLoad,
		        		 FODMAP.getInstance().getImageLoader());
			}
        }

		LinearLayout categoryButton = (LinearLayout) findViewById(R.id.guideDetailCategoryLabel);
		categoryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Without a category the tap does nothing, so GuideCategoryFoodActivity is only
				// started with both extras set.
				if (theApiFood.getApiFoodCategory() != null){
					Intent i = new Intent(context, GuideCategoryFoodActivity.class);
					i.putExtra("activeSubcategory", theApiFood.getApiFoodSubCategory());
					i.putExtra("ACTIVE_CATEGORY", theApiFood.getApiFoodCategory());
					context.startActivity(i);
				}
			}
		});
		
		countryLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, AboutFlagsActivity.class);
				context.startActivity(i);
				
			}
		});
		
		
		
		
		
	}
	
	
}
