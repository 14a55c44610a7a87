package com.renmetro.fodmap;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.RecipeDetailAdapter;
import com.renmetro.fodmap.ApiModels.ApiRecipeDetail;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One recipe: header (image, title, timeslot, serves, star or select), nutrition, ingredients, steps,
 * hints, the starred / shopping list / print buttons and the related recipes, built by RecipeDetailAdapter.
 * Started with API_RECIPE (an ApiRecipeSimple from a list, whose detail is loaded) or with RECIPE_ID (an
 * ApiRecipeDetail already loaded). With ENABLE_SELECTION_MODE the header's select button returns the recipe
 * to the caller: "recipeID" (the ApiRecipeDetail) and "recipeSimpleID" (its id).
 */
public class RecipeDetailActivity extends Activity {
    public static final String API_RECIPE = "API_RECIPE";
    public static final String RECIPE_ID = "recipeID";
    public static final String ENABLE_SELECTION_MODE = "enableSelectionMode";

    private ListView listView;
    private RecipeDetailAdapter adapter;
    private ApiRecipeDetail recipeDetail;

    // The header's star sends "starred-changed"; the starred button row below it then shows the new state.
    private BroadcastReceiver starredChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_detail);
        // The header row has its own back button and title.
        getActionBar().hide();

        adapter = new RecipeDetailAdapter(this);
        adapter.setSelectionMode(getIntent().getBooleanExtra(ENABLE_SELECTION_MODE, false));

        listView = (ListView) findViewById(R.id.recipeDetailListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClicked(position);
            }
        });

        LocalBroadcastManager.getInstance(this).registerReceiver(starredChangedReceiver, new IntentFilter("starred-changed"));

        Serializable loadedDetail = getIntent().getSerializableExtra(RECIPE_ID);
        if (loadedDetail instanceof ApiRecipeDetail) {
            showRecipeDetail((ApiRecipeDetail) loadedDetail);
        } else {
            ApiRecipeSimple recipe = (ApiRecipeSimple) getIntent().getSerializableExtra(API_RECIPE);
            loadRecipeDetailFromAPI(recipe);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(starredChangedReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starred and shopping list rows may have changed on another screen.
        adapter.notifyDataSetChanged();
    }

    private void showRecipeDetail(ApiRecipeDetail theRecipeDetail) {
        recipeDetail = theRecipeDetail;
        setTitle(recipeDetail.getName());
        adapter.setmRecipeDetail(recipeDetail);
    }

    /** The recipe's detail answer, from the cache when it is there (the recipe list pre-fetches it). */
    public void loadRecipeDetailFromAPI(ApiRecipeSimple recipe) {
        String urlToLoad = FODMAP.getApiBaseUrl() + recipe.getDetail();
        JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);
        if (res == null) {
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            loadRecipeDetailFromAPIDone(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.e("Error: ", error.getMessage());
                            loadRecipeDetailFromAPIFailed();
                        }
                    }) {
                @Override
                public Priority getPriority() {
                    return Priority.HIGH;
                }
            };
            FODMAP.getInstance().addToRequestQueue(req);
        } else {
            loadRecipeDetailFromAPIDone(res);
        }
    }

    /** The answer holds the recipe in an array under its timeslot's name; an "error" key means failure. */
    public void loadRecipeDetailFromAPIDone(JSONObject response) {
        if (!response.has("error")) {
            Gson gson = new Gson();
            for (String timeslotName : getResources().getStringArray(R.array.recipePages)) {
                try {
                    JSONArray recipesData = response.getJSONArray(timeslotName);
                    ArrayList<ApiRecipeDetail> recipes = gson.fromJson(recipesData.toString(),
                            new TypeToken<ArrayList<ApiRecipeDetail>>() {}.getType());
                    if (recipes.size() > 0) {
                        showRecipeDetail(recipes.get(0));
                        return;
                    }
                } catch (JSONException e) {
                    // not under this timeslot
                }
            }
        }
        loadRecipeDetailFromAPIFailed();
    }

    public void loadRecipeDetailFromAPIFailed() {
        Toast.makeText(this, R.string.download_error, Toast.LENGTH_LONG).show();
    }

    /** Ingredient rows add or remove that ingredient, the expand row shows every ingredient, the button rows act. */
    private void onRowClicked(int position) {
        if (recipeDetail == null) {
            return;
        }
        int ingredientsStart = adapter.getIngredientsStartingPosition();
        boolean hasIngredients = recipeDetail.getIngredients() != null && recipeDetail.getIngredients().size() > 0;
        int actionButtonsStart = adapter.getActionButtonsStartingPosition();

        if (hasIngredients && position > ingredientsStart && position <= ingredientsStart + adapter.getVisibleIngredientsCount()) {
            recipeDetail.toggleIngridientOnShoppingList(this, position - (ingredientsStart + 1));
            adapter.notifyDataSetChanged();
        } else if (hasIngredients && !adapter.isIngredientsExpanded()
                && position == ingredientsStart + adapter.getVisibleIngredientsCount() + 1) {
            adapter.setIngredientsExpanded(true);
            adapter.notifyDataSetChanged();
        } else if (position == actionButtonsStart) {
            recipeDetail.toggleBookmark(this);
            adapter.notifyDataSetChanged();
        } else if (position == actionButtonsStart + 1) {
            recipeDetail.toggleRecipeOnShoppingList(this);
            adapter.notifyDataSetChanged();
        } else if (position == actionButtonsStart + 2) {
            Intent intent = new Intent(this, RecipePrintActivity.class);
            intent.putExtra(RecipePrintActivity.SELECTED_RECIPE, recipeDetail);
            startActivity(intent);
        }
    }
}
