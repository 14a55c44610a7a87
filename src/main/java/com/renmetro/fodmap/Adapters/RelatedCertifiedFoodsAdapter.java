/*
 * Backs an adapter view with the given foods, one GuideFoodCell per position. It reuses a recycled
 * cell when the list passes one and fills it with the food at that position.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.Views.GuideFoodCell;

import java.util.ArrayList;

/**
 * Grid of a certified manufacturer's products, one GuideFoodCell per food, in list order.
 */
public class RelatedCertifiedFoodsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<ApiFood> foods;

	public RelatedCertifiedFoodsAdapter(Context context, ArrayList<ApiFood> foods) {
		this.context = context;
		this.foods = foods;
	}

	@Override
	public int getCount() {
		return foods.size();
	}

	@Override
	public Object getItem(int position) {
		return foods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled cell still shows its last food, so setApiFood below runs for new and
			// reused cells alike.
			convertView = new GuideFoodCell(context);
		}
		((GuideFoodCell) convertView).setApiFood(foods.get(position));
		return convertView;
	}
}
