package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.Views.RecipeCell;

import java.util.ArrayList;

/**
 * RecipeAdapter is the adapter used to show a list of recipes
 */
public class RecipeAdapter extends BaseAdapter {

	// Static vars for identifying view types
	private static final int RECIPE_ADAPTER_RECIPE = 0;
	private static final int RECIPE_ADAPTER_OTHER = 1;

	private final String LOG_TAG = getClass().getName();

	private Context mContext;

	private ArrayList<Recipe> mRecipes;
	private ArrayList<ApiRecipeSimple> mRecipesAPI;

	/** Set to true if the last object in the array is an Other Recipe sentinel view. */
	private boolean hasOtherView;

	public RecipeAdapter(Context theContext, ArrayList<Recipe> theRecipes) {
		mContext = theContext;
		mRecipesAPI = new ArrayList<ApiRecipeSimple>();
		setRecipes(theRecipes);
	}

	public RecipeAdapter(Context theContext, ArrayList<ApiRecipeSimple> theRecipesAPI, Boolean apiBased) {
		mContext = theContext;
		setApiRecipes(theRecipesAPI);
	}

	@Override
	public int getCount() {
		return mRecipesAPI.size();
	}

	@Override
	public int getItemViewType(int i) {
		// The sentinel only counts when it is the last item.
		if (hasOtherView && i==mRecipesAPI.size()-1) {
			return RECIPE_ADAPTER_OTHER;
		}
		return RECIPE_ADAPTER_RECIPE;
	}

	@Override
	public int getViewTypeCount() {
		// With two view types, ListView only hands back a convertView of the matching type. That
		// keeps the RecipeCell cast in getView to recipe rows.
		return 2;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public ArrayList<Recipe> getRecipes() {
		return mRecipes;
	}

	public void setRecipes(ArrayList<Recipe> recipes) {
		mRecipes = recipes;
		// An empty list leaves hasOtherView at its previous value.
		if (mRecipes.size() > 0) {
			hasOtherView = recipes.get(recipes.size()-1).isOtherRecipeSentinel();
		}
		notifyDataSetChanged();
	}

	public void setApiRecipes(ArrayList<ApiRecipeSimple> theRecipes) {
		mRecipesAPI = theRecipes;
		// An empty list leaves hasOtherView at its previous value.
		if (mRecipesAPI.size() > 0) {
			hasOtherView = theRecipes.get(theRecipes.size()-1).isOtherRecipeSentinel();
		}
		notifyDataSetChanged();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

        LayoutInflater vi = (LayoutInflater)mContext.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);

		// Figure out what kind of view we want to return
		if (mRecipesAPI.get(position).isOtherRecipeSentinel()) {
			//this is the other view
			convertView = vi.inflate(R.layout.recipes_other_grid_item, null);
		} else {
			// make a new view if necessary
			if (convertView == null) {
				convertView = new RecipeCell(mContext);
			}

			((RecipeCell)convertView).setRecipeSimple(mRecipesAPI.get(position));
		}

		return convertView;
	}

}
