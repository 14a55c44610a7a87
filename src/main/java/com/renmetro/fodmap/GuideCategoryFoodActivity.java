/*
 * Shows the food guide for one category (optionally opened at one of its subcategories) or for one
 * country, as a three-page pager, and runs food searches from the action bar. onCreate reads the
 * intent extras into the selected category, subcategory or country, builds the pager fragments by
 * reflection and registers a local receiver that shows or hides the filter bar.
 * onCreateOptionsMenu supplies the search view, and submitting a query calls loadSearchFromApi.
 * That method either filters the foods the first page has already loaded, or fetches results from
 * the server (or from its cache when offline). Both result paths refill apiSearchResults, build a
 * sectioned adapter and switch the ViewSwitcher to the results child; empty results and errors
 * show an alert instead, and each path dismisses the shared progress dialog.
 */
package com.renmetro.fodmap;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.ViewSwitcher;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.GuideFoodSubCategoryAdapter;
import com.renmetro.fodmap.Adapters.GuidePagerAdapter;
import com.renmetro.fodmap.ApiModels.ApiCountry;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiFoodCategory;
import com.renmetro.fodmap.ApiModels.ApiFoodSubCategory;
import com.renmetro.fodmap.Fragments.GuideCategoryFoodFragment;
import com.renmetro.fodmap.Fragments.GuideStarredFragment;
import com.renmetro.fodmap.Fragments.GuideWithNotesFragment;
import com.renmetro.fodmap.Views.FODMAPSearchView;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GuideCategoryFoodActivity extends FragmentActivity {
    private final String LOG_TAG = getClass().getSimpleName();

    public static final String LOAD_SUBCATEGORY = "loadSubCategory";
    /**
     * Intent extra key for a subcategory; onCreate reads it only when "ACTIVE_CATEGORY" is also
     * present, and then the first page snaps to that subcategory.
     */
    public static final String ACTIVE_SUBCATEGORY = "activeSubcategory";

    /**
     * Child 1 is shown while search results exist and child 0 otherwise. It is assigned in
     * _initializeSearchView, so it stays null until the options menu has been created.
     */
    private ViewSwitcher viewSwitcher;
    /**
     * Taken from the menu's action view in onCreateOptionsMenu; null before that.
     */
    private FODMAPSearchView searchView;

    private ViewPager viewPager;
    /**
     * One instance per entry of guideFragments, in the same order. A class whose instantiation
     * fails is skipped, so later pages move down one index. loadSearchFromApi and
     * searchCacheListForQuery cast index 0 to GuideCategoryFoodFragment.
     */
    private ArrayList<Fragment> fragments;

    private static final String STATE_SELECTED_NAVIGATION_ITEM = "selected_navigation_item";

    // Fragment classes instantiated for the pager, in page order.
    private static final ArrayList<Class<? extends Fragment>>
            guideFragments = new ArrayList<Class<? extends Fragment>>(
                Arrays.asList(
                        GuideCategoryFoodFragment.class,
                        GuideWithNotesFragment.class,
                        GuideStarredFragment.class
                )
    );

    /**
     * onCreate sets either the category (with an optional subcategory) or the country. The search
     * hint and the search URL use the country whenever it is non-null, and the category otherwise.
     */
    private ApiCountry apiSelectedCountry;
    private ApiFoodCategory apiSelectedCategory;
    private ApiFoodSubCategory apiSelectedSubCategory;

    /**
     * Makes sure the snap target is handed to only one fragment while the pager is built.
     */
    private boolean hasSnappedToStartOfSubCategory = false;

    private ArrayList<ApiFood> apiFlatSearchResults = new ArrayList<ApiFood>();
    private ArrayList<ApiFood> apiFlatFilteredFoodsForCategory = new ArrayList<ApiFood>();

    /**
     * Search results keyed by subcategory. The LinkedHashMap keeps insertion order, so sections
     * appear in the order the search path added them. Both result paths clear it before refilling
     * it.
     */
    private LinkedHashMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiSearchResults = new LinkedHashMap<ApiFoodSubCategory, ArrayList<ApiFood>>();
    private ArrayList<ApiFoodSubCategory> apiOrderedSearchSubCategories = new ArrayList<ApiFoodSubCategory>();

    private GuideFoodSubCategoryAdapter searchResultsAdapter;

    private StickyListHeadersListView searchListView;

    /**
     * Created on every query submit. The result paths and displayErrorMesssage dismiss it without
     * a null check, so they rely on a submit having run first.
     */
    public ProgressDialog dialogToLoad;
    /**
     * Holds only the most recently queued search request, so onDestroy can cancel it.
     */
    private ApiJsonObjectRequest searchRequest;

    private ArrayList<ApiFood> apiFlatFilteredItems = new ArrayList<ApiFood>();
    private RelativeLayout filterBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_category_food);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Handle and process incoming extras.
        Bundle extras = getIntent().getExtras();
        // The branches are checked in order: category only, then category with subcategory, then
        // country. If no branch matches, the title stays unchanged and all three selections stay
        // null.
        if(extras.containsKey("ACTIVE_CATEGORY") && !extras.containsKey(ACTIVE_SUBCATEGORY)) {
            this.apiSelectedCategory = (ApiFoodCategory) extras.getSerializable("ACTIVE_CATEGORY");
            setTitle(getApiSelectedCategory().getName());
        } else if(extras.containsKey(ACTIVE_SUBCATEGORY) && extras.containsKey("ACTIVE_CATEGORY")) {
            this.apiSelectedSubCategory = (ApiFoodSubCategory) extras.getSerializable(ACTIVE_SUBCATEGORY);
            this.apiSelectedCategory = (ApiFoodCategory) extras.getSerializable("ACTIVE_CATEGORY");
            setTitle(getApiSelectedCategory().getName());
        } else if(extras.containsKey("activeCountry")) {
            this.setApiSelectedCountry((ApiCountry) extras.getSerializable("activeCountry"));
            setTitle(getApiSelectedCountry().getName());
        }

        final ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions( ActionBar.DISPLAY_SHOW_HOME|ActionBar.DISPLAY_SHOW_TITLE );
        actionBar.setDisplayHomeAsUpEnabled(true);

        filterBar = (RelativeLayout)findViewById(R.id.guideFilterBar);

        // Sets the starting visibility from the shared config. filtersChangedReceiver repeats this
        // check whenever the filters change.
        if(AppConfig.getSharedConfig().getFiltersActive()) {
            filterBar.setVisibility(RelativeLayout.VISIBLE);
        } else {
            filterBar.setVisibility(RelativeLayout.GONE);
        }

        // Tapping the bar opens the same filters screen as the menu_filters action.
        filterBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(GuideCategoryFoodActivity.this, GuideFiltersActivity.class);
                startActivity(i);
            }
        });

        fragments = new ArrayList<Fragment>();
        int i = 0;
        // Calls the first public constructor of each class with no arguments, so that constructor
        // must take none. Any exception is logged and that page is left out.
        for ( Class<? extends Fragment> fragmentClass : guideFragments) {
            Constructor<?>[] constructors = fragmentClass.getConstructors();
            try {
                Fragment fragment = (Fragment)constructors[0].newInstance();
                fragments.add(fragment);

                // i == 0 is the GuideCategoryFoodFragment slot, which makes the cast hold. The
                // flag ensures the subcategory is handed over only once.
                if(this.apiSelectedSubCategory != null && i == 0 && !hasSnappedToStartOfSubCategory) {
                    ((GuideCategoryFoodFragment)fragment).setInitialFoodSubCategoryToSnap(apiSelectedSubCategory); //only the first fragment snaps to the subcategory
                    hasSnappedToStartOfSubCategory = true;
                }
            } catch (Exception exc) {
                Log.e(LOG_TAG, "Instantiation of fragment failed");
            }
            i++;
        }

        GuidePagerAdapter adapter = new GuidePagerAdapter(this, getSupportFragmentManager(), fragments);

        viewPager = (ViewPager) this.findViewById(R.id.guideFoodSelectPager);
        viewPager.setAdapter(adapter);

        // Paired with the unregister call in onDestroy, so the receiver lives exactly as long as
        // the activity.
        LocalBroadcastManager.getInstance(GuideCategoryFoodActivity.this).registerReceiver(filtersChangedReceiver, new IntentFilter("filters-changed"));

    }

    /**
     * Called from onCreateOptionsMenu after searchView is assigned. Looks up the results list and
     * the switcher, links the search view to this activity's searchable configuration, and
     * installs the focus and query listeners.
     */
    private void _initializeSearchView() {
        searchListView = (StickyListHeadersListView)findViewById(R.id.guideCategorySearchListView);

        viewSwitcher = (ViewSwitcher)findViewById(R.id.guideCategoryViewSwitcher);

        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // The hint is the search string, a space, and the country or category name. The format's
        // %s takes the name.
        if(apiSelectedCountry!=null) {
            searchView.setFODMAPSearchHint(String.format(getString(R.string.search) + " %s", apiSelectedCountry.getName()));
        } else {
            searchView.setFODMAPSearchHint(String.format(getString(R.string.search) + " %s", apiSelectedCategory.getName()));
        }

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Passing false clears the text without submitting it. Because onQueryTextSubmit
                // calls clearFocus after a valid search, the box is also emptied once each search
                // starts.
                if(!hasFocus) //reset query
                    searchView.setQuery("", false);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // Returning true here means nothing happens while typing; searches run only on
                // submit.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // The keyboard is hidden and the progress dialog is shown before the query is
                // checked. The two error branches close the dialog again through
                // displayErrorMesssage.
                InputMethodManager imm = (InputMethodManager)GuideCategoryFoodActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                dialogToLoad = ProgressDialog.show(GuideCategoryFoodActivity.this, getResources().getString(R.string.searching),
                        getResources().getString(R.string.searching) + " " + query);
                // An empty query also returns to the guide child. A one-letter query such as "a"
                // only shows the two-character error. "ab" is the shortest query that starts a
                // search.
                if(TextUtils.isEmpty(query)) {
                    if(viewSwitcher.getDisplayedChild() != 0)
                        viewSwitcher.showPrevious();

                    displayErrorMesssage(getResources().getString(R.string.valid_search_term));
                } else if(query.length() < 2){
                    displayErrorMesssage(getResources().getString(R.string.search_two_chracter));

                } else {
                    loadSearchFromApi(query);
                    searchView.clearFocus();
                }
                return true;
            }
        });
    }

    /**
     * Handles the local "filters-changed" broadcast by re-reading the shared filter flag and
     * showing or hiding the filter bar to match.
     */
    private BroadcastReceiver filtersChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(AppConfig.getSharedConfig().getFiltersActive()) {
                filterBar.setVisibility(RelativeLayout.VISIBLE);
            } else {
                filterBar.setVisibility(RelativeLayout.GONE);
            }
        }
    };

    @Override
    protected void onDestroy() {

        // Unregistering here matches the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(filtersChangedReceiver);

        if(searchRequest != null) {
            // Cancelling keeps Volley from delivering a late response to callbacks that would
            // touch this destroyed activity's views and dialog.
            searchRequest.cancel();
        }
        // A dialog still showing when its activity is destroyed leaks its window, so it is closed
        // first.
        if(dialogToLoad != null && dialogToLoad.isShowing()) {
            dialogToLoad.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Selecting a navigation item throws when the action bar's navigation mode does not
            // support it. The shown code never sets such a mode, so the catch logs the failure and
            // does not crash.
            if (savedInstanceState.containsKey(STATE_SELECTED_NAVIGATION_ITEM)) {
                getActionBar().setSelectedNavigationItem(savedInstanceState.getInt(STATE_SELECTED_NAVIGATION_ITEM));
            }
        } catch (Exception exc) {
            Log.e(LOG_TAG, "Unable to restore tab state, due to unexpected navigation style.");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The saved index is restored in onRestoreInstanceState. A failure here is logged and
            // the index is not saved.
            outState.putInt(STATE_SELECTED_NAVIGATION_ITEM, getActionBar().getSelectedNavigationIndex());
        } catch (Exception exc) {
            Log.e(LOG_TAG, "Unable to restore tab state, due to unexpected navigation style.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_guide_category_food, menu);

        // The menu item's action view must be a FODMAPSearchView for this cast to succeed. The
        // search view has to be set before _initializeSearchView uses it.
        searchView = (FODMAPSearchView) menu.findItem(R.id.menu_guide_search).getActionView();
        _initializeSearchView();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the two cases handled here; any other item is passed to the superclass.
        boolean handled = true;
        switch (item.getItemId()) {
            // Leave the search results first, otherwise close the activity.
            case android.R.id.home:
                // Before the menu exists viewSwitcher is null, so Up simply finishes.
                if(viewSwitcher!=null && viewSwitcher.getDisplayedChild() != 0) {
                    viewSwitcher.showPrevious();
                } else {
                    finish();
                }
                break;
            case R.id.menu_filters:
                Intent i = new Intent(this, GuideFiltersActivity.class);
                startActivity(i);
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public ApiFoodCategory getApiSelectedCategory() {
        return apiSelectedCategory;
    }

    public void setApiSelectedCategory(ApiFoodCategory apiSelectedCategory) {
        this.apiSelectedCategory = apiSelectedCategory;
    }

    /**
     * Searches within the first page's already loaded foods when its map is non-empty; otherwise
     * it builds a search URL and fetches results remotely.
     */
    public void loadSearchFromApi(String queryToSearch) {
        GuideCategoryFoodFragment theSubCategoryFragment =  ((GuideCategoryFoodFragment)fragments.get(0));
        TreeMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodsWithSubCategoriesForSelectedCategory = theSubCategoryFragment.apiFoodsWithSubCategoriesForSelectedCategory;
        if(apiFoodsWithSubCategoriesForSelectedCategory.size() > 0) {
            System.out.println("Look for local search");
            searchCacheListForQuery(queryToSearch);
        } else {
            try {
                // Encodes the query for the URL path, for example "soy milk" becomes "soy+milk".
                // If encoding fails, the raw query is used.
                queryToSearch= URLEncoder.encode(queryToSearch, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            String urlToLoad = null;
            // For example, category id 5 with "soy+milk" gives the base URL plus
            // "food/search/category/5/soy+milk.json". A country uses its code in place of the id.
            if(apiSelectedCountry!=null) {
                urlToLoad =  FODMAP.getBaseLanguageUrl() + "food/search/country/" + apiSelectedCountry.getCode() + "/" + queryToSearch + ".json";
            } else {
                urlToLoad = FODMAP.getBaseLanguageUrl() + "food/search/category/" +apiSelectedCategory.getId() + "/"+ queryToSearch + ".json";
            }

            System.out.println(urlToLoad);

            // When offline, only a cached response for this exact URL can be used. A cache miss or
            // a body that fails to parse both end in loadSearchFromApiError.
            if(!FODMAP.isNetworkAvailable()) {
                if(FODMAP.getInstance().isURLRequestCached(urlToLoad)) {
                    try {
                        JSONObject response = new JSONObject(FODMAP.getInstance().getCachedRequestForURL(urlToLoad));
                        loadSearchFromApiDone(response);
                    } catch (JSONException e) {
                        loadSearchFromApiError();
                    }

                } else {
                    loadSearchFromApiError();
                }
            } else {
                // HIGH priority lets Volley dispatch this search ahead of normal-priority requests
                // already waiting in the queue. The "SEARCH" tag is passed along with the request.
                ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                loadSearchFromApiDone(response);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadSearchFromApiError();
                    }
                }) {
                    @Override
                    public Priority getPriority() {
                        return Priority.HIGH;
                    }
                };

                // Access the RequestQueue through your singleton class.
                searchRequest = req;
                // searchRequest is assigned before the request is queued, so onDestroy can cancel
                // it even while it is still waiting.
                FODMAP.getInstance().addToRequestQueue(req, "SEARCH");
            }
        }
    }


    /**
     * Local search over the foods held by the first page. The matching is a case-insensitive
     * substring test on the food name: "Mil" becomes "mil" and matches both "Almond milk" and "Soy
     * milk". Sections follow the TreeMap's key order.
     */
    public void searchCacheListForQuery(String queryToSearch) {

        GuideCategoryFoodFragment theSubCategoryFragment =  ((GuideCategoryFoodFragment)fragments.get(0));
        final TreeMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodsWithSubCategoriesForSelectedCategory = theSubCategoryFragment.apiFoodsWithSubCategoriesForSelectedCategory;

        final ArrayList<ApiFood> flatItems = new ArrayList<ApiFood>();
        final ArrayList<ApiFoodSubCategory> orderedSubCategories = new ArrayList<ApiFoodSubCategory>();
        apiSearchResults.clear();

        // flatItems is filled in the same section order as the map. List positions are read as
        // indexes into flatItems in the click handler below.
        for (Map.Entry<ApiFoodSubCategory, ArrayList<ApiFood>> entry : apiFoodsWithSubCategoriesForSelectedCategory.entrySet()) {
            ArrayList<ApiFood> theFoodArrayList = entry.getValue();
            ApiFoodSubCategory theSubCategory = entry.getKey();

            ArrayList<ApiFood> theSearchFoodList = new ArrayList<ApiFood>();
            for (ApiFood theFood : theFoodArrayList) {

                if( theFood.getName().toLowerCase().contains(queryToSearch.toLowerCase())){
                    if(!orderedSubCategories.contains(entry.getKey())) {
                        orderedSubCategories.add(entry.getKey());
                    }

                    flatItems.add(theFood);
                    theSearchFoodList.add(theFood);
                    // These setters change the food objects that the fragment holds, not copies
                    // made for the search.
                    theFood.setApiFoodCategory(apiSelectedCategory);
                    theFood.setApiFoodSubCategory(theSubCategory);
                }
            }

            // A subcategory is added only if one of its foods matched, so no section is ever
            // empty.
            if(orderedSubCategories.contains(entry.getKey())) {
                apiSearchResults.put(entry.getKey(), theSearchFoodList);
            }
        }

        // Called without a null check, so it relies on the dialog created by onQueryTextSubmit.
        dialogToLoad.dismiss();
        // With no matches, the list is hidden and the guide child is shown again behind the error
        // alert.
        if(flatItems.size()==0){
            String filteredNoResultsString = getString(R.string.noResutlsForYourSearch);
            displayErrorMesssage(filteredNoResultsString);
            searchListView.setVisibility(View.GONE);
            if(viewSwitcher.getDisplayedChild() != 0)
                viewSwitcher.showPrevious();

        } else {
            searchResultsAdapter = new GuideFoodSubCategoryAdapter(this, apiSearchResults, orderedSubCategories, flatItems, true);
            searchListView.setAdapter(searchResultsAdapter);

            searchListView.setVisibility(View.VISIBLE);
            searchListView.setBackgroundColor(Color.WHITE);

            searchListView.setDivider(new ColorDrawable(Color.rgb(200, 200, 200)));
            searchListView.setDividerHeight(1);

            searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position is used as an index into flatItems, so the adapter's row order
                    // must match it.
                    ApiFood selectedFood = flatItems.get(position);

                    // When this screen was opened to pick a food ("guideCurrentlySelectingFood" is
                    // true), the food is returned as the result and the activity finishes.
                    // Otherwise the food's detail screen opens.
                    if(GuideCategoryFoodActivity.this.getIntent().getExtras()!=null && GuideCategoryFoodActivity.this.getIntent().getExtras().containsKey("guideCurrentlySelectingFood") && GuideCategoryFoodActivity.this.getIntent().getExtras().getBoolean("guideCurrentlySelectingFood")) {
                        Intent newIntent = new Intent().putExtra("guideSelectSelectedFood", selectedFood).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        setResult(Activity.RESULT_OK, newIntent);
                        finish();
                    } else {
                        Intent i = new Intent(GuideCategoryFoodActivity.this, GuideDetailActivity.class );
                        i.putExtra("SELECTED_FOOD", selectedFood);
                        startActivity(i);
                    }

                }
            });

            // Switches to the results child only if it is not already showing, so repeated
            // searches don't cycle past it.
            if(viewSwitcher.getDisplayedChild() != 1)
                viewSwitcher.showNext();
        }
    }

    /**
     * Handles a remote or cached search response. The result is shown the same way as in
     * searchCacheListForQuery, but section order follows the response's subcategories array.
     */
    public void loadSearchFromApiDone(JSONObject response) {

        System.out.println("loadSearchFromApiDone");
        final ApiFoodCategory apiSelectedCategory = getApiSelectedCategory();
        ArrayList<ApiFood> flatItems = new ArrayList<ApiFood>();
        ArrayList<ApiFoodSubCategory> orderedSubCategories = new ArrayList<ApiFoodSubCategory>();
        apiSearchResults.clear();

        Gson gson = new Gson();
        try {
            // The response carries a "subcategories" array and a "food" object keyed by
            // subcategory id. A subcategory with no key is skipped, and the others are still
            // added.
            JSONArray subcategoriesData = response.getJSONArray("subcategories");
            // An empty array leaves apiSearchResults empty, which leads to the no-results alert
            // below.
            ArrayList<ApiFoodSubCategory> foodSubCategories = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiFoodSubCategory>>() {}.getType());

            for (ApiFoodSubCategory sc : foodSubCategories) {
                // If "food" is missing, the first pass throws and the catch leaves the map empty.
                // Subcategories already added before a later failure are kept.
                JSONObject foodData = response.getJSONObject("food");

                JSONArray data = foodData.optJSONArray(sc.getId());
                if (data == null) {
                    continue;
                }
                ArrayList<ApiFood> allFoods = gson.fromJson(data.toString(), new TypeToken<ArrayList<ApiFood>>() {}.getType());

                apiSearchResults.put(sc, allFoods);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Section order and flatItems are built in the same order, so a list position can index
        // flatItems.
        for (Map.Entry<ApiFoodSubCategory, ArrayList<ApiFood>> entry : apiSearchResults.entrySet()) {
            orderedSubCategories.add(entry.getKey());
            flatItems.addAll(entry.getValue());

            ArrayList<ApiFood> theFoodArrayList = entry.getValue();
            ApiFoodSubCategory theSubCategory = entry.getKey();

            for (ApiFood theFood : theFoodArrayList) {
                theFood.setApiFoodCategory(apiSelectedCategory);
                theFood.setApiFoodSubCategory(theSubCategory);
            }
        }

        // The previous adapter was built with this same map object, which was just cleared and
        // refilled, so it is told that its data changed before it is replaced.
        if(searchResultsAdapter!=null) {
            searchResultsAdapter.notifyDataSetChanged();
        }

        // A final copy so the click listener below can capture it.
        final ArrayList<ApiFood> finalFlatItems = flatItems;

        dialogToLoad.dismiss();
        // Same empty handling as the local path: alert, hide the list, return to child 0.
        if(finalFlatItems.size()==0){
            String filteredNoResultsString = getString(R.string.noResutlsForYourSearch);
            displayErrorMesssage(filteredNoResultsString);
            searchListView.setVisibility(View.GONE);
            if(viewSwitcher.getDisplayedChild() != 0)
                viewSwitcher.showPrevious();

        } else {
            searchResultsAdapter = new GuideFoodSubCategoryAdapter(this, apiSearchResults, orderedSubCategories, finalFlatItems, true);
            searchListView.setAdapter(searchResultsAdapter);

            searchListView.setVisibility(View.VISIBLE);
            searchListView.setBackgroundColor(Color.WHITE);

            searchListView.setDivider(new ColorDrawable(Color.rgb(200, 200, 200)));
            searchListView.setDividerHeight(1);

            searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the same position-to-flatItems rule as the local search listener.
                    ApiFood selectedFood = finalFlatItems.get(position);

                    if(GuideCategoryFoodActivity.this.getIntent().getExtras()!=null && GuideCategoryFoodActivity.this.getIntent().getExtras().containsKey("guideCurrentlySelectingFood") && GuideCategoryFoodActivity.this.getIntent().getExtras().getBoolean("guideCurrentlySelectingFood")) {
                        Intent newIntent = new Intent().putExtra("guideSelectSelectedFood", selectedFood).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        setResult(Activity.RESULT_OK, newIntent);
                        finish();
                    } else {
                        Intent i = new Intent(GuideCategoryFoodActivity.this, GuideDetailActivity.class );
                        i.putExtra("SELECTED_FOOD", selectedFood);
                        startActivity(i);
                    }

                }
            });

            if(viewSwitcher.getDisplayedChild() != 1)
                viewSwitcher.showNext();
        }

    }

    /**
     * Runs for network errors, offline cache misses and unparsable cached bodies.
     * displayErrorMesssage also closes the progress dialog.
     */
    public void loadSearchFromApiError() {
        System.out.println("loadSearchFromApiError");
        displayErrorMesssage( getString(R.string.thereIsAProblemWithLoadingSearchResult));
    }


    /**
     * Closes the progress dialog if it is showing, then shows a modal alert whose OK button only
     * closes it. dialogToLoad must already exist.
     */
    public void displayErrorMesssage(String errMsg){

        if(dialogToLoad.isShowing()) {
            dialogToLoad.dismiss();
        }

        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.error))
                .setMessage(errMsg)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    public ApiCountry getApiSelectedCountry() {
        return apiSelectedCountry;
    }

    public void setApiSelectedCountry(ApiCountry apiSelectedCountry) {
        this.apiSelectedCountry = apiSelectedCountry;
    }
}
