/*
 * Loads the foods of a selected country or category, groups them by sub-category, and shows them
 * in a sticky-header list. A tap on a row either opens a detail screen or returns the food as an
 * activity result. onAttach stores the parent activity, onCreateView finds the list and progress
 * views, and onActivityCreated picks the country path when the parent has a selected country and
 * the category path otherwise. Each path first asks FODMAP for a stored response for its URL and
 * otherwise queues a high-priority Volley request. Success fills the shared TreeMap and builds the
 * adapter, while failure shows a dialog that closes the activity. Three local broadcasts make the
 * adapter redraw.
 */
package com.renmetro.fodmap.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.GuideFoodSubCategoryAdapter;
import com.renmetro.fodmap.ApiModels.ApiCertifiedManufacturer;
import com.renmetro.fodmap.ApiModels.ApiCountry;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiFoodCategory;
import com.renmetro.fodmap.ApiModels.ApiFoodSubCategory;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.GuideCategoryFoodActivity;
import com.renmetro.fodmap.GuideDetailActivity;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GuideCategoryFoodFragment extends Fragment {
    private final String LOG_TAG = getClass().getName();
    private StickyListHeadersListView listView;
    /**
     * Intent extra key under which the tapped food is passed to GuideDetailActivity.
     */
    public static final String SELECTED_FOOD = "SELECTED_FOOD";
    /**
     * No comparator is given, so entries iterate in ApiFoodSubCategory's natural order. That order
     * decides both the section order and the flat row positions used by the adapter and the click
     * handler. Entries are only ever added here, never removed.
     */
    public TreeMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodsWithSubCategoriesForSelectedCategory = new TreeMap<ApiFoodSubCategory, ArrayList<ApiFood>>();
    /**
     * Set in onAttach and read by onActivityCreated, loadCountriesFromApi,
     * loadSubCategoriesFromApi and the error dialog, all of which run after attachment.
     */
    private GuideCategoryFoodActivity theParentActivity;
    private GuideFoodSubCategoryAdapter adapter;
    /**
     * When set before a load finishes, the list scrolls to the first food of this sub-category
     * once the adapter is in place.
     */
    private ApiFoodSubCategory initialFoodSubCategoryToSnap;
    private ArrayList<ApiFood> apiFlatFilteredItems = new ArrayList<ApiFood>();
    LinearLayout linlaHeaderProgress;


    /**
     * All three receivers only redraw rows from the adapter's current data; none of them reloads
     * anything from the API.
     */
    private BroadcastReceiver filtersChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.notifyDataSetChanged();
        }
    };

    protected BroadcastReceiver starredChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.notifyDataSetChanged();
        }
    };

    protected BroadcastReceiver noteChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A selected country takes precedence; the category path runs only when the country is
        // null.
        if(theParentActivity.getApiSelectedCountry() != null) {
            loadCountriesFromApi();
        } else {
            loadSubCategoriesFromApi();
        }

        // Registered after the load has started, so a stored response is already parsed by the
        // time these receivers become active.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(filtersChangedReceiver, new IntentFilter("filters-changed"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(starredChangedReceiver, new IntentFilter("starred-changed"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(noteChangedReceiver, new IntentFilter("note-changed"));
    }

    @Override
    public void onDestroy() {
        // Mirrors the three registrations in onActivityCreated, so no receiver outlives the
        // fragment in the LocalBroadcastManager singleton.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(filtersChangedReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(starredChangedReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(noteChangedReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.guide_category_food_fragment, container, false);
        listView = (StickyListHeadersListView) v.findViewById(R.id.guideCategoryFoodListView);
        linlaHeaderProgress = (LinearLayout) v.findViewById(R.id.linlaHeaderProgress);
        return v;
    }

    public ApiFoodSubCategory getInitialFoodSubCategoryToSnap() {
        return initialFoodSubCategoryToSnap;
    }

    public void setInitialFoodSubCategoryToSnap(ApiFoodSubCategory initialFoodSubCategoryToSnap) {
        this.initialFoodSubCategoryToSnap = initialFoodSubCategoryToSnap;
    }

    /**
     * Uses the country's list URL as given, whereas the category path prefixes
     * FODMAP.getApiBaseUrl(). A network failure goes to the same failure handler as the category
     * path.
     */
    private void loadCountriesFromApi() {
        showProgreesBar();
        ApiCountry selectedCountry = theParentActivity.getApiSelectedCountry();
        String urlToLoad = selectedCountry.getListUrl();
        // A non-null stored response is parsed synchronously within this call, without any network
        // request.
        JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);

        if(res == null) {
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(selectedCountry.getListUrl(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    loadCountriesFromApiDone(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Error: ", error.getMessage());
                    loadSubCategoriesFromApiFailed();
                }
            }) {
                @Override
                public Request.Priority getPriority() {
                    // HIGH priority lets Volley dispatch this request ahead of queued requests of
                    // normal priority.
                    return Request.Priority.HIGH;
                }
            };
            FODMAP.getInstance().addToRequestQueue(req);
        } else {
            loadCountriesFromApiDone(res);
        }
    }

    /**
     * Expects a "subcategories" array and a "food" object whose keys are sub-category ids. Unlike
     * loadSubCategoriesFromApiDone, it neither checks isItSafeToDisplay nor sets a food category
     * on each food.
     */
    public void loadCountriesFromApiDone(JSONObject response) {
        // Parsing json
        Gson gson = new Gson();

        try {
            JSONArray subcategoriesData = response.getJSONArray("subcategories");
            ArrayList<ApiFoodSubCategory> foodSubCategories = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiFoodSubCategory>>(){}.getType());

            // Now we need to get certified manufacturers - do that here
            // We got an API response object. Now just process certified

            final HashMap<String, ApiCertifiedManufacturer> theCertHashMap = FODMAP.getInstance().processRawCertifiedManufacturers(response);

            // now we need to get the actual food items belonging to each food sub-category
            for(final ApiFoodSubCategory sc : foodSubCategories) {
                // Each sub-category has its own try block, so a missing or non-array entry in
                // "food" skips only that sub-category and the loop continues with the rest.
                try {
                    // This is not processed in multi-threaded manner
                    final JSONObject foodData = response.getJSONObject("food");
                    // The sub-category id is the key into "food"; for example, id "12" reads the
                    // array food["12"].
                    final ArrayList<ApiFood> allFoods = gson.fromJson((foodData.getJSONArray(sc.getId()).toString()), new TypeToken<ArrayList<ApiFood>>(){}.getType());
                    // Keys are compared through the TreeMap's ordering, so a sub-category that
                    // compares equal to an earlier one replaces that entry's food list.
                    apiFoodsWithSubCategoriesForSelectedCategory.put(sc, allFoods);

                    // Both lists are rebuilt from the whole map on every pass. After each pass
                    // they hold every sub-category loaded so far: with A holding 2 foods and B
                    // holding 3, flatItems grows to size 2 and then to 5.
                    final ArrayList<ApiFood> flatItems = new ArrayList<ApiFood>();
                    final ArrayList<ApiFoodSubCategory> orderedSubCategories = new ArrayList<ApiFoodSubCategory>();

                    // Walking the map in key order lines up the flat positions with the sections:
                    // A's foods sit at 0–1 and B's at 2–4. Each food is also linked back to its
                    // sub-category and given its certified manufacturer by uuid; a uuid absent
                    // from the map gives null.
                    for (Map.Entry<ApiFoodSubCategory, ArrayList<ApiFood>> entry : apiFoodsWithSubCategoriesForSelectedCategory.entrySet()) {
                        orderedSubCategories.add(entry.getKey());
                        flatItems.addAll(entry.getValue());
                        final ArrayList<ApiFood> theFoodArrayList = entry.getValue();
                        final ApiFoodSubCategory theSubCategory = entry.getKey();
                        for(final ApiFood theFood : theFoodArrayList) {
                            theFood.setApiFoodSubCategory(theSubCategory);
                            if(theFood.isCertified()) {
                                theFood.setCertifiedManufacturer(theCertHashMap.get(theFood.getCertified_uuid()));
                            }
                        }
                    }

                    // A new adapter and click listener are installed on every pass, each replacing
                    // the previous one, so after the last pass the list shows every sub-category
                    // that loaded.
                    adapter = new GuideFoodSubCategoryAdapter(getActivity(), apiFoodsWithSubCategoriesForSelectedCategory,
                            orderedSubCategories, flatItems);

                    listView.setAdapter(adapter);
                    // set on item click
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // position is used directly as an index into flatItems, the same list
                            // the adapter received, so the adapter's row order must match the flat
                            // order.
                            ApiFood selectedFood = flatItems.get(position);
                            // Opening new Android Activity
                            Intent i = new Intent(getActivity(), GuideDetailActivity.class);
                            i.putExtra(SELECTED_FOOD,
                                    selectedFood);

                            // Selection mode: when the launching intent carries
                            // guideCurrentlySelectingFood set to true, the food is returned under
                            // "guideSelectSelectedFood" and the activity finishes. Missing extras
                            // or a false value open the detail screen instead.
                            if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().containsKey("guideCurrentlySelectingFood") &&
                                    getActivity().getIntent().getExtras().getBoolean("guideCurrentlySelectingFood")) {
                                Intent newIntent = new Intent().putExtra("guideSelectSelectedFood",
                                        selectedFood).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                getActivity().setResult(Activity.RESULT_OK, newIntent);
                                getActivity().finish();

                            } else {
                                startActivity(i);
                            }
                        }
                    });

                    // post() delays the selection until after the list has processed the new
                    // adapter. The runnable takes the first food of the snap sub-category and
                    // finds its row with indexOf in the adapter's flat list: for B in the example
                    // above, that is row 2.
                    if(getInitialFoodSubCategoryToSnap() != null) {
                        listView.clearFocus();
                        listView.post(new Runnable() {
                            @Override
                            public void run() {
                                ApiFood firstFoodInSnappedCategory = apiFoodsWithSubCategoriesForSelectedCategory.get(getInitialFoodSubCategoryToSnap()).get(0);
                                listView.setSelection(adapter.apiFlatItems.indexOf(firstFoodInSnappedCategory));
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached after the outer catch, so a response without "subcategories" hides the
        // progress bar without showing the error dialog.
        hideProgressBar(true);
    }

    /**
     * The URL is the API base plus the category's food-list path; the same string serves as the
     * lookup key for the stored response and as the request URL.
     */
    public void loadSubCategoriesFromApi() {
        showProgreesBar();
        ApiFoodCategory apiSelectedCategory = theParentActivity.getApiSelectedCategory();
        String urlToLoad = FODMAP.getApiBaseUrl() + apiSelectedCategory.getFoodListApiURL();
        JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);

        if(res == null) {
            // On failure the request goes to the same handler as the country path, which shows the
            // download-error dialog.
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(FODMAP.getApiBaseUrl() + apiSelectedCategory.getFoodListApiURL(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(final JSONObject response) {
                    loadSubCategoriesFromApiDone(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Error: ", error.getMessage());
                    loadSubCategoriesFromApiFailed();
                }
            }) {
                @Override
                public Request.Priority getPriority() {
                    return Request.Priority.HIGH;
                }
            };
            FODMAP.getInstance().addToRequestQueue(req);
        } else {
            loadSubCategoriesFromApiDone(res);
        }
    }

    /**
     * If the fragment is detached when the response arrives, nothing is parsed and the progress
     * bar is left unchanged.
     */
    public void loadSubCategoriesFromApiDone(JSONObject response) {

        if(isItSafeToDisplay()) {
            // Reads the category from getActivity(), the same activity that onAttach stored in
            // theParentActivity.
            final ApiFoodCategory apiSelectedCategory = ((GuideCategoryFoodActivity) getActivity()).getApiSelectedCategory();
            // Parsing json
            Gson gson = new Gson();

            try {
                JSONArray subcategoriesData = response.getJSONArray("subcategories");
                ArrayList<ApiFoodSubCategory> foodSubCategories = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiFoodSubCategory>>() {
                }.getType());

                // Now we need to get certified manufacturers - do that here
                // We got an API response object. Now just process certified

                final HashMap<String, ApiCertifiedManufacturer> theCertHashMap = FODMAP.getInstance().processRawCertifiedManufacturers(response);

                // now we need to get the actual food items belonging to each food sub-category
                for (final ApiFoodSubCategory sc : foodSubCategories) {
                    // As in the country path, each sub-category is parsed on its own, so one
                    // malformed or missing entry under "food" does not stop the others.
                    try {
                        // This is not processed in multi-threaded manner
                        final JSONObject foodData = response.getJSONObject("food");
                        final ArrayList<ApiFood> allFoods = gson.fromJson((foodData.getJSONArray(sc.getId()).toString()), new TypeToken<ArrayList<ApiFood>>() {
                        }.getType());
                        // Keys are compared through the TreeMap's ordering, so a sub-category that
                        // compares equal to an earlier one replaces that entry's food list.
                        apiFoodsWithSubCategoriesForSelectedCategory.put(sc, allFoods);

                        // Rebuilt from the whole map on each pass, as in loadCountriesFromApiDone;
                        // the last pass leaves the complete flat list and section order.
                        final ArrayList<ApiFood> flatItems = new ArrayList<ApiFood>();
                        final ArrayList<ApiFoodSubCategory> orderedSubCategories = new ArrayList<ApiFoodSubCategory>();

                        for (Map.Entry<ApiFoodSubCategory, ArrayList<ApiFood>> entry : apiFoodsWithSubCategoriesForSelectedCategory.entrySet()) {
                            orderedSubCategories.add(entry.getKey());
                            flatItems.addAll(entry.getValue());
                            final ArrayList<ApiFood> theFoodArrayList = entry.getValue();
                            final ApiFoodSubCategory theSubCategory = entry.getKey();
                            for (final ApiFood theFood : theFoodArrayList) {
                                // Only this path stores the selected category on each food, in
                                // addition to its sub-category and certified manufacturer.
                                theFood.setApiFoodCategory(apiSelectedCategory);
                                theFood.setApiFoodSubCategory(theSubCategory);
                                if (theFood.isCertified()) {
                                    theFood.setCertifiedManufacturer(theCertHashMap.get(theFood.getCertified_uuid()));
                                }
                            }
                        }

                        // Replaces the adapter set on the previous pass, so the final adapter
                        // covers every sub-category that parsed.
                        adapter = new GuideFoodSubCategoryAdapter(getActivity(), apiFoodsWithSubCategoriesForSelectedCategory,
                                orderedSubCategories, flatItems);

                        listView.setAdapter(adapter);
                        // set on item click
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The tapped row's position indexes flatItems, the same list the
                                // adapter received, so rows and flat order correspond one to one.
                                ApiFood selectedFood = flatItems.get(position);
                                // Opening new Android Activity
                                Intent i = new Intent(getActivity(), GuideDetailActivity.class);
                                i.putExtra(SELECTED_FOOD,
                                        selectedFood);

                                // The same selection-mode check as in the country path: a true
                                // guideCurrentlySelectingFood extra returns the food and finishes,
                                // and anything else opens the detail screen.
                                if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().containsKey("guideCurrentlySelectingFood") &&
                                        getActivity().getIntent().getExtras().getBoolean("guideCurrentlySelectingFood")) {
                                    Intent newIntent = new Intent().putExtra("guideSelectSelectedFood",
                                            selectedFood).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    getActivity().setResult(Activity.RESULT_OK, newIntent);
                                    getActivity().finish();

                                } else {
                                    startActivity(i);
                                }
                            }
                        });

                        // The scroll is posted so it runs after the new adapter has been set; each
                        // pass posts its own runnable, and every one of them reads the latest
                        // adapter.
                        if (getInitialFoodSubCategoryToSnap() != null) {
                            listView.clearFocus();
                            listView.post(new Runnable() {
                                @Override
                                public void run() {
                                    ApiFood firstFoodInSnappedCategory = apiFoodsWithSubCategoriesForSelectedCategory.get(getInitialFoodSubCategoryToSnap()).get(0);
                                    listView.setSelection(adapter.apiFlatItems.indexOf(firstFoodInSnappedCategory));
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after either catch as well, so parse errors still hide the progress bar without
            // showing the dialog.
            hideProgressBar(true);
        }
    }

    /**
     * Shared failure handler for both load paths; it passes false so the error dialog is shown.
     */
    public void loadSubCategoriesFromApiFailed() {
        hideProgressBar(false);
    }


    public void showProgreesBar() {
        linlaHeaderProgress.setVisibility(View.VISIBLE);
    }

    /**
     * On failure, and only while the fragment is added, a non-cancelable alert appears whose OK
     * button finishes the activity, so the user leaves rather than staying on an empty list. The
     * isAdded check guards getResources, which needs an attached fragment.
     */
    public void hideProgressBar(boolean isSuccess) {
        linlaHeaderProgress.setVisibility(View.GONE);
        if(!isSuccess) {
            if (isAdded()) {
                new AlertDialog.Builder(theParentActivity)
                        .setTitle(getResources().getString(R.string.download_error))
                        .setMessage(getResources().getString(R.string.loading_sub_category))
                        .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setCancelable(false)
                        .show();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a GuideCategoryFoodActivity; any other host throws
        // ClassCastException here.
        theParentActivity = ((GuideCategoryFoodActivity) activity);
    }

    /**
     * The fragment counts as safe to display only while it is added and still has an activity.
     */
    public boolean isItSafeToDisplay() {
        return isAdded() && getActivity() != null;
    }



}
