/*
 * Lists foods as GuideFoodCell children inside one container, and tapping a cell opens
 * GuideDetailActivity for that cell's food. The list comes from one of two setters: the related
 * foods of an ApiFood, or the products of a certified manufacturer. Both setters share the
 * container and cellViews but keep separate cached-source fields. Each setter first checks whether
 * cellViews is non-empty and its source equals the cached one. If so, it only refreshes the cells'
 * star and note markers; if not, it rebuilds the cells.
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
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.List;

public class GuideDetailRelatedRowView extends LinearLayout {
	private final String LOG_TAG = this.getClass().getName();
	private ApiFood apiFood;
	private Context context;
	private LinearLayout contentContainer;
	private TextView viewAllRelatedTextView;
	private ArrayList<GuideFoodCell> cellViews = new ArrayList<GuideFoodCell>();
	private ApiFood apiFoodForCachedCellViews;
	private ApiCertifiedManufacturer certifiedManufacturer;
	private ApiCertifiedManufacturer certifiedManufacturerForCachedCellViews;
	
	public GuideDetailRelatedRowView(Context context) {
		super(context);
		this.context = context;
		initializeView();
	}

	private void initializeView() {
		LayoutInflater inflater = (LayoutInflater) context
			      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.guide_detail_related_row, this);
		
		
		contentContainer = (LinearLayout)findViewById(R.id.guideDetailRelatedRowContentContainer);
		viewAllRelatedTextView = (TextView)findViewById(R.id.guideDetailRelatedRowViewAllButton);
		viewAllRelatedTextView.setVisibility(View.GONE);
	}

	/**
	 * Precondition: theApiFood and its getRelated() list are non-null.
	 */
	public void setApiFood(ApiFood theApiFood) {
		apiFood = theApiFood;

		// hiding the view all button if we cant display the related foods
		if (apiFood.getApiFoodCategory() == null) {
			viewAllRelatedTextView.setVisibility(View.GONE);
		}
		
		// checking if we should use the cached cell views, since it is faster than removing all views and readding them all
		if (cellViews.size() > 0 && apiFoodForCachedCellViews != null && apiFoodForCachedCellViews.equals(theApiFood)) {
			for (GuideFoodCell cell : cellViews) {
				cell.updateStarredPersonalNoteViewVisibility();
			}
			
			return;
		}
		
		// first removing all views
		contentContainer.removeAllViews();
		cellViews.clear();
		
		apiFoodForCachedCellViews = apiFood;
		
		int i = 0;
		List<ApiFood> relatedFoods = apiFood.getRelated();
		for (ApiFood relatedFood : relatedFoods) {
			GuideFoodCell cell = new GuideFoodCell(context);
			cell.setApiFood(relatedFood);
			
			// Only the final cell is marked as last. With three foods, i is 0 and 1 (not last) and
			// then 2 (last). An empty list adds no cells and leaves the container empty.
			if (i == relatedFoods.size() - 1) {
				cell.setLastItem(true);	
			}
			else {
				cell.setLastItem(false);
			}
			
			// setting the on click listener
			final ApiFood finalFood = relatedFood;
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent i = new Intent(context, GuideDetailActivity.class);
					// The food travels as an intent extra, so ApiFood has to be Serializable or
					// Parcelable for putExtra to accept it.
					i.putExtra("SELECTED_FOOD", finalFood);
					context.startActivity(i);
					
				}
			});

			contentContainer.addView(cell);
			
			i++;
		}
	}
	
	/**
	 * Builds the same kind of cells as setApiFood, but from the manufacturer's getProducts(),
	 * which must be non-null.
	 */
	public void setApiCertifiedManufacturer(ApiCertifiedManufacturer certifiedManufacturer) {
		this.certifiedManufacturer = certifiedManufacturer;
		
		// checking if we should use the cached cell views, since it is faster than removing all views and readding them all
		if (cellViews.size() > 0 && certifiedManufacturerForCachedCellViews != null && certifiedManufacturerForCachedCellViews.equals(certifiedManufacturer)) {
			for (GuideFoodCell cell : cellViews) {
				cell.updateStarredPersonalNoteViewVisibility();
			}
			
			return;
		}
		
		// first removing all views
		contentContainer.removeAllViews();
		cellViews.clear();
		
		certifiedManufacturerForCachedCellViews = certifiedManufacturer;
		
		int i = 0;
		List<ApiFood> relatedFoods = certifiedManufacturer.getProducts();
		for (ApiFood relatedFood : relatedFoods) {
			GuideFoodCell cell = new GuideFoodCell(context);
			cell.setApiFood(relatedFood);
			
			// As in setApiFood, only the cell at index size minus one is flagged as last.
			if (i == relatedFoods.size() - 1) {
				cell.setLastItem(true);	
			}
			else {
				cell.setLastItem(false);
			}
			
			// setting the on click listener
			final ApiFood finalFood = relatedFood;
			cell.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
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
