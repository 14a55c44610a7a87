/*
 * Shows the user's bookmarked recipes in a ViewPager with one page per recipe category, or an
 * empty view when nothing is bookmarked. Each onResume reads the recipe bookmarks from the shared
 * database helper. If there are any, it builds a URL from their identifiers and either uses a
 * response FODMAP already holds for that URL or queues a Volley request. The JSON response is
 * split by the category names in RecipesFragment.RECIPE_REFERENCE_ARRAY into per-category lists
 * keyed by index. Those indices and lists are then handed to the RecipePageAdapter and it is
 * refreshed.
 */
package com.renmetro.fodmap;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.RecipePageAdapter;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.Fragments.RecipesFragment;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.Bookmark;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipesStarredActivity extends FragmentActivity {
	private final String LOG_TAG = getClass().getName();
	
	private LinearLayout emptyView;
	private RecipePageAdapter adapter;
	private ViewPager viewPager;
	
	private LinkedHashMap<String, ArrayList<Recipe>> recipes = new LinkedHashMap<String, ArrayList<Recipe>>();
	private ArrayList<Bookmark> flatBookmarks = new ArrayList<Bookmark>();
	/**
	 * holds category indices into RecipesFragment.RECIPE_REFERENCE_ARRAY; it is cleared and
	 * refilled on each successful load.
	 */
	private ArrayList<Integer> presentSectionTitles = new ArrayList<Integer>();
	private String[] recipeTypes = null;

    /**
     * keys are category indices, the same numbers placed in presentSectionTitles.
     */
    private LinkedHashMap<Integer, ArrayList<ApiRecipeSimple>> apiRecipes = new LinkedHashMap<Integer, ArrayList<ApiRecipeSimple>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recipes_starred);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		recipeTypes = getResources().getStringArray(R.array.recipePages);
		
		emptyView = (LinearLayout) findViewById(R.id.recipesStarredEmptyView);
		viewPager = (ViewPager)findViewById(R.id.recipesStarredRecipesPager);
		
		// the adapter starts with empty collections; pages appear only after
		// loadRecipiesFromAPIDone fills them.
		adapter = new RecipePageAdapter(this, getSupportFragmentManager(), presentSectionTitles, apiRecipes);
		viewPager.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// bookmarks are re-read on every resume, so changes made on other screens show up on
		// return.
		flatBookmarks = FODMAPUserDatabaseHelper.getSharedHelper().getAllBookmarkObjectsWithType(Bookmark.BOOKMARK_TYPE_RECIPE);
		
		// with no bookmarks no request is made and the pager is simply hidden.
		if (flatBookmarks.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
            loadRecipiesFromAPI();
		}
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean eventConsumed = false;
    	
        switch (item.getItemId()) {
            case android.R.id.home:
            	this.finish();
    			eventConsumed = true;
                break;

            default:
                eventConsumed = super.onOptionsItemSelected(item);
                break;
        }
        return eventConsumed;
    }
    
    private void loadBookmarks() {
    	// Clearing the section titles
    	presentSectionTitles.clear();
    	
    	// Loading all recipe bookmarks
    	flatBookmarks = FODMAPUserDatabaseHelper.getSharedHelper().getAllBookmarkObjectsWithType(Bookmark.BOOKMARK_TYPE_RECIPE);
    	       	
    	//Finding sections that have elements
    	for (int i = 0; i < 5; i++) {  		
    		for (Bookmark recipeBookmark : flatBookmarks) {
    			
    			if (recipeBookmark.getRecipe().getType() == i) {
    				presentSectionTitles.add((Integer)i);
    				break;
    			}
    		}
    	}

    	//Updating the adapter
    	adapter.setStarredSectionTitles(presentSectionTitles);
    	adapter.notifyDataSetChanged();
    }

    public void loadRecipiesFromAPI() {
        // for example, bookmark ids 12 and 40 give the section URL followed by "12,40.json".
        String urlToLoad = FODMAP.getURLForSection("MULTIPLE_RECIPE_URL") + populateQueryString()  + ".json";

        // a response FODMAP already holds for this URL is used at once; otherwise a high priority
        // request is queued and handled on its callback.
        JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);
        if (res == null) {
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(
                    urlToLoad,
                    new Response.Listener<JSONObject>() {

                        @Override
                        public void onResponse(JSONObject response) {
                            loadRecipiesFromAPIDone(response);
                        }
                    },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.e("Error: ", error.getMessage());
                            // failure only logs, so the pager keeps the data from any earlier
                            // load.
                            loadRecipiesFromAPIFailed();
                        }
                    }) {
            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
            };

            FODMAP.getInstance().addToRequestQueue(req);
        } else {
            loadRecipiesFromAPIDone(res);
        }
    }

    public void loadRecipiesFromAPIDone(JSONObject response) {
        presentSectionTitles.clear();
        apiRecipes.clear();

        Gson gson = new Gson();
        for (String categroy: RecipesFragment.RECIPE_REFERENCE_ARRAY) {
            try {
                // a category missing from the response throws JSONException, which skips it, so
                // only categories present in the response get a page.
                JSONArray subcategoriesData = response.getJSONArray(categroy);
                ArrayList<ApiRecipeSimple> recipies = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiRecipeSimple>>(){}.getType());
                for (ApiRecipeSimple ars: recipies){
                    // each recipe is tagged with its category name before being stored.
                    ars.setType(categroy);
                }
                apiRecipes.put(RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(categroy), recipies);

                presentSectionTitles.add(RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(categroy));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // visibility here depends on categories found in the response, not on the bookmark count
        // checked in onResume.
        if (presentSectionTitles.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }

        // keeps pages in ascending category index order.
        Collections.sort(presentSectionTitles);

        adapter.setStarredSectionTitles(presentSectionTitles);
        adapter.setApiRecipes(apiRecipes);
        adapter.notifyDataSetChanged();
    }

    public void loadRecipiesFromAPIFailed() {
        System.out.println("loadRecipiesFromAPIFailed");
    }

    public String populateQueryString() {
        String urlToLoad = "";

        flatBookmarks = FODMAPUserDatabaseHelper.getSharedHelper().getAllBookmarkObjectsWithType(Bookmark.BOOKMARK_TYPE_RECIPE);
        // adds a comma after each bookmark except the one whose indexOf is the last index; ids 3,
        // 7 and 9 give "3,7,9", and no bookmarks give an empty string. This also overwrites
        // flatBookmarks with a fresh read.
        for (Bookmark bookmark: flatBookmarks ) {
            if (flatBookmarks.indexOf(bookmark) == flatBookmarks.size() -1) {
                urlToLoad += bookmark.getIdentifier();
            } else {
                urlToLoad += bookmark.getIdentifier() + ",";
            }
        }

        return urlToLoad;
    }
}
