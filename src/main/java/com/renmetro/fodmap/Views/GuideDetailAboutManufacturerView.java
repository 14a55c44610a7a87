/*
 * Shows the certified manufacturer section of a food's detail screen: logo, name, description,
 * product count and an optional strip of extra food images. initializeView inflates the layout and
 * wires the taps once, and setTheApiFood fills the views and rebuilds the image strip each time a
 * food is given. Both tap handlers read the stored food, so they assume setTheApiFood has already
 * been called. When the manufacturer's product list is null, they show an unavailable alert
 * instead of opening a screen.
 */
package com.renmetro.fodmap.Views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.renmetro.fodmap.AboutCertifiedManufacturerActivity;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.RelatedFoodsByManufacturerActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideDetailAboutManufacturerView extends LinearLayout {
	/**
	 * Holds the image cells currently in contentContainer; they are cleared and refilled on each
	 * setTheApiFood call that shows the strip.
	 */
	private ArrayList<GuideImageCell> cellViews;

	//UI Variables
	private Context context;
	
	private LinearLayout companyDetailsHolderLinearLayout, viewAllCertifiedProductsSection, contentContainer, guideDetailProductImagesHolder;
	private NetworkImageView companyLogoImageView;
	private TextView companyNameTextView;
	private TextView companyDescrptionTextView;
	
	//Supports
	private ApiFood theApiFood, foodForCachedCellViews;
	
	public GuideDetailAboutManufacturerView(Context context) {
		super(context);
		cellViews = new ArrayList<GuideImageCell>();
		this.context = context;
		
		initializeView();
	}
	
	public GuideDetailAboutManufacturerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		cellViews = new ArrayList<GuideImageCell>();
		this.context = context;
		
		initializeView();
	}

	public void initializeView() {
		// The context must be an Activity, or this cast throws; the unavailable alert below needs
		// the Activity.
		final Activity host = (Activity) context;
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.guide_detail_about_manufacturer_view, this);

		//Initialize UI
		companyLogoImageView = (NetworkImageView) findViewById(R.id.companyLogoImageView);
		companyNameTextView = (TextView) findViewById(R.id.companyNameTextView);
		companyDescrptionTextView = (TextView) findViewById(R.id.companyDescrptionTextView);
		
		companyDetailsHolderLinearLayout = (LinearLayout) findViewById(R.id.companyDetailsHolderLinearLayout);
		
		guideDetailProductImagesHolder = (LinearLayout) findViewById(R.id.guideDetailProductImagesHolder);
		
		companyDetailsHolderLinearLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Uses the same null check as the view-all section below, so both taps behave
				// alike when the product list is missing.
				if(theApiFood.getCertifiedManufacturer().getProducts() != null){
					Intent i = new Intent(context, AboutCertifiedManufacturerActivity.class);
					i.putExtra("SELECTED_FOOD", theApiFood);
					context.startActivity(i);
				}
				else{
					FODMAP.displayContentUnvailableAlert(host);
				}
			}
		});
		
		
		viewAllCertifiedProductsSection = (LinearLayout) findViewById(R.id.viewAllCertifiedProductsSection);
		viewAllCertifiedProductsSection.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(theApiFood.getCertifiedManufacturer().getProducts() != null){
					Intent i = new Intent(context, RelatedFoodsByManufacturerActivity.class);
					i.putExtra("selected_food", theApiFood);
					context.startActivity(i);
				}
				else{
					FODMAP.displayContentUnvailableAlert(host);
				}
			}
		});
		
		contentContainer = (LinearLayout) findViewById(R.id.guideDetailRelatedRowContentContainer);
		
	} 
	
	
	public void setTheApiFood(final ApiFood food){
		theApiFood = food;
		
		companyNameTextView.setText(theApiFood.getCertifiedManufacturer().getName());
		companyDescrptionTextView.setText(theApiFood.getCertifiedManufacturer().getDescription());
		// The loading drawable shows while the thumbnail downloads, and the error drawable shows
		// if the download fails.
		companyLogoImageView.setDefaultImageResId(R.drawable.loading);
		companyLogoImageView.setImageUrl(theApiFood.getCertifiedManufacturer().getThumb(),
        		FODMAP.getInstance().getImageLoader());
		companyLogoImageView.setErrorImageResId(R.drawable.diary_day_recipe_other_icon);
		
		
		TextView totalRelatedTextView = (TextView) findViewById(R.id.totalRelatedTextView);

		// Shows the product count in brackets, for example "(12)", or "..." when the list is null.
		if(theApiFood.getCertifiedManufacturer().getProducts() != null){
			totalRelatedTextView.setText("(" + theApiFood.getCertifiedManufacturer().getProducts().size() + ")");
		}
		else{
			totalRelatedTextView.setText("...");
		}
		
		// The strip appears only when there is more than one image and a network connection. With
		// a single image, or when offline, it is hidden and the old cells are left in place.
		if(theApiFood.getImages().size() > 1 && FODMAP.isNetworkAvailable()){
			guideDetailProductImagesHolder.setVisibility(VISIBLE);
			
			// Clears the cells from the previous food so that repeated calls do not stack images.
			contentContainer.removeAllViews();
			cellViews.clear();
			
			foodForCachedCellViews = food;
			
			//load UI
			int i = 0;
			
			List<String> relatedImages = food.getImages();
			
			// final lets each click listener capture its own image id.
			for (final String imageId: relatedImages){
				GuideImageCell cell = new GuideImageCell(context);
				cell.setImageToLoad(imageId);
				
				// Marks only the final image cell as last; for example, with 4 images that is
				// index 3.
				if(i == relatedImages.size() -1){
					cell.setLastItem(true);
				}
				else
				{
					cell.setLastItem(false);
				}
				
				cell.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The full-size image address is the image id appended to the API's image
						// path on the configured base URL (which ends with "/").
						Intent i = LargeImageDisplayActivity.Companion.newIntent(context, FODMAP.getApiBaseUrl() + "api/v5/food/image/" + imageId);
						context.startActivity(i);
					}
				});
				contentContainer.addView(cell);
				i++;
			}
		}
		else{
			guideDetailProductImagesHolder.setVisibility(GONE);
		}
	}

}
