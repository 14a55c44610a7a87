/*
 * Feeds a ListView one or two rows for a single food. Position 0 is a header view built once from
 * the food and returned every time after that. Position 1 is a related-products row that is given
 * the food again on each call. Every position's item is the food itself.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.Views.AboutCertifiedManufacturerHeaderView;
import com.renmetro.fodmap.Views.AboutCertifiedManufacturerRelatedRowView;

/**
 * Rows of a food's certified manufacturer: its header, then the row of its products when it has
 * any.
 */
public class AboutCertifiedManufacturerAdapter extends BaseAdapter {

	private static final int ROW_TYPE_HEADER = 0;
	private static final int ROW_TYPE_PRODUCTS = 1;

	private Context context;
	private ApiFood theApiFood;
	private AboutCertifiedManufacturerHeaderView headerView;

	public AboutCertifiedManufacturerAdapter(Context context, ApiFood theApiFood) {
		this.context = context;
		this.theApiFood = theApiFood;
	}

	@Override
	public int getCount() {
		// The food must have a certified manufacturer. A null or empty product list drops the
		// products row; for example, 0 products gives a count of 1.
		if (theApiFood.getCertifiedManufacturer().getProducts() != null
				&& theApiFood.getCertifiedManufacturer().getProducts().size() > 0) {
			return 2;
		}
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return theApiFood;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types stop the ListView from passing the header in as convertView for the
		// products row.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? ROW_TYPE_HEADER : ROW_TYPE_PRODUCTS;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0) {
			// The header fills itself once from the food it is built with.
			if (headerView == null) {
				headerView = new AboutCertifiedManufacturerHeaderView(context, theApiFood);
			}
			return headerView;
		}

		if (convertView == null) {
			convertView = new AboutCertifiedManufacturerRelatedRowView(context);
		}
		((AboutCertifiedManufacturerRelatedRowView) convertView).setTheApiFood(theApiFood);
		return convertView;
	}
}
