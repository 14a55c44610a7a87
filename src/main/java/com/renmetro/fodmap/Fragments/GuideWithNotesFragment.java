/*
 * Shows the foods that have personal notes, grouped under their subcategories, following the same
 * flow as the starred list. Each onResume reads every personal note from the user database into
 * allNotes; with none it resets the list and shows the empty view, otherwise it joins their
 * identifiers into a multi-food URL. The response comes from FODMAP's response cache or, on a
 * miss, from a high-priority Volley request, and loadPersonalNotesFoodFromApiDone parses it into
 * the sorted subcategory map and flat list behind the adapter and the click handler. This version
 * also clears its no-connection view on success and falls back to an empty adapter when nothing
 * parses.
 */
package com.renmetro.fodmap.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.GuideFoodSubCategoryAdapter;
import com.renmetro.fodmap.ApiModels.ApiCertifiedManufacturer;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiFoodSubCategory;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.GuideDetailActivity;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.Food;
import com.renmetro.fodmap.Models.FoodSubCategory;
import com.renmetro.fodmap.Models.PersonalNote;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideWithNotesFragment extends GuideCategoryFoodBaseFragment {

    private GuideFoodSubCategoryAdapter adapter;
    private TreeMap<FoodSubCategory, ArrayList<Food>> foodsWithNotes = new TreeMap<>();
    private final String LOG_TAG = getClass().getName();
    /**
     * Keyed in ApiFoodSubCategory's compareTo order, since no comparator is given; that order
     * drives the header list and the flat list.
     */
    private TreeMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodsWithSubCategoriesForSelectedCategory =
            new TreeMap<>();
    /**
     * Only ever cleared here, so it stays empty and serves as the flat list for the empty adapter
     * set when no subcategory parses.
     */
    private ArrayList<ApiFood> apiFlatFilteredItems = new ArrayList<>();

    // The personal note model instances
    ArrayList<PersonalNote> allNotes = new ArrayList<>();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    // To load the with notes items, whenever page is refreshed
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes the list follow notes added or deleted while the fragment
        // was not in front.
        loadPersonalNotes();
    }

    public void loadPersonalNotesFoodFromApi() {

        // Setting the progress bar to visible
        showProgreesBar();

        String foodIds = populateQueryString();

        // Getting url from the section dictionary
        String urlToLoad = FODMAP.getURLForSection("MULTIPLE_FOODS_URL") + foodIds + ".json";

        // Getting json object from the cache manager if present
        JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);

        // A cached response is processed immediately on this thread; only a cache miss reaches the
        // network, with done or failed called back by Volley later.
        if (res == null) {

            // Performing the API request to load individual food items from the network
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    loadPersonalNotesFoodFromApiDone(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Error: FOR NOTES", error.getMessage());
                    loadPersonalNotesFoodFromApiFailed();
                }
            }) {
                @Override
                public Request.Priority getPriority() {
                    return Request.Priority.HIGH;
                }
            };

            // Adding built request to the quere
            FODMAP.getInstance().addToRequestQueue(req);
        } else {
            loadPersonalNotesFoodFromApiDone(res);
        }

    }

    public void loadPersonalNotesFoodFromApiDone(JSONObject response) {

        // Hiding the no-connection view first means a successful reload after an earlier failure
        // removes the stale message.
        notesNoConnectionView.setVisibility(View.GONE);
        // Cleaning the previous data of each tree map for a fresh API api
        apiFoodsWithSubCategoriesForSelectedCategory.clear();
        apiFlatFilteredItems.clear();

        Gson gson = new Gson();
        try {

            // Extracting list of subcategories from the server results. Each subcategory will be mapped
            // to its food items
            JSONArray subcategoriesData = response.getJSONArray("subcategories");
            ArrayList<ApiFoodSubCategory> foodSubCategories = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiFoodSubCategory>>() {
            }.getType());

            // Processing the certified manufacturers.
            FODMAP.getInstance();
            HashMap<String, ApiCertifiedManufacturer> theCertHashMap = FODMAP.processRawCertifiedManufacturers(response);

            // A subcategory with no array under its id in "food" throws inside the inner try and
            // is skipped alone; the remaining subcategories still load.
            for (ApiFoodSubCategory sc : foodSubCategories) {
                try {
                    JSONObject foodData = response.getJSONObject("food");
                    // Extracting food data for the sub category id
                    ArrayList<ApiFood> allFoods = gson.fromJson(foodData.getJSONArray(sc.getId()).toString(), new TypeToken<ArrayList<ApiFood>>() {
                    }.getType());
                    apiFoodsWithSubCategoriesForSelectedCategory.put(sc, allFoods);


                    // Building a flat array ordered by subcategory for populating the list
                    ArrayList<ApiFood> flatItems = new ArrayList<>();
                    ArrayList<ApiFoodSubCategory> orderedSubCategories = new ArrayList<>();

                    // The whole map is walked on every pass, so the final pass leaves flat list,
                    // header order and adapter covering all parsed subcategories; e.g. A with 1
                    // food and B with 4 give 5 flat items, A's first when A sorts first.
                    for (Map.Entry<ApiFoodSubCategory, ArrayList<ApiFood>> entry : apiFoodsWithSubCategoriesForSelectedCategory.entrySet()) {
                        orderedSubCategories.add(entry.getKey());
                        flatItems.addAll(entry.getValue());
                        ArrayList<ApiFood> theFoodArrayList = entry.getValue();
                        ApiFoodSubCategory theSubCategory = entry.getKey();

                        for (ApiFood theFood : theFoodArrayList) {
                            theFood.setApiFoodSubCategory(theSubCategory);
                            if (theFood.isCertified()) {
                                theFood.setCertifiedManufacturer(theCertHashMap.get(theFood.getCertified_uuid()));
                            }
                        }
                    }

                    // Creating and setting custom adapter
                    adapter = new GuideFoodSubCategoryAdapter(getActivity(), apiFoodsWithSubCategoriesForSelectedCategory, orderedSubCategories, flatItems);
                    listView.setAdapter(adapter);

                    // Setting onClick event for the adapter
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                            // Extracting selected food from the flat array
                            ApiFood selectedFood = flatItems.get(position);

                            // Launching the new activity on item selection for the guide detail
                            Intent i = new Intent(getActivity(), GuideDetailActivity.class);
                            i.putExtra("SELECTED_FOOD", selectedFood);

                            // Checking to see if the tapped food has to be returned to the calling activity
                            if (getActivity().getIntent().getExtras() != null && getActivity().getIntent().getExtras().containsKey("guideCurrentlySelectingFood") && getActivity().getIntent().getExtras().getBoolean("guideCurrentlySelectingFood") == true) {
                                Intent newIntent = new Intent().putExtra("guideSelectSelectedFood", selectedFood).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                getActivity().setResult(Activity.RESULT_OK, newIntent);
                                getActivity().finish();
                            } else {
                                startActivity(i);
                            }

                        }
                    });

                    // Setting the empty view depending on the results of the flat item size
                    if (flatItems.size() == 0) {
                        withNotesEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        withNotesEmptyView.setVisibility(View.GONE);
                    }

                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Covers every case where nothing reached the map: an empty "subcategories" array, every
        // subcategory failing, or the outer parse throwing. An empty adapter then replaces any
        // earlier list and the empty view shows.
        if (apiFoodsWithSubCategoriesForSelectedCategory.isEmpty()) {
            adapter = new GuideFoodSubCategoryAdapter(getActivity(), apiFoodsWithSubCategoriesForSelectedCategory, new ArrayList<ApiFoodSubCategory>(), apiFlatFilteredItems);
            listView.setAdapter(adapter);
            withNotesEmptyView.setVisibility(View.VISIBLE);
        }

        hideProgressBar(true);
    }


    /**
     * Shows the no-connection view directly, whatever the visibility, then hides the progress bar
     * with the failure flag.
     */
    public void loadPersonalNotesFoodFromApiFailed() {
        notesNoConnectionView.setVisibility(View.VISIBLE);
        hideProgressBar(false);
    }


    public void loadPersonalNotes() {
        allNotes.clear();
        Cursor cursor = FODMAPUserDatabaseHelper.getSharedHelper().getAllPersonalNotes();
        if (cursor.moveToFirst()) {
            do {
                PersonalNote note = new PersonalNote(cursor);
                allNotes.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();

        if (allNotes.size() == 0) {
            apiFoodsWithSubCategoriesForSelectedCategory.clear();
            apiFlatFilteredItems.clear();
            listView.setAdapter(null);
            withNotesEmptyView.setVisibility(View.VISIBLE);
            // This branch makes no request, so the progress bar is hidden here instead of by a
            // done or failed call.
            linlaHeaderProgress.setVisibility(View.GONE);
        } else {
            loadPersonalNotesFoodFromApi();
        }
    }

    /**
     * Joins note identifiers with commas, no trailing comma: 2, 8 give "2,8". indexOf returns the
     * first equal element, so the last item is detected only while no two notes are equal; no
     * notes give an empty string.
     */
    public String populateQueryString() {
        String urlToLoad = "";
        for (PersonalNote note : allNotes) {
            if (allNotes.indexOf(note) == allNotes.size() - 1) {
                urlToLoad = urlToLoad + note.getIdentifier();
            } else {
                urlToLoad = urlToLoad + note.getIdentifier() + ",";
            }
        }
        return urlToLoad;
    }

    public void showProgreesBar() {
        linlaHeaderProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar(boolean isSuccess) {
        linlaHeaderProgress.setVisibility(View.GONE);
        // On failure while visible the no-connection view shows; otherwise, including a failure
        // while hidden, the empty view appears when there are no notes.
        if (isSuccess == false && isVisible() == true) {
            System.out.println("Alert dialog shown from the notes section");
            notesNoConnectionView.setVisibility(View.VISIBLE);
        } else {
            if (allNotes.size() == 0) {
                withNotesEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

}
