/*
 * Shows recipes by meal category in a swipeable pager and runs server-side recipe searches whose
 * results replace the pager in a two-child ViewSwitcher. onCreateView finds the views, then
 * onActivityCreated reads arguments, restores the grid or list display mode, builds the pager
 * adapter and search list, and requests the recipe list. Recipes from the list response go into
 * static maps keyed by category index, and a "recipe-loaded" local broadcast is sent. The options
 * menu supplies the search view, the starred link and the grid/list toggle. Submitted queries of
 * two or more characters are fetched from the network, or from a cached response when offline.
 */
package com.renmetro.fodmap.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.RecipePageAdapter;
import com.renmetro.fodmap.Adapters.RecipesMenuGuideAdapter;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.DiaryDayActivity;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Helpers.BackgroundUpdateRecipe;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.RecipeDetailActivity;
import com.renmetro.fodmap.RecipesStarredActivity;
import com.renmetro.fodmap.Views.FODMAPSearchView;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class RecipesFragment extends Fragment
{
    private final String LOG_TAG = getClass().getSimpleName();

    /**
     * The order here sets the integer category keys used by the recipe maps and the pager index:
     * Breakfast is 0 and Snacks is 4. Each name is also the JSON array key read from both list and
     * search responses.
     */
    public static ArrayList<String> RECIPE_REFERENCE_ARRAY = new ArrayList<String>() {{
        add("Breakfast");
        add("Lunch");
        add("Dinner");
        add("Dessert");
        add("Snacks");
    }};

    private final int MAX_RECIPE_SECTIONS = 5;

    private ViewPager viewPager;
    private ViewSwitcher viewSwitcher;
    private PagerTitleStrip pagerTitleStrip;

    /**
     * Page display mode, 0 or 1, chosen from the menu. It is saved in onSaveInstanceState,
     * restored in onActivityCreated, and pushed to the adapter and to every page fragment.
     */
    private int RecipePageAdapterfFragmentDisplayMode    = 0;



    // Recipes loaded from the API, keyed by the category's index in RECIPE_REFERENCE_ARRAY
    public static LinkedHashMap<Integer, ArrayList<ApiRecipeSimple>> recipiesFromAPI = new LinkedHashMap<>();


    private ArrayList<Recipe> flatRecipes                                    = new ArrayList<>();	// all recipes, unsorted
    private LinkedHashMap<String, ArrayList<Recipe>> groupedRecipes          = new LinkedHashMap<>();	// recipes are split into the category, i.e., Breakfast, Lunch, etc.
    private ArrayList<Recipe> flatFilteredRecipes                            = new ArrayList<>();	// filtered recipes, unsorted
    private LinkedHashMap<String, ArrayList<Recipe>> groupedFilteredRecipes  = new LinkedHashMap<>();	// recipes are split into the category, i.e., Breakfast, Lunch, etc.

    private RecipePageAdapter viewPagerAdapter;

    /**
     * Pager and category index, or -1 for none. It can come from arguments or from
     * setInitiallySelectedPage, and is read in onActivityCreated and in initializeSearchView.
     */
    private int initiallySelectedPage               = -1;
    private boolean shouldShowOtherRecipes          = false;
    /**
     * When true, the adapter shows only the initiallySelectedPage category, the title strip and
     * starred item are hidden, and the search hint names that category.
     */
    private boolean displayInitiallySelectedPageOnly = false;
    private boolean selectionMode                    = false;

    /**
     * These argument keys are read only in onActivityCreated, so arguments must be in place before
     * the fragment reaches that stage.
     */
    public static final String RECIPE_PAGE_FRAGMENT_DISPLAY_MODE               = "displayMode";
    public static final String RECIPE_FRAGMENT_INITIALLY_SELECTED_PAGE         = "initiallySelectedPage";
    public static final String RECIPE_FRAGMENT_DISPLAY_INITIALLY_SELECTED_PAGE_ONLY         = "displayInitiallySelectedPageOnly";
    public static final String RECIPE_FRAGMENT_SHOULD_SHOW_OTHER_RECIPES       = "shouldShowOtherRecipes";
    public static final String RECIPE_FRAGMENT_ENABLE_SELECT_MODE              = "enableSelectMode";

    /**
     * Runs after onCreateView, so the pager, title strip and search list it configures are already
     * found. Arguments are applied before the adapter is built, because the adapter's mode and
     * selection flags come from them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Set fragment to handle option menu creation and selection
        setHasOptionsMenu(true);

        if (getArguments() != null)
        {
            Bundle argumentsBundle = getArguments();

            if(argumentsBundle.containsKey(RECIPE_FRAGMENT_INITIALLY_SELECTED_PAGE))
            {
                initiallySelectedPage = getArguments().getInt(RECIPE_FRAGMENT_INITIALLY_SELECTED_PAGE);

                // The single-page flag is honoured only together with a page index, so single-page
                // display always has a category to show.
                if(argumentsBundle.containsKey(RECIPE_FRAGMENT_DISPLAY_INITIALLY_SELECTED_PAGE_ONLY))
                {
                    displayInitiallySelectedPageOnly = getArguments().getBoolean(RECIPE_FRAGMENT_DISPLAY_INITIALLY_SELECTED_PAGE_ONLY);
                }
            }

            if (argumentsBundle.containsKey(RECIPE_FRAGMENT_SHOULD_SHOW_OTHER_RECIPES))
            {
                shouldShowOtherRecipes = getArguments().getBoolean(RECIPE_FRAGMENT_SHOULD_SHOW_OTHER_RECIPES);
                System.out.println("Should show other recipies is " + shouldShowOtherRecipes);
            }

            if (argumentsBundle.containsKey(RECIPE_FRAGMENT_ENABLE_SELECT_MODE))
            {
                selectionMode = getArguments().getBoolean(RECIPE_FRAGMENT_ENABLE_SELECT_MODE);
            }
        }

        if(savedInstanceState!= null)
        {
            RecipePageAdapterfFragmentDisplayMode = savedInstanceState.getInt(RECIPE_PAGE_FRAGMENT_DISPLAY_MODE);
            Log.i("--Recipies Fragment--","mode is " +RecipePageAdapterfFragmentDisplayMode );
            // After recreation the child manager may already hold page fragments, so each one gets
            // the restored mode. Every non-null child is cast to RecipesPageFragment, so that
            // manager must hold only those.
            for(Fragment fragment : getChildFragmentManager().getFragments()){
                if(fragment != null){
                    RecipesPageFragment fra = (RecipesPageFragment )fragment;
                    fra.setDisplayMode(RecipePageAdapterfFragmentDisplayMode);
                }
            }
        }

        viewPagerAdapter = new RecipePageAdapter(getActivity(), getChildFragmentManager());
        viewPagerAdapter.setFragmentDisplayMode(RecipePageAdapterfFragmentDisplayMode);
        if (displayInitiallySelectedPageOnly)
        {
            // 3: show only the single visible page
            viewPagerAdapter.setDisplayMode(3);
            viewPagerAdapter.setSingleVisiblePageType(initiallySelectedPage);
            pagerTitleStrip.setVisibility(View.GONE);
        }

        viewPager.setAdapter(viewPagerAdapter);

        // A value of -1 means no preselected page. The index is applied once, then reset unless
        // single-page display still needs it for the search hint.
        if (initiallySelectedPage != -1)
        {
            viewPager.setCurrentItem(initiallySelectedPage);
            if (!displayInitiallySelectedPageOnly)
            {
                initiallySelectedPage = -1;
            }
        }

        viewPagerAdapter.setSelectionMode(selectionMode);
        viewPagerAdapter.setShouldShowOtherRecipes(shouldShowOtherRecipes);

        searchResultsAdapter = new RecipesMenuGuideAdapter(getActivity());
        searchListView.setAdapter(searchResultsAdapter);
        // Rows map to flatSeachFilteredRecipes by position. This works because the same list is
        // handed to searchResultsAdapter in loadSearchRecipiesFromAPIDone.
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Ignores taps while the results list has just been cleared for a new search.
                if (flatSeachFilteredRecipes.size() > 0)
                {
                    ApiRecipeSimple recipeForRow = flatSeachFilteredRecipes.get(position);
                    Intent intent = new Intent(getActivity(), RecipeDetailActivity.class);
                    intent.putExtra("API_RECIPE", recipeForRow);
                    startActivity(intent);
                }
            }
        });

        // Requests the recipe list each time the host activity is created. The result lands in the
        // static maps and is announced by broadcast, not applied to views here.
        loadRecipiesFromAPI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.recipes_fragment, container, false);

        viewPager     = (ViewPager)view.findViewById(R.id.recipePager);
        viewSwitcher = (ViewSwitcher)view.findViewById(R.id.recipeViewSwitcher);
        pagerTitleStrip   = (PagerTitleStrip)view.findViewById(R.id.recipePagerTitleStrip);

        searchListView = (StickyListHeadersListView)view.findViewById(R.id.recipeSearchListView);
        searchNoResultsTextView = (TextView)view.findViewById(R.id.recipeSearchNoResultsTextView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clear any query left over in the searchView when the fragment resumes
        if (searchView != null)
        {
            if (searchView.getQuery() != null)
            {
                if (searchView.getQuery().length() > 0)
                {
                    // Passing false clears the text without firing onQueryTextSubmit, so no empty
                    // search is run.
                    searchView.setQuery(null, false);
                }
            }
        }

    }

    /**
     * Takes effect only if called before onActivityCreated. Even then, an INITIALLY_SELECTED_PAGE
     * argument overrides it.
     */
    public void setInitiallySelectedPage(int initiallySelectedPage)
    {
        this.initiallySelectedPage = initiallySelectedPage;
    }

    /**
     * Can be called before onCreateView or onCreateOptionsMenu, which is why each view is
     * null-checked. Any visibility change drops the no-results text, returns to the pager child
     * and clears the query.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        if (searchNoResultsTextView != null)
        {
            searchNoResultsTextView.setVisibility(View.GONE);
        }

        if (viewSwitcher != null)
        {
            if (viewSwitcher.getDisplayedChild() != 0)
            {
                viewSwitcher.showPrevious();
            }
        }

        if (searchView != null)
        {
            if (searchView.getQuery() != null)
            {
                if (searchView.getQuery().length() > 0)
                {
                    searchView.setQuery(null, false);
                }
            }
        }
    }

    /**
     * Runs again after each invalidateOptionsMenu from a mode change. Only the toggle for the
     * other mode is shown: in mode 0 only the list item is visible, and tapping it sets mode 1,
     * which then shows only the grid item. Other mode values leave the items as inflated.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        MenuItem starredItem     = menu.findItem(R.id.action_recipes_starred);
        MenuItem gridDisplayItem = menu.findItem(R.id.menu_recipes_display_grid);
        MenuItem listDisplayItem = menu.findItem(R.id.menu_recipes_display_list);

        if (starredItem != null && gridDisplayItem != null && listDisplayItem != null)
        {
            if (displayInitiallySelectedPageOnly)
            {
                starredItem.setVisible(false);
            }
            else
            {
                starredItem.setVisible(true);
            }

            // viewPagerAdapter may not be set yet when the menu is prepared
            if (viewPagerAdapter != null)
            {
                if (viewPagerAdapter.getFragmentDisplayMode() == 0)
                {
                    gridDisplayItem.setVisible(false);
                    listDisplayItem.setVisible(true);
                }
                else if(viewPagerAdapter.getFragmentDisplayMode() == 1)
                {
                    gridDisplayItem.setVisible(true);
                    listDisplayItem.setVisible(false);
                }
            }

        }
        else
        {
            Log.i("onPrepareOptionsMenu", "Menu items not available");
        }
    }

    /**
     * searchView exists only after onCreateOptionsMenu. The list and text view are found in
     * onCreateView.
     */
    private FODMAPSearchView searchView;
    private StickyListHeadersListView searchListView;
    private TextView searchNoResultsTextView;

    /**
     * Flattened search results in category order. The grouped map beside it is cleared alongside
     * it but never filled in this class.
     */
    private ArrayList<ApiRecipeSimple> flatSeachFilteredRecipes                                          = new ArrayList<>();
    private LinkedHashMap<String, ArrayList<ApiRecipeSimple>> groupedSearchFilteredRecipes               = new LinkedHashMap<>();
    private RecipesMenuGuideAdapter searchResultsAdapter;

    /**
     * The search view is taken from the menu's action view, so initializeSearchView can only run
     * after inflation.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {

        /*
            Use clear() to get rid of duplicate menu items

            MenuInflater inflater gets menu resource from the xml
         */
        menu.clear();
        inflater.inflate(R.menu.recipes, menu);

        /*
            SearchView is initialized within the menu inflater
         */
        MenuItem searchItem = menu.findItem(R.id.menu_recipes_search);

        // Listener for when a search session starts and when a search session closes
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener()
        {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {

                // Search bar closed: hide the search results and go back to the recipe pages
                searchNoResultsTextView.setVisibility(View.GONE);

                // ViewSwitcher.showPrevious wraps around, so it is called only when off child 0.
                // Otherwise, with two children, it would jump to the results child.
                if(viewSwitcher.getDisplayedChild() != 0)
                {
                    viewSwitcher.showPrevious();
                }

                return true;
            }
        });

        // The menu item's action view must be a FODMAPSearchView for this cast to succeed.
        searchView = (FODMAPSearchView)searchItem.getActionView();

        // Set the hint and query listener of the search view
        initializeSearchView();
    }

    /**
     * Both display branches update the page fragments, the adapter and the saved field together.
     * The field is what onSaveInstanceState stores, so skipping it would lose the choice on
     * rotation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle action bar item clicks here.
        boolean handled = true;  // assumes the click has been handled
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.action_recipes_starred:
                intent = new Intent(getActivity(), RecipesStarredActivity.class);
                startActivity(intent);
                break;
            case R.id.menu_recipes_display_grid:

                for(Fragment fragment : getChildFragmentManager().getFragments()){
                    if(fragment != null){
                        RecipesPageFragment fra = (RecipesPageFragment )fragment;
                        fra.setDisplayMode(0);
                    }
                }
                viewPagerAdapter.setFragmentDisplayMode(0);
                RecipePageAdapterfFragmentDisplayMode = 0;

                // Reruns onPrepareOptionsMenu so the toggle item swaps to the opposite mode.
                getActivity().invalidateOptionsMenu();
                break;
            case R.id.menu_recipes_display_list:

                for(Fragment fragment : getChildFragmentManager().getFragments()) {
                    if (fragment != null) {
                        RecipesPageFragment fra = (RecipesPageFragment) fragment;
                        fra.setDisplayMode(1);
                    }
                }
                viewPagerAdapter.setFragmentDisplayMode(1);
                RecipePageAdapterfFragmentDisplayMode =  1;

                getActivity().invalidateOptionsMenu();
                break;
            default:
                // Do not perform any action with the tap event in this method
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    private void initializeSearchView() {

        if (displayInitiallySelectedPageOnly)
        {
            // Needs initiallySelectedPage between 0 and 4. For example, 2 gives the hint "Search
            // Dinner Recipes"; -1 would make get throw.
            String nameOfInitiallySelectedTimeslot = RECIPE_REFERENCE_ARRAY.get(initiallySelectedPage);
            searchView.setFODMAPSearchHint(String.format("Search %s Recipes", nameOfInitiallySelectedTimeslot));
        }
        else
        {
            searchView.setFODMAPSearchHint("Search Recipes");
        }

        // Results change only on submit, and what happens depends on the query length.
        searchView.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {
                // Searching only happens on submit
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                if (viewSwitcher == null)
                {
                    System.out.println("viewSwitcher IS NULL");
                }

                // These filtered collections are cleared on every submit, before the query is
                // checked.
                flatFilteredRecipes.clear();
                groupedFilteredRecipes.clear();

                if (searchResultsAdapter != null)
                {
                    searchResultsAdapter.notifyDataSetChanged();
                }

                if (TextUtils.isEmpty(query))
                {
                    if(viewSwitcher.getDisplayedChild() != 0)
                    {
                        viewSwitcher.showPrevious();
                    }

                    searchNoResultsTextView.setVisibility(View.GONE);
                }
                else if(query.length() < 2)
                {
                    // A one-character query such as "a" is consumed and ignored, leaving the
                    // current view as it is; "ab" would be searched.
                    return true;
                }
                else
                {
                    if(viewSwitcher.getDisplayedChild() != 1)
                    {
                        // Switches to the results child before the request so the cleared list
                        // shows while waiting.
                        viewSwitcher.showNext();
                    }

                    loadSearchRecipiesFromAPI(query);
                    // Dropping focus lets the keyboard close after submit.
                    searchView.clearFocus();
                }

                return true;
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        Log.i("--Recipies Fragment--","OnSaveInstanceState the state of the displaymode is " +  RecipePageAdapterfFragmentDisplayMode);

        // Only the display mode is saved. Page index and flags come back from the arguments bundle
        // on recreation.
        outState.putInt(RECIPE_PAGE_FRAGMENT_DISPLAY_MODE, RecipePageAdapterfFragmentDisplayMode);
    }

    public void loadRecipiesFromAPI()
    {
        // When getResponseObjectForURL returns an object, it is parsed at once and no network
        // request is made.
        String urlToLoad = FODMAP.getURLForSection("RECIPE_LIST_URL");
        JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);

        if(res == null)
        {
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad,
                    new Response.Listener<JSONObject>()
                    {
                        @Override
                        public void onResponse(JSONObject response) {
                            loadRecipiesFromAPIDone(response);
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.e("Error: ", error.getMessage());
                            loadRecipiesFromAPIFailed();
                        }
                    }
            )
            {
                // Volley hands higher-priority requests to its dispatchers first, so this list
                // request goes ahead of normal ones already queued.
                @Override
                public Priority getPriority() {
                    return Priority.HIGH;
                }
            };

            FODMAP.getInstance().addToRequestQueue(req);
        }
        else
        {
            loadRecipiesFromAPIDone(res);
        }

    }

    /**
     * For each category name, reads the array under that key, tags every recipe with its category
     * and stores the list under the category index. A missing or malformed key only skips that
     * category, leaving its previous map entry in place.
     */
    public void loadRecipiesFromAPIDone(JSONObject response)
    {
        Gson gson = new Gson();

        for(String categroy : RECIPE_REFERENCE_ARRAY)
        {
            try {
                // Throws JSONException when the key is absent, which is caught per category so
                // later categories still load.
                JSONArray subcategoriesData = response.getJSONArray(categroy);

                ArrayList<ApiRecipeSimple> recipies = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiRecipeSimple>>() {}.getType());
                // Tag each recipe with its category
                for (ApiRecipeSimple ars : recipies) {
                    ars.setType(categroy);

                    /*
                     Load uncached recipe details in the background
                     */
                    if (!FODMAP.getInstance().isURLRequestCached(FODMAP.getApiBaseUrl() + ars.getDetail()))
                    {
                        // Prefetching the detail URL of each uncached recipe needs a Context, so
                        // it starts the service only while the fragment is attached; a late
                        // response after detach just skips it.
                        if (isAdded())
                        {
                            Intent msgIntent = new Intent(getActivity(), BackgroundUpdateRecipe.class);
                            msgIntent.putExtra("urlParam", FODMAP.getApiBaseUrl() + ars.getDetail());
                            getActivity().startService(msgIntent);
                        }
                    }
                }

                // Both static maps get the same list instance under the same index, e.g. Lunch
                // under 1, so changes to a list show in both.
                recipiesFromAPI.put(RECIPE_REFERENCE_ARRAY.indexOf(categroy), recipies);
                DiaryDayActivity.recipiesFromAPI.put(RECIPE_REFERENCE_ARRAY.indexOf(categroy), recipies);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The broadcast is sent even when some categories failed to parse, and only while an
        // activity is attached to supply the application context.
        Intent loadedIntent = new Intent("recipe-loaded");

        if (getActivity() != null)
        {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).sendBroadcast(loadedIntent);
        }
    }

    public void loadRecipiesFromAPIFailed()
    {
        System.out.println("loadRecipiesFromAPIFailed");
    }

    /**
     * Clears the old results and refreshes the adapter first, so stale matches vanish while the
     * new request runs.
     */
    public void loadSearchRecipiesFromAPI(String serachTerms)
    {
        flatSeachFilteredRecipes.clear();
        groupedSearchFilteredRecipes.clear();

        searchResultsAdapter.notifyDataSetChanged();

        // This is a final copy so the anonymous response listener can capture it. It holds the
        // typed form, before encoding.
        final String finalSerachTerms= serachTerms;
        try {
            // Form-encodes the query, e.g. "rice cake" becomes "rice+cake". On the unexpected
            // encoding error the raw text is used.
            serachTerms = URLEncoder.encode(serachTerms, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With the encoded example the request path ends in "rice+cake.json", appended to the
        // search section URL.
        String urlToLoad = FODMAP.getURLForSection("RECIPE_SEARCH_URL") + serachTerms + ".json";
        System.out.println(urlToLoad);
        // Offline, a stored response for this exact URL is used if present, so a repeated query
        // can still show results.
        if(!FODMAP.isNetworkAvailable()){
            if(FODMAP.getInstance().isURLRequestCached(urlToLoad)){
                try {
                    // A cached body that is not valid JSON goes to the error handler instead of
                    // showing results.
                    JSONObject response = new JSONObject(FODMAP.getInstance().getCachedRequestForURL(urlToLoad));
                    loadSearchRecipiesFromAPIDone(response,finalSerachTerms);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadSearchRecipiesFromAPIError();
                }
            }else{
                loadRecipiesFromAPIFailed();
            }

        }else {
        // Online, each submit queues a new request. Its listeners keep this fragment and the
        // unencoded query for the no-results message.
        ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loadSearchRecipiesFromAPIDone(response, finalSerachTerms);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e("Error: ", error.getMessage());
                        loadSearchRecipiesFromAPIError();
                    }
                }
        ) {
            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }
        };

        FODMAP.getInstance().addToRequestQueue(req);
    }
}

    /**
     * Builds one flat list of all matches in category order, so every Breakfast match comes before
     * any Lunch match, then shows it or a no-results message.
     */
    public void loadSearchRecipiesFromAPIDone(JSONObject response,String Query)
    {
        // Clearing again here keeps a second response from appending to results already shown.
        flatSeachFilteredRecipes.clear();
        groupedSearchFilteredRecipes.clear();

        Gson gson = new Gson();
        for (String categroy : RECIPE_REFERENCE_ARRAY) {
            try {
                JSONArray subcategoriesData = response.getJSONArray(categroy);

                ArrayList<ApiRecipeSimple> recipies = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiRecipeSimple>>() {
                }.getType());
                // Tag each recipe with its category
                for (ApiRecipeSimple ars : recipies) {
                    ars.setType(categroy);
                    flatSeachFilteredRecipes.add(ars);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The adapter gets the same list object the click listener reads, so row positions line
        // up.
        searchResultsAdapter.setApiFlatRecipes(flatSeachFilteredRecipes);
        searchResultsAdapter.notifyDataSetChanged();

        // getResources needs an attached fragment. When detached with zero results, the else
        // branch hides the message instead.
        if (flatSeachFilteredRecipes.size() == 0 && isAdded())
        {
            // The template is filled with the typed query, e.g. "rice cake", not the encoded form.
            String filteredNoResultsString = String.format(getResources().getString(R.string.shoppingSearchNoResultsTemplate), Query);
            searchNoResultsTextView.setText(filteredNoResultsString);
            searchNoResultsTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            searchNoResultsTextView.setVisibility(View.GONE);
        }
    }

    public void loadSearchRecipiesFromAPIError()
    {

    }
}
