package com.renmetro.fodmap;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.GuideFiltersAdapter;
import com.renmetro.fodmap.ApiModels.ApiCountry;
import com.renmetro.fodmap.VolleyExtension.ApiJsonArrayRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * The guide's filters: a sensitivity level per FODMAP group, the countries the foods are limited
 * to, and rows leading to the filter tutorial and the FODMAP and traffic light explanations.
 * GuideFiltersAdapter stores each change in AppConfig and sends "filters-changed".
 */
public class GuideFiltersActivity extends Activity {

    /** The filter keys, in the order of the adapter's four labels (Oligos, Fructose, Polyols, Lactose). */
    public static final ArrayList<String> orderedFilters = new ArrayList<>(Arrays.asList("Oligos", "Fructose", "Polyols", "Lactose"));

    private static final String LOAD_COUNTRY = "loadCountry";

    private GuideFiltersAdapter adapter;
    private final ArrayList<ApiCountry> availableCountries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_filters);
        setTitle(R.string.guide_filters_title);

        ActionBar bar = getActionBar();
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
        bar.setDisplayHomeAsUpEnabled(true);

        // The adapter needs a level for every key; a key never set starts at level 0. Without a
        // stored map the filters would have nothing to check once switched on, so the levels are
        // stored at once.
        HashMap<String, Integer> stored = AppConfig.getSharedConfig().getActiveFilters();
        HashMap<String, Integer> activeFilters = new HashMap<>();
        for (String key : orderedFilters) {
            Integer level = stored == null ? null : stored.get(key);
            activeFilters.put(key, level == null ? 0 : level);
        }
        if (stored == null) {
            AppConfig.getSharedConfig().setActiveFilters(activeFilters);
        }

        adapter = new GuideFiltersAdapter(this, activeFilters, availableCountries);
        ListView listView = (ListView) findViewById(R.id.guideFiltersListView);
        // The row layouts also hold the current filter screen's views; each new row shows this
        // screen's views in their place.
        listView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                showOlderViews(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String row = adapter.orderOfItems.get(position);
                if (row.equals(GuideFiltersAdapter.HOW_TO_USE_FILTERS_BUTTON_ROW_IDENTIFIER)) {
                    startActivity(new Intent(GuideFiltersActivity.this, GuideFilterTutorialActivity.class));
                } else if (row.equals(GuideFiltersAdapter.ABOUT_FODMAPS_BUTTON_ROW_IDENTIFIER)) {
                    Intent i = new Intent(GuideFiltersActivity.this, AboutDetailActivity.class);
                    i.putExtra("aboutDetailSelectedPageFilename", "who-malabsorbs-them.html");
                    startActivity(i);
                } else if (row.equals(GuideFiltersAdapter.ABOUT_TRAFFIC_LIGHTS_SYSTEM_BUTTON_ROW_IDENTIFIER)) {
                    startActivity(new Intent(GuideFiltersActivity.this, TrafficLightExplanationActivity.class));
                }
            }
        });

        loadCountries();
    }

    private static final int[] OLDER_ROW_VIEWS = {R.id.filterHeaderTitleView, R.id.guideFilterDescriptionTextView,
            R.id.guideFiltersEnableFilterSwitch, R.id.guideFilterTextView, R.id.guideFilterSeekBar,
            R.id.shoppingItemThumb, R.id.shoppingItemCheckbox};
    private static final int[] CURRENT_ROW_VIEWS = {R.id.baseline_filters, R.id.subtitle_text, R.id.filter_switch,
            R.id.value_text, R.id.seek_bar, R.id.flagTextLayout, R.id.checkedTextLayout};

    private static void showOlderViews(View row) {
        for (int id : OLDER_ROW_VIEWS) {
            View v = row.findViewById(id);
            if (v != null) v.setVisibility(View.VISIBLE);
        }
        for (int id : CURRENT_ROW_VIEWS) {
            View v = row.findViewById(id);
            if (v != null) v.setVisibility(View.GONE);
        }
    }

    /** The countries to choose from, from the cache when it holds them, else from the API. */
    private void loadCountries() {
        String urlToLoad = FODMAP.getURLForSection("COUNTRY_LIST_URL");
        JSONArray res = FODMAP.getResponseArrayForURL(urlToLoad);
        if (res == null) {
            ApiJsonArrayRequest req = new ApiJsonArrayRequest(urlToLoad, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    showCountries(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Without the list only the sensitivity filters can be set.
                }
            });
            FODMAP.getInstance().addToRequestQueue(req, LOAD_COUNTRY);
        } else {
            showCountries(res);
        }
    }

    private void showCountries(JSONArray response) {
        ArrayList<ApiCountry> countries = new Gson().fromJson(response.toString(), new TypeToken<ArrayList<ApiCountry>>() {}.getType());
        availableCountries.clear();
        availableCountries.addAll(countries);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        FODMAP.getInstance().cancelPendingRequests(LOAD_COUNTRY);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
