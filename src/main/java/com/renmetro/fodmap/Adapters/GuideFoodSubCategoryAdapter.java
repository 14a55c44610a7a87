/*
 * Feeds a list with sticky section headers: the flat apiFlatItems list gives one row per food.
 * Each row's header is found by searching, in apiOrderedSubCategories order, for the subcategory
 * whose food list contains that food. The food lists come from a TreeMap or a LinkedHashMap
 * depending on the constructor, and isSearch chooses which one is read. getView binds a food to a
 * reusable GuideFoodRowView and clears its filtered mark. When filters are active it then works
 * out the filter state on an AsyncTask and applies the result only if the view still shows the
 * same food.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiFoodSubCategory;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.Views.GuideFoodRowView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeMap;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class GuideFoodSubCategoryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	/**
	 * Chooses which map getHeaderId reads: false for the TreeMap, true for the LinkedHashMap.
	 */
	public Boolean isSearch = false;

	// Determined the API objects displayed within the listview. Allows for flat looping instead of repeated for loops
	public ArrayList<ApiFood> apiFlatItems;
	private TreeMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodWithSubCategories;
	private LinkedHashMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodWithSubCategoriesLinkedHashMap;
	private ArrayList<ApiFoodSubCategory> apiOrderedSubCategories;
	private LayoutInflater inflater;
	private Context context;

	public GuideFoodSubCategoryAdapter(Context context, LinkedHashMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodWithSubCategories, ArrayList<ApiFoodSubCategory> apiOrderedSubCategories, ArrayList<ApiFood> apiFlatItems, boolean isSearch) {
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.apiOrderedSubCategories = apiOrderedSubCategories;
		this.apiFoodWithSubCategoriesLinkedHashMap = apiFoodWithSubCategories;
		this.apiFlatItems = apiFlatItems;
		// Set to true whenever this constructor is used, whatever the isSearch argument, so
		// headers come from the LinkedHashMap.
		this.isSearch = true;
	}

	/**
	 * Leaves isSearch false, so headers come from the TreeMap.
	 */
	public GuideFoodSubCategoryAdapter(Context context, TreeMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodWithSubCategories, ArrayList<ApiFoodSubCategory> apiOrderedSubCategories, ArrayList<ApiFood> apiFlatItems) {
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.apiOrderedSubCategories = apiOrderedSubCategories;
		this.apiFoodWithSubCategories = apiFoodWithSubCategories;
		this.apiFlatItems = apiFlatItems;
	}

	@Override
	public int getCount() {
		return apiFlatItems.size();
	}

	@Override
	public Object getItem(int position) {
	  return apiFlatItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// Row views are recycled, which is why the background result below is checked against the
		// bound food.
		if (convertView == null) {
			convertView = new GuideFoodRowView(context);
		}

		// Set the food in the cell and reset its filtered state first, then work out the filtered state in the background
		final ApiFood food = apiFlatItems.get(position);
		// Set the food here
		((GuideFoodRowView)convertView).setApiFood(food);
		((GuideFoodRowView)convertView).setFiltered(false);

		if(AppConfig.getSharedConfig().getFiltersActive()) {
			// The task captures the food for this position; v is assigned in the background and
			// read again on the main thread.
			new AsyncTask<GuideFoodRowView, Void, Boolean>() {
				private GuideFoodRowView v;
				@Override
				protected Boolean doInBackground(GuideFoodRowView... params) {
					v = params[0];
					return food.isFoodEnabedForFilter();
				}

				@Override
				protected void onPostExecute(Boolean aBoolean) {
					super.onPostExecute(aBoolean);
					// Make sure the food hasn't changed, otherwise don't update
					if(v.getApiFood() == food) {
						v.setFiltered(aBoolean);
					}
				}
			}.execute((GuideFoodRowView) convertView);
		}else {
			((GuideFoodRowView) convertView).setFiltered(false);
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
	  HeaderViewHolder holder;
	  if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_header, null);
			holder = new HeaderViewHolder();
			holder.text = (TextView) convertView.findViewById(R.id.headerTitleTextView);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		//set header text as the sub category name
		int headerId = (int) getHeaderId(position);
		holder.text.setText(apiOrderedSubCategories.get(headerId).getName());

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Linear search: for subcategories [A, B] with the food only in B's list, the loop returns
		// 1; a food in no list falls under header 0; each call costs up to the total length of all
		// lists.
		ApiFood foodItem = apiFlatItems.get(position);
		int i = 0;
		for (ApiFoodSubCategory subCategory : apiOrderedSubCategories) {
			if (!isSearch) {
				if (apiFoodWithSubCategories.get(subCategory).indexOf(foodItem) != -1) {
					return i;
				}
			} else {
				if (apiFoodWithSubCategoriesLinkedHashMap.get(subCategory).indexOf(foodItem) != -1) {
					return i;
				}
			}
			i++;
		}

	  return 0;
	}

	/**
	 * Caches the title view so recycled headers skip findViewById.
	 */
	class HeaderViewHolder {
	  TextView text;
	}

}
