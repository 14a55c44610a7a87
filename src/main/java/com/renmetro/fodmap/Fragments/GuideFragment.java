package com.renmetro.fodmap.Fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.GuideFoodSubCategoryAdapter;
import com.renmetro.fodmap.Adapters.GuidePagerAdapter;
import com.renmetro.fodmap.ApiModels.ApiCertifiedManufacturer;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiFoodSubCategory;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.GuideDetailActivity;
import com.renmetro.fodmap.GuideFiltersActivity;
import com.renmetro.fodmap.Helpers.TooltipHelper;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.SettingsActivity;
import com.renmetro.fodmap.Views.FODMAPSearchView;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 *  Master fragment for our viewpager based guide
 */
public class GuideFragment extends Fragment
{
    private final String LOG_TAG = getClass().getSimpleName();


    /**
     * The order of these Fragments is very important, so keep it ordered correctly
     */
    private static final ArrayList<Class<? extends Fragment>> guideFragments = new ArrayList<>(Arrays.asList(
            GuideCategoryListFragment.class,    // Guide categories listing
            GuideWithNotesFragment.class,       // Foods with notes
            GuideStarredFragment.class          // Starred foods
    ));

    /**
     * View Pager
     */
    private ViewPager viewPager;

    /**
     * Store created fragments. Will be used by adapter
     */
    private ArrayList<Fragment> fragments;

    /**
     * Handle search results.
     */
    private FODMAPSearchView searchView;

    /**
     * Generic ApiFoodSubCategory Adapter for all search responses
     */
    private GuideFoodSubCategoryAdapter searchResultsAdapter;

    /**
     *  Links subcategories to main category
     */
    private LinkedHashMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodsWithSubCategoriesForSelectedCategory = new LinkedHashMap<ApiFoodSubCategory, ArrayList<ApiFood>>();

    /**
     * Flattened list for easy consumption by the adapter - in conjunction with apiFoodsWithSubCategoriesForSelectedCategory
     */
    private ArrayList<ApiFood> apiFlatFilteredItems = new ArrayList<>();

    /**
     * Setup ViewSwitcher - this allows us to show the search results or the compact/extended lists seamlessly
     */
    private ViewSwitcher viewSwitcher;

    /**
     * Text view for when the search returns no results
     */
    private TextView searchNoResultsTextView;

    /**
     * The search list view - uses a sticky header to group sections
     */
    private StickyListHeadersListView searchListView;

    /**
     * Filter Bar for showing filter
     */
    private RelativeLayout filterBar;

    /**
     * Tooltip layout
     */
    private ToolTipRelativeLayout tooltipLayout;

    /**
     * Filters tooltip
     */
    private ToolTipView filtersTooltipView;

    /**
     * Guide settings tooltip
     */
    private ToolTipView guideSettingsToolTipView;

    /**
     * The initial food subcategory to snap to
     */
    private ApiFoodSubCategory apiInitialFoodSubCategoryToSnap;


    /**
     * BR to handle filters changing
     */
    private BroadcastReceiver filtersChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Visibility follows the current shared config, not anything carried in the intent.
            if (AppConfig.getSharedConfig().getFiltersActive()) {
                filterBar.setVisibility(View.VISIBLE);

            } else {
                filterBar.setVisibility(View.GONE);
            }

            if (AppConfig.getSharedConfig().getFiltersActive()) {
            }
        }
    };


    /**
     * Activity was created, enable options menu and setup pager
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        // Update filter view
        if (AppConfig.getSharedConfig().getFiltersActive()) {
            filterBar.setVisibility(View.VISIBLE);
        } else {
            filterBar.setVisibility(View.GONE);
        }

        // Open the filters when the filter bar is tapped
        filterBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), GuideFiltersActivity.class);
                startActivity(i);
            }
        });

        // Instantiate adapter here - need access to child fragment manager for fragment reuse
        this.fragments = new ArrayList<>();
        // Pages are built in the order of guideFragments, and that order becomes the pager's page
        // order.
        for (Class<? extends Fragment> fragmentClass: this.guideFragments) {
            Constructor[] constructors = fragmentClass.getConstructors();
            // Invoke default constructor
            try {
                // getConstructors() returns only public constructors, and index 0 is taken to be
                // the no-argument one. If creation fails, the fragment is logged and skipped, so
                // every later page moves down one position.
                Fragment fragment = (Fragment)constructors[0].newInstance();
                this.fragments.add(fragment);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Instantiation of fragment failed");
            }
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        GuidePagerAdapter adapter = new GuidePagerAdapter(GuideFragment.this.getActivity(), getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);

        // setup local broadcast for filters
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(filtersChangedReceiver, new IntentFilter("filters-changed"));
    }

    /**
     * Handle option menu interactions
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Home returns from search results to the normal guide and always consumes the
                // event, even when nothing changed.
                if (viewSwitcher != null) {
                    // If we are showing the seacrch results, reshow the compact / extended listing
                    if (viewSwitcher.getDisplayedChild() != 0) {  // if search results is displayed, go back to normal guide
                        viewSwitcher.showPrevious();
                    }
                }
                return true;
            case R.id.menu_filters:
                Intent filtersIntent = new Intent(getActivity(), GuideFiltersActivity.class);
                startActivity(filtersIntent);
                return true;

            case R.id.menu_guide_settings:
                Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(settingsIntent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        // destroy receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(filtersChangedReceiver);

        super.onDestroy();
    }

    /**
     * Create the parent view and look up its child views
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.guide_fragment, container, false);

        // GET THE VIEW PAGER
        viewPager = (ViewPager)rootView.findViewById(R.id.guideSelectPager);

        searchListView = (StickyListHeadersListView) rootView.findViewById(R.id.guideFragmentSearchListView);
        searchNoResultsTextView = (TextView) rootView.findViewById(R.id.guideSearchNoResultsTextView);
        viewSwitcher = (ViewSwitcher)rootView.findViewById(R.id.guideFragmentViewSwitcher);
        filterBar = (RelativeLayout)rootView.findViewById(R.id.guideFilterBar);
        tooltipLayout = (ToolTipRelativeLayout) rootView.findViewById(R.id.guideFragmentTooltipLayout);
        return rootView;
    }

    /**
     * Called when the fragment's visibility to the user changes
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // IF the view switcher is on the search result view - set the listing view back to the extended mode
        if (viewSwitcher != null) {
            // Visibility changes always return to the normal guide, child 0.
            if (viewSwitcher.getDisplayedChild() != 0) {  // if search results is displayed, go back to normal guide
                viewSwitcher.showPrevious();
            }
        }

        // Changing pages drops any typed query. Passing false to setQuery avoids firing
        // onQueryTextSubmit.
        if (searchView != null && searchView.getQuery() != null) {
            if (searchView.getQuery().length() > 0) {
                searchView.setQuery(null, false); // reset query and do not trigger onSubmit method

            }
        }

        // Clear out search stuff - reset search view

        if (searchNoResultsTextView != null) {
            searchNoResultsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Options menu creation
     * @param menu
     * @param inflater
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared first so items already present are not duplicated when the guide
        // menu is inflated.
        menu.clear();
        inflater.inflate(R.menu.guide, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_guide_search);
        searchView = (FODMAPSearchView)  searchItem.getActionView();

        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true; // I allowed the expand action happen
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search box hides the message text and returns to the normal guide
                // if results are showing.
                searchNoResultsTextView.setVisibility(View.GONE);
                if (viewSwitcher != null) {
                    // If we are showing the search results, reshow the compact / extended listing
                    if (viewSwitcher.getDisplayedChild() != 0) {  // if search results is displayed, go back to normal guide
                        viewSwitcher.showPrevious();
                    }
                }

                return true;  // this allows the collapse happen
            }
        });

        // searchView must already be set from the action view, so this call has to follow the
        // lookup above.
        initializeSearchView();
    }

    /**
     * Setup our search view
     */
    private void initializeSearchView()
    {
        // Show some hints
        searchView.setFODMAPSearchHint(getString(R.string.searchFoodDatabase));
        // Configure searchview
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // The keyboard is hidden on submit so the results list is not covered.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);  // 0 = inputmethodmanager search not implicit

                // Old results are cleared before the new request, so earlier rows do not stay
                // visible while waiting.
                if (searchResultsAdapter != null) {
                    searchResultsAdapter.apiFlatItems.clear();
                    searchResultsAdapter.notifyDataSetChanged();
                }

                // Set the background to the flat search results list - remove the shading and the dividers
                searchListView.setBackgroundColor(Color.WHITE);
                searchListView.setDivider(new ColorDrawable(Color.rgb(200, 200, 200)));
                searchListView.setDividerHeight(1); // 1PX

                searchListView.setVisibility(View.VISIBLE);
                searchNoResultsTextView.setVisibility(View.VISIBLE); // text title

                // An empty submit returns to the normal guide and shows a prompt. No request is
                // sent.
                if (TextUtils.isEmpty(query)) {
                    if (viewSwitcher.getDisplayedChild() != 0) {  // if search results is displayed, go back to normal guide
                        viewSwitcher.showPrevious();
                    }
                    searchNoResultsTextView.setText(R.string.pleaseEnterValidSearchQuery);
                }
                else {
                    // A single character shows a hint and sends no request. The length checked is
                    // that of the raw query before trimming.
                    if (query.length() < 2) {
                        searchNoResultsTextView.setText(R.string.search_two_chracter);

                    }
                    else {
                        // SEARCH LOGIC
                        String stringToSearch;
                        try {
                            stringToSearch = URLEncoder.encode(query.trim().toLowerCase(), "UTF-8").replace("+", "%20");
                        } catch (UnsupportedEncodingException e) {
                            stringToSearch = query.trim().toLowerCase().replace(" ", "%20");
                        }

                        searchNoResultsTextView.setText(getString(R.string.searching_for) + " " + stringToSearch);


                        // load search response
                        loadSearchFromApi(stringToSearch);

                        searchView.clearFocus();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Generates a tooltip
     */
    private void showSensitivitesTooltip()
    {
        ToolTip tooltip = TooltipHelper.generateTooltipWithMessage(getActivity(), R.string.tooltipGuideSensitivities);

        // This code will bring the tooltip in line with the filters icon maybe
        ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        // The framework's action_bar view id is looked up by name at runtime. The menu view is
        // found by class simple name, and if several children match, the last one wins.
        int actionBarViewResId = Resources.getSystem().getIdentifier("action_bar", "id", "android");
        ViewGroup actionBarView = (ViewGroup)decorView.findViewById(actionBarViewResId);
        ViewGroup actionMenuView = null;
        for (int i = 0; i < actionBarView.getChildCount(); i++) {
            ViewGroup childView = (ViewGroup)actionBarView.getChildAt(i);
            if (childView.getClass().getSimpleName().equals("ActionMenuView")) {
                actionMenuView = childView;
            }
        }

        if (actionMenuView != null)
        {
            this.setFiltersTooltipView(tooltipLayout.showToolTipForView(tooltip, actionMenuView));
            getFiltersTooltipView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissFiltersTooltipView();
                }
            });
        } else {
            Log.e(LOG_TAG, "Unable to find actionBarMenu to attach tooltip");
        }

        //mark as being shown
        AppConfig.getSharedConfig().setFilterTooltipDisplayed(true);
    }


    /**
     * Shows the guide settings tooltip next to the drawer icon
     */
    private void showSettingsTooltip() {
        ToolTip tooltip;

        // This code will bring the tooltip in line with the drawer icon
        ImageView homeView = (ImageView) getActivity().findViewById(android.R.id.home);
        // The drawer toggle is taken to be the first child of the home icon's parent.
        View drawerToggleView = ((ViewGroup)homeView.getParent()).getChildAt(0);

        if (drawerToggleView != null) {
            tooltip = TooltipHelper.generateTooltipWithMessage(getActivity(), R.string.tooltipGuideSettings);
            this.setGuideSettingsToolTipView(tooltipLayout.showToolTipForView(tooltip, drawerToggleView));
            getGuideSettingsToolTipView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissGuideSettingsTooltipView();
                }
            });
        } else {
            Log.e(LOG_TAG, "Unable to find drawer icon to attach tooltip");
        }


        //mark as being shown
        AppConfig.getSharedConfig().setGuideSettingsTooltipDisplayed(true);
    }

    public ToolTipView getFiltersTooltipView() {
        return filtersTooltipView;
    }

    public void setFiltersTooltipView(ToolTipView filtersTooltipView) {
        this.filtersTooltipView = filtersTooltipView;
    }

    public ToolTipView getGuideSettingsToolTipView() {
        return guideSettingsToolTipView;
    }

    public void setGuideSettingsToolTipView(ToolTipView guideSettingsToolTipView) {
        this.guideSettingsToolTipView = guideSettingsToolTipView;
    }

    /**
     * When the tooltip is dismissed, dismiss it and show the guide settings tooltip if needed
     *
     */
    public void dismissFiltersTooltipView()
    {
        // Dismissing the filters tooltip records the dismissal and then chains to the settings
        // tooltip, unless that tooltip is already up.
        if (getFiltersTooltipView() != null) {
            getFiltersTooltipView().remove();
            setFiltersTooltipView(null);

            // Set the filters tooltip as dismissed now
            AppConfig.getSharedConfig().setFilterTooltipDismissedAfterDisplay(true);

            // now show the guide settings tooltip
            if (getGuideSettingsToolTipView() == null) {
                // The settings tooltip shows when it has never been displayed, or was displayed
                // but not dismissed. This works out to "not displayed or not dismissed".
                if ( AppConfig.getSharedConfig().isGuideSettingsTooltipDisplayed() == false || (AppConfig.getSharedConfig().isGuideSettingsTooltipDisplayed() && AppConfig.getSharedConfig().isGuideSettingsTooltipDismissedAfterDisplay() == false )) {
                    showSettingsTooltip();
                }
            }
        }
    }

    /**
     * Dismiss the guide settings tooltip
     *
     */
    public void dismissGuideSettingsTooltipView() {
        // The dismissed flag is set only when a settings tooltip was actually showing.
        if (getGuideSettingsToolTipView() != null) {
            getGuideSettingsToolTipView().remove();
            setGuideSettingsToolTipView(null);

            AppConfig.getSharedConfig().setGuideSettingsTooltipDismissedAfterDisplay(true);
        }
    }



//----------------------------------------------------------------------------------------------------------------------------------------------------------
// REQUEST
//----------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Here load all data for a search
     * This should be called WHEN we know the search is going to work - i.e not null unless by accident
     * @param queryToSearch  The value to retrieve from the API
     */
    public void loadSearchFromApi(String queryToSearch)
    {
        // The search URL is SEARCH_URL, then the encoded query, then ".json", for example
        // "green%20apple" becomes "...green%20apple.json". The same string is the cache key
        // checked offline, so both paths must build it identically.
        String urlToLoad =  FODMAP.getURLForSection("SEARCH_URL") + queryToSearch + ".json";
        System.out.println(urlToLoad + " SEARCH URL TO LOAD");

        // Offline, a cached response is parsed synchronously. A missing cache entry or unparsable
        // JSON shows the generic server error instead.
        if ( ! FODMAP.isNetworkAvailable())
        {
            // load from local cache
            if (FODMAP.getInstance().isURLRequestCached(urlToLoad))
            {
                try
                {
                    JSONObject response = new JSONObject(FODMAP.getInstance().getCachedRequestForURL(urlToLoad));
                    loadSearchFromApiDone(response);

                } catch (JSONException e) {
                    loadSearchFromApiError();
                }

            }
            else
            {
                loadSearchFromApiError();
            }
        }
        else
        {
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            loadSearchFromApiDone(response);
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error)
                {
                    loadSearchFromApiError();
                }
            }
            )
            {
                @Override
                public Priority getPriority() {
                    // HIGH priority lets this search go ahead of lower-priority requests waiting
                    // in the Volley queue.
                    return Request.Priority.HIGH;
                }
            };

            // The "SEARCH" tag groups search requests in the shared queue.
            FODMAP.getInstance().addToRequestQueue(req, "SEARCH");

        } // End main else for net
    } // end call

    /**
     * When we complete the search. This gets run, and reinsert data etc
     * @param response
     */
    public void loadSearchFromApiDone(JSONObject response)
    {
        System.out.println("loadSearchFromApiDone");
        // Responses can arrive after the fragment has been detached. Without this check,
        // getActivity() and getString() could be used with no host.
        if (isItSafeToDisplay()) {
            final ArrayList<ApiFood> flatItems = new ArrayList<>();
            final ArrayList<ApiFoodSubCategory> orderedSubCategories = new ArrayList<ApiFoodSubCategory>();

            // Clear out all level data
            apiFoodsWithSubCategoriesForSelectedCategory.clear();
            apiFlatFilteredItems.clear();

            // Gson instance for parsing the response
            Gson gson = new Gson();
            JSONArray data;
            try
            {
                // PARSE THE JSON into subcategories (subcategories are grouped under main categories, iterate through those.. Header will be the subcategory)
                JSONArray subcategoriesData = response.getJSONArray("subcategories");
                ArrayList<ApiFoodSubCategory> foodSubCategories = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiFoodSubCategory>>() {
                }.getType());

                // Pre populate Certified manufactuers
                HashMap<String, ApiCertifiedManufacturer> theCertHashMap = FODMAP.getInstance().processRawCertifiedManufacturers(response);

                for (ApiFoodSubCategory sc : foodSubCategories) {
                    System.out.println("Subcategory is " + sc.getName());
                    JSONObject foodData = response.getJSONObject("food");
                    data = foodData.optJSONArray(sc.getId());
                    if (data == null) {
                        continue;
                    }
                    ArrayList<ApiFood> allFoods = gson.fromJson(data.toString(), new TypeToken<ArrayList<ApiFood>>() {
                    }.getType());

                    // assign certified manufactuer details to food
                    for (ApiFood theFood : allFoods) {
                        if (theFood.isCertified()) {
                            // Only certified foods get a manufacturer, looked up by certified
                            // uuid. A uuid missing from the map yields null.
                            theFood.setCertifiedManufacturer(theCertHashMap.get(theFood.getCertified_uuid()));
                        }
                    }
                    // LinkedHashMap keeps insertion order, so section headers appear in the order
                    // the API lists subcategories.
                    apiFoodsWithSubCategoriesForSelectedCategory.put(sc, allFoods);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Populate ordered category headings
            for (Map.Entry<ApiFoodSubCategory, ArrayList<ApiFood>> entry : apiFoodsWithSubCategoriesForSelectedCategory.entrySet()) {
                orderedSubCategories.add(entry.getKey());

                // Append all foods in that category to the items list for the flat adatper to consume
                flatItems.addAll(entry.getValue());


                ArrayList<ApiFood> theFoodArrayList = entry.getValue();
                ApiFoodSubCategory theSubCategory = entry.getKey();
                for (ApiFood theFood : theFoodArrayList) {
                    // Every food gets a back reference to its subcategory, taken from the map
                    // entry it was grouped under.
                    theFood.setApiFoodSubCategory(theSubCategory);
                }
            }
            System.out.println("Total Subcategory is " + apiFoodsWithSubCategoriesForSelectedCategory.size());

            // Once finished we can plug data into listview adapters
            // INSTANTIATE OR CHANGE OUR ADAPTER
            this.searchResultsAdapter = new GuideFoodSubCategoryAdapter(getActivity(), apiFoodsWithSubCategoriesForSelectedCategory, orderedSubCategories, flatItems, true);
            searchListView.setAdapter(this.searchResultsAdapter);

            searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click position indexes flatItems, this search's own final list, so it
                    // relies on the adapter listing rows in the same flat order.
                    ApiFood selectedFood = flatItems.get(position);
                    // When offline, the detail page opens only if its URL is already cached.
                    // Otherwise a toast is shown and nothing opens.
                    if (! FODMAP.isNetworkAvailable() && ! FODMAP.getInstance().isURLRequestCached(FODMAP.getApiBaseUrl() + selectedFood.getDetail())) {
                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), R.string.youAreOfflineAndThisInformationIsNotAvailableInOfflineMode, Toast.LENGTH_SHORT);
                        toast.show();
                    } else {


                        // Activity Responsible for this is supposed to resume for result and capture the intent in this case.. Its a hack - go with it
                        if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().containsKey("guideCurrentlySelectingFood") && getActivity().getIntent().getExtras().getBoolean("guideCurrentlySelectingFood") == true) {
                            Intent newIntent = new Intent().putExtra("guideSelectSelectedFood", selectedFood).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            getActivity().setResult(Activity.RESULT_OK, newIntent);
                            getActivity().finish();
                        } else {
                            // Not in a creation of meal - so show detail
                            Intent i = new Intent(getActivity(), GuideDetailActivity.class);
                            i.putExtra("SELECTED_FOOD", selectedFood);
                            getActivity().startActivity(i);
                        }
                    } // End main else
                }
            });
            searchResultsAdapter.notifyDataSetChanged();


            // After page load, if the data array lists are empty then lets show that there are no results, else hide it
            if (flatItems.size() == 0) {
                String filteredNoResultsString = getString(R.string.noResutlsForYourSearch);
                searchNoResultsTextView.setText(filteredNoResultsString);
                searchNoResultsTextView.setVisibility(View.VISIBLE);
            } else {
                searchNoResultsTextView.setVisibility(View.GONE);
            }

            // Child 1 of the view switcher is the search results and child 0 is the normal guide.
            // showNext runs only when not already on results, so repeated searches stay on child
            // 1.
            if (viewSwitcher.getDisplayedChild() != 1) { // show the search results view
                viewSwitcher.showNext();
            }

        }


    }

    /**
     * Show search error if necessary
     */
    public void loadSearchFromApiError()
    {
        if (isItSafeToDisplay()) {
            String filteredNoResultsString = getResources().getString(R.string.generic_server_error);
            searchNoResultsTextView.setText(filteredNoResultsString);
            searchNoResultsTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prevent any ui mangling by checking this
     * @return
     */
    public boolean isItSafeToDisplay() {
        // Both checks are needed because a detached fragment can be mid-transition while its
        // activity reference is already null.
        return isAdded() && getActivity() != null;
    }

}
