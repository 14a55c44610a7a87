/*
 * Feeds a sticky-header list from apiFlatRecipes. Each row is a RecipeMenuGuideRowView bound to
 * one ApiRecipeSimple, and each header shows that recipe's type string. The header id is the index
 * of the type in the recipePages string array, so rows with the same type share an id. The
 * caller's ordering of the flat list therefore decides how rows fall under headers. Separate
 * setters copy the Recipe-based and grouped collections and notify, while count, rows and headers
 * come only from apiFlatRecipes.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.Views.RecipeMenuGuideRowView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class RecipesMenuGuideAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private String[] recipeTypes;

    private ArrayList<Recipe> flatRecipes = new ArrayList<>();
    private LinkedHashMap<String,ArrayList<Recipe>> groupedRecipes = new LinkedHashMap<>();

    private ArrayList<ApiRecipeSimple> apiFlatRecipes = new ArrayList<>();
    private LinkedHashMap<String,ArrayList<ApiRecipeSimple>> apiGroupedRecipes = new LinkedHashMap<>();

    private LayoutInflater inflater;
    private Context context;

    public RecipesMenuGuideAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.recipeTypes = context.getResources().getStringArray(R.array.recipePages);
    }

    @Override
    public int getCount() {
        // The row count comes from the API flat list alone, so an empty list shows no rows.
        return apiFlatRecipes.size();
    }

    @Override
    public Object getItem(int position) {
        return apiFlatRecipes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        if (convertView == null) {

            // Rows are custom views built in code rather than inflated, and recycled ones are
            // rebound below.
            convertView = new RecipeMenuGuideRowView(context);
        }

        ((RecipeMenuGuideRowView)convertView).setApiRecipe(apiFlatRecipes.get(position));

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {

        // A new header view is inflated on each call, and convertView is not reused.
        View view = inflater.inflate(R.layout.list_header, null);
        TextView headerTextView = (TextView)view.findViewById(R.id.headerTitleTextView);
        ApiRecipeSimple rec =  (ApiRecipeSimple)getItem(position);
        // The header text is the raw type string of the first-asked row's recipe.
        headerTextView.setText(rec.getType());

        return  view;

    }

    @Override
    public long getHeaderId(int position) {
        ApiRecipeSimple recipeForPosition =  (ApiRecipeSimple)getItem(position);

        // Reloads the array on each call rather than using recipeTypes.
        String[] timeslotNames =  context.getResources().getStringArray(R.array.recipePages);
        List<String> myResArrayList = Arrays.asList(timeslotNames);
        // indexOf gives -1 for a type missing from the array, so all such rows share header id -1.
        // A type equal to the array's third entry gets id 2.
        return myResArrayList.indexOf(recipeForPosition.getType());
    }

    @Override
    public void notifyDataSetChanged() {
        // Only delegates to BaseAdapter, which redraws observing lists.
        super.notifyDataSetChanged();
    }

    public ArrayList<Recipe> getFlatRecipes() {
        return flatRecipes;
    }

    public void setFlatRecipes(ArrayList<Recipe> flatRecipes) {
        this.flatRecipes.clear();
        // Copies into the adapter's own list, so later changes to the caller's list are not seen
        // until the setter is called again.
        this.flatRecipes.addAll(flatRecipes);
        notifyDataSetChanged();
    }

    public LinkedHashMap<String, ArrayList<Recipe>> getGroupedRecipes() {
        return groupedRecipes;
    }

    public void setGroupedRecipes(LinkedHashMap<String, ArrayList<Recipe>> groupedRecipes) {
        this.groupedRecipes.clear();
        this.groupedRecipes.putAll(groupedRecipes);
        notifyDataSetChanged();
    }

    public ArrayList<ApiRecipeSimple> getApiFlatRecipes() {
        return apiFlatRecipes;
    }

    public void setApiFlatRecipes(ArrayList<ApiRecipeSimple> flatRecipes) {
        this.apiFlatRecipes.clear();
        // This list drives getCount, getItem and the headers, so replacing it and notifying
        // redraws the whole list.
        this.apiFlatRecipes.addAll(flatRecipes);
        notifyDataSetChanged();
    }

    public LinkedHashMap<String, ArrayList<ApiRecipeSimple>> getApiGroupedRecipes() {
        return apiGroupedRecipes;
    }

    public void setApiGroupedRecipes(LinkedHashMap<String, ArrayList<ApiRecipeSimple>> groupedRecipes) {
        this.apiGroupedRecipes.clear();
        // Copies into the adapter's own map and notifies, although getCount and getView read only
        // the flat list.
        this.apiGroupedRecipes.putAll(groupedRecipes);
        notifyDataSetChanged();
    }
}
