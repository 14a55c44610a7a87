/*
 * Shows the other products of a food's certified manufacturer as a list of tappable food cells,
 * with a "view all" control. setTheApiFood drives it: it stores the food, then either refreshes
 * the cells already built or clears the container and builds one GuideFoodCell per product.
 * Tapping a cell opens that product's detail screen. "View all" opens the related-foods screen for
 * the stored food, so it expects setTheApiFood to have run first.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiCertifiedManufacturer;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.GuideDetailActivity;
import com.renmetro.fodmap.Models.CertifiedManufacturer;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.RelatedFoodsByManufacturerActivity;

import java.util.ArrayList;
import java.util.List;

public class AboutCertifiedManufacturerRelatedRowView extends LinearLayout {
	@SuppressWarnings("unused")
	private final String LOG_TAG = getClass().getName();
	
	private ApiFood theApiFood;
	
	//UI Variables
	private Context context;
	
	/**
	 * Holds the cells currently in contentContainer, so a refresh can reach them without
	 * rebuilding.
	 */
	private ArrayList<GuideFoodCell> cellViews;
	private LinearLayout contentContainer;
	private TextView viewAllRelatedTextView;
	
	//Supports
	private CertifiedManufacturer certifiedManufacturer;
	/**
	 * certifiedManufacturerForCachedCellViews records which manufacturer the current cells were
	 * built from.
	 */
	private ApiCertifiedManufacturer certifiedManufacturerForCachedCellViews, theCertifiedManufacturer;
	
	public AboutCertifiedManufacturerRelatedRowView(Context context) {
		super(context);
		cellViews = new ArrayList<GuideFoodCell>();
		this.context = context;
		
		initializeView();
	}
	

	private void initializeView(){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.about_manufacturer_related_row, this);
		
		
		//Initialize UI
		contentContainer = (LinearLayout) findViewById(R.id.aboutManufacturerRelatedRowContentContainer);
		viewAllRelatedTextView = (TextView) findViewById(R.id.aboutManufacturerRelatedRowViewAllButton);
		viewAllRelatedTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, RelatedFoodsByManufacturerActivity.class);
				i.putExtra("selected_food", theApiFood);
				context.startActivity(i);
			}
		});
	}

	public void setCertifiedManufacturer(
			ApiCertifiedManufacturer certifiedManufacturer) {
		
	}
	
	public void setTheApiFood(ApiFood theApiFood) {
		this.theApiFood = theApiFood;
		
		setCertifiedManufacturer(this.theApiFood.getCertifiedManufacturer());
		
		boolean isSame = false;
		theCertifiedManufacturer = theApiFood.getCertifiedManufacturer();
		
		if(cellViews.size() > 0){
			if(certifiedManufacturerForCachedCellViews != null){
				if(certifiedManufacturerForCachedCellViews.equals(certifiedManufacturer)){
					isSame = true;
				}
			}
		}
		
		// Reuse path: the existing cells keep their foods and only redraw their starred and
		// personal-note indicators.
		if (isSame){
			for (GuideFoodCell cell: cellViews){
				cell.updateStarredPersonalNoteViewVisibility();
			}
		}
		else{
			// Removes the old cells from both the screen and the list, so the two stay in step.
			contentContainer.removeAllViews();
			cellViews.clear();
			
			// Recorded before building, so it tags the set of cells created below.
			certifiedManufacturerForCachedCellViews = theCertifiedManufacturer;
			
			//load UI
			List<ApiFood> relatedFoods = theCertifiedManufacturer.getProducts();
			int i = 0;
			
			for (ApiFood relatedFood: relatedFoods){
				
				// Each product is given the current food's category, subcategory and manufacturer.
				// This changes the product objects themselves, so the detail screen opened from a
				// cell receives them with these fields set.
				relatedFood.setApiFoodCategory(theApiFood.getApiFoodCategory());
				relatedFood.setApiFoodSubCategory(theApiFood.getApiFoodSubCategory());
				relatedFood.setCertifiedManufacturer(theApiFood.getCertifiedManufacturer());
				
				// finalFood captures this iteration's product for the click listener.
				final ApiFood finalFood = relatedFood;
				GuideFoodCell cell = new GuideFoodCell(context);
				cell.setApiFood(relatedFood);
				
				// Flags only the final cell as last; for example, with 3 products that is the cell
				// at index 2.
				if(i == relatedFoods.size() -1)
				{
					cell.setLastItem(true);
				}
				else
				{
					cell.setLastItem(false);
				}
				
				cell.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent i = new Intent(context, GuideDetailActivity.class);
						i.putExtra("SELECTED_FOOD", finalFood);
						context.startActivity(i);
					}
				});
				
				contentContainer.addView(cell);
				
				i++;
				
			}
		}
	}
	
	
}
