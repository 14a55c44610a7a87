/*
 * Shows the user's stored shopping list as a sorted list with sticky headers and lets the user
 * tick, swipe away, clear and add items. On each resume, reloadData reads every ShoppingItem from
 * the user database, and allApiLoadingDone wraps each one in an ApiShoppingItemsHolder, sorts the
 * holders by header text and builds a new adapter over that list. Every later change writes to the
 * database first and then updates shoppingItemsHolder, either directly or by a full reload, before
 * refreshDataForTheAdapter re-sorts it and notifies the adapter. A long press fetches the food or
 * recipe JSON, from a cached response or through a Volley request, and opens the matching detail
 * screen, with a progress dialog shown meanwhile. A nested touch listener animates the remove
 * icons behind a row while it is being swiped.
 */
package com.renmetro.fodmap.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.ShoppingListItemAdapter;
import com.renmetro.fodmap.ApiModels.ApiCertifiedManufacturer;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiFoodSubCategory;
import com.renmetro.fodmap.ApiModels.ApiRecipeDetail;
import com.renmetro.fodmap.ApiModels.ApiRecipeHintsStepsIngredients;
import com.renmetro.fodmap.ApiModels.ApiShoppingItemsHolder;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.GuideDetailActivity;
import com.renmetro.fodmap.GuideSelectActivity;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Misc.SwipeDismissListViewTouchListener;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.Models.RecipeIngredient;
import com.renmetro.fodmap.Models.ShoppingItem;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.RecipeDetailActivity;
import com.renmetro.fodmap.RecipeSelectActivity;
import com.renmetro.fodmap.Views.FODMAPSearchView;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ShoppingFragment extends Fragment {
    /**
     * Tag for Log calls, taken from the runtime class name.
     */
    private final String LOG_TAG = getClass().getSimpleName();
    private ShoppingListItemAdapter mAdapter;
    private ShoppingListItemAdapter filteredAdapter;
    private StickyListHeadersListView mListView;
    private StickyListHeadersListView filteredListView;
    private RelativeLayout emptyView;
    private ViewSwitcher viewSwitcher;
    private FODMAPSearchView searchView;
    private HashMap<Integer, RecipeIngredient> mRecipeIngredients = new HashMap<>();
    private HashMap<Integer, Recipe> mRecipeLookup = new HashMap<>();
    private ArrayList<ShoppingItem> items = new ArrayList<>();
    private ArrayList<ShoppingItem> filteredItems = new ArrayList<>();
    /**
     * The raw rows read from the database; reloadData replaces this with a new list on every
     * reload.
     */
    ArrayList<ShoppingItem> shoppingItems = new ArrayList<>();
    private TextView filteredNoResultsTextView;
    public LinearLayout linlaHeaderProgress;
    private boolean finishedLoadingFoodsFromAPI = false;
    private boolean finishedLoadingRecipeFromAPI = false;
    /**
     * Foods decoded from the last food response; cleared at the start of each loadFoodFromApiDone.
     */
    private ArrayList<ApiFood> foodsFromApi = new ArrayList<>();
    private ArrayList<ApiRecipeDetail> recipieFromApi= new ArrayList<>();
    /**
     * The list the adapter and the click, long-click and swipe listeners all index by position, so
     * it must stay in the same order the adapter shows; every path that changes it re-sorts it by
     * header text.
     */
    private ArrayList<ApiShoppingItemsHolder> shoppingItemsHolder = new ArrayList<>();
    private ArrayList<Integer> foodids = new ArrayList<>();
    private ArrayList<Integer> recipeids = new ArrayList<>();


    /**
     * Without this flag the host never calls onCreateOptionsMenu or onPrepareOptionsMenu for this
     * fragment.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FODMAPUserDatabaseHelper dbUserHelper = FODMAPUserDatabaseHelper.getSharedHelper();

    }

    /**
     * The framework can call this before onCreateView, so the no-results text view may still be
     * null here.
     */
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

            if(filteredNoResultsTextView != null) {
                filteredNoResultsTextView.setVisibility(View.GONE);
            }

    }

    // Called when the shopping list changes. Re-sorts the list and refreshes the UI
    private BroadcastReceiver shoppingListChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshDataForTheAdapter();
            evaluateEmptyViewVisibility();
        }
    };


    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in allApiLoadingDone so broadcasts stop reaching a
        // destroyed fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(shoppingListChangedReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Caches the views the rest of the class uses: emptyView for evaluateEmptyViewVisibility
        // and mListView for allApiLoadingDone, which runs later from onResume.
        View v = inflater.inflate(R.layout.shopping_fragment, container, false);
        emptyView = (RelativeLayout) v.findViewById(R.id.shoppingEmptyView);
        mListView = (StickyListHeadersListView) v.findViewById(R.id.shoppingListView);
        filteredListView = (StickyListHeadersListView) v.findViewById(R.id.shoppingFilteredListView);
        filteredNoResultsTextView = (TextView) v.findViewById(R.id.shoppingSearchNoResultsTextView);
        viewSwitcher = (ViewSwitcher) v.findViewById(R.id.shoppingViewSwitcher);
        linlaHeaderProgress = (LinearLayout) v.findViewById(R.id.linlaHeaderProgress);
        linlaHeaderProgress.setVisibility(View.VISIBLE);

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.shopping_menu, menu);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the three handled ids; any other id goes to the superclass, which
        // decides the result.
        boolean oResult = true;
        switch(item.getItemId()) {
            case R.id.menuClearAllItems:
                clearAllItems();
                break;
            case R.id.menuClearTickedItems:
                clearTickedItems();
                break;
            case R.id.menuShopping:
                addIngredient();
                break;
            default:
                oResult = super.onOptionsItemSelected(item);
                break;
        }
        return oResult;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Items are addressed by position, so reordering shopping_menu changes which items this
        // toggles. When the list is empty both items are disabled.
        if(mAdapter != null && mAdapter.getItems() != null) {

            menu.getItem(0).setEnabled(mAdapter.getItems().size() > 0);
            menu.getItem(1).setEnabled(mAdapter.getItems().size() > 0);
        }

    }

    /**
     * Rebuilds the list from the database on every resume, so changes made on other screens appear
     * when the user returns.
     */
    public void onResume() {
        super.onResume();

        reloadData();
    }

    /**
     * Recipe-type items get two options, details and remove recipe, and every other item gets only
     * food details; the click handler below maps the tapped index to an action on that basis.
     */
    private void createLongPressDialogForShoppingItem(ApiShoppingItemsHolder shoppingItem) {
        ShoppingItem itemForPosition = shoppingItem.getTheshoppingItemReference();
        ArrayList<String> optionsForAdapter;
        final ApiShoppingItemsHolder ShoppingItemsHolderForPosition = shoppingItem;

        if (itemForPosition.getType() == Recipe.SHOPPING_ITEM_TYPE) {
            optionsForAdapter = new ArrayList<>(Arrays.asList(getActivity().getResources().getString(R.string.shoppingLongPressShowRecipeDetails), getActivity().getResources().getString(R.string.shoppingLongPressRemoveRecipeFromList)));
        } else {
            optionsForAdapter = new ArrayList<>(Arrays.asList(getActivity().getResources().getString(R.string.shoppingLongPressShowFoodDetails)));
        }

        // Plain one-line rows showing the option strings; the index of the tapped row is passed as
        // "which".
        ArrayAdapter alertAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, optionsForAdapter);

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(shoppingItem.getDisplayName())

                .setAdapter(alertAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which represents the index of the array clicked. For the sake of simplicity we will not be using a string array for this as there only is two options
                        if (ShoppingItemsHolderForPosition.getTheshoppingItemReference().getType() == ApiRecipeDetail.SHOPPING_ITEM_TYPE) {
                            if (which == 0) {
                                // show detail
                                loadRecipeFromApi(ShoppingItemsHolderForPosition.getTheshoppingItemReference().getParentIdentifier());

                            } else {
                                System.out.println("Recipe to remove is " + ShoppingItemsHolderForPosition.getTheshoppingItemReference().getParentIdentifier());
                                // remove all ingredients belonging to this recipe
                                removeRecipeWithIdentifier(ShoppingItemsHolderForPosition.getTheshoppingItemReference().getParentIdentifier());
                            }
                        } else {
                            // show food details
                            loadFoodFromApi(ShoppingItemsHolderForPosition.getTheshoppingItemReference().getIdentifier());
                        }
                    }

                })

                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();


        dialog.show();
    }
    /**
     * Asks for confirmation, then deletes every recipe-type row whose parent identifier matches,
     * so all ingredients added from one recipe go together.
     */
    private void removeRecipeWithIdentifier(final long identifier) {
        AlertDialog removeRecipeConfirmDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.removeRecipe)
                .setMessage(R.string.shoppingLongPressRecipeRemovalConfirmMessage)
                .setPositiveButton(R.string.shoppingLongPressRecipeRemoveConfirmButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // delete all items of this recipe from the list
                        ArrayList<ApiShoppingItemsHolder> shoppingItemsForDeletion = new ArrayList<>();
                        for(ApiShoppingItemsHolder shoppingItem : shoppingItemsHolder) {
                            if((int)shoppingItem.getTheshoppingItemReference().getParentIdentifier() == identifier && shoppingItem.getTheshoppingItemReference().getType() == ApiRecipeDetail.SHOPPING_ITEM_TYPE) {
                                shoppingItemsForDeletion.add(shoppingItem);
                            }
                        }
                        System.out.println("Total ingredients to delete is " + shoppingItemsForDeletion.size());
                        for (ApiShoppingItemsHolder itemForDeletion : shoppingItemsForDeletion) {
                            FODMAPUserDatabaseHelper.getSharedHelper().deleteShoppingItem(itemForDeletion.getTheshoppingItemReference().getId());

                        }

                        // shoppingItemsHolder still contains the deleted rows at this point; the
                        // reloadData call below re-reads the database and rebuilds it without
                        // them.
                        refreshDataForTheAdapter();

                        evaluateEmptyViewVisibility();

                        Toast.makeText(getActivity(), R.string.shoppingLongPressRecipeRemovedConfirmation, Toast.LENGTH_SHORT).show();
                        // Makes the host re-run onPrepareOptionsMenu, so the two clear items are
                        // disabled if the list is now empty.
                        getActivity().invalidateOptionsMenu();
                        reloadData();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing
                    }
                })
                .create();

        removeRecipeConfirmDialog.show();
    }

    /**
     * Deletes each row by id and then empties shoppingItemsHolder directly, so no reload from the
     * database is needed to show the empty list.
     */
    private void clearAllItems() {
        AlertDialog clearAllItemsConfirmDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.shoppingClearAllItemsAlertTitle)
                .setMessage(R.string.shoppingClearAllItemsMessage)
                .setPositiveButton(R.string.shoppingClearAllItemsConfirmButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // delete all items from list
                        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
                        for (ApiShoppingItemsHolder item : shoppingItemsHolder) {
                            helper.deleteShoppingItem(item.getTheshoppingItemReference().getId());
                        }
                        shoppingItemsHolder.clear();

                        refreshDataForTheAdapter();

                        evaluateEmptyViewVisibility();

                        Toast.makeText(getActivity(), R.string.allItemsCleared, Toast.LENGTH_SHORT).show();
                        getActivity().invalidateOptionsMenu();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing
                    }
                })
                .create();

        clearAllItemsConfirmDialog.show();
    }

    /**
     * Deletes only rows marked done. Matches go into a separate list and are removed after the
     * loop, because removing from shoppingItemsHolder inside the for-each would throw
     * ConcurrentModificationException.
     */
    private void clearTickedItems() {
        AlertDialog clearAllItemsConfirmDialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.shoppingClearTickedItemsAlertTitle)
                .setMessage(R.string.shoppingClearTickedItemsMessage)
                .setPositiveButton(R.string.shoppingClearTickedItemsConfirmButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // delete ticked items from list
                        FODMAPUserDatabaseHelper helper = FODMAPUserDatabaseHelper.getSharedHelper();
                        ArrayList<ApiShoppingItemsHolder> itemsToRemove = new ArrayList<>();
                        for (ApiShoppingItemsHolder item : shoppingItemsHolder) {
                            if (item.getTheshoppingItemReference().isDone()) {
                                helper.deleteShoppingItem(item.getTheshoppingItemReference().getId());
                                itemsToRemove.add(item);
                            }
                        }
                        shoppingItemsHolder.removeAll(itemsToRemove);
                        refreshDataForTheAdapter();

                        evaluateEmptyViewVisibility();

                        Toast.makeText(getActivity(), R.string.allTickedItemsCleared, Toast.LENGTH_SHORT).show();
                        getActivity().invalidateOptionsMenu();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //Do nothing
                    }
                })
                .create();

        clearAllItemsConfirmDialog.show();
    }

    /**
     * Starts one of two pickers for a result: index 0 of the shoppingDialogAdd array opens the
     * food guide with request code 150, and any other index opens recipe selection with request
     * code 100.
     */
    public void addIngredient() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.addFoodItems);
        builder.setItems(R.array.shoppingDialogAdd, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The 'Food Guide' option was chosen
                    Intent i = new Intent(getActivity(), GuideSelectActivity.class);
                    // Flag read by the guide screen; it is set so that a food chosen there is
                    // returned as a result.
                    i.putExtra("guideCurrentlySelectingFood", true);
                    startActivityForResult(i, 150);
                }
                else {
                    // The 'Recipes' option was chosen
                    Intent i = new Intent(getActivity(), RecipeSelectActivity.class);
                    // onActivityResult matches recipe results against
                    // RecipeSelectActivity.RECIPE_SELECT_REQUEST_TAG, so this result reaches the
                    // recipe branch only if that constant equals 100.
                    startActivityForResult(i, 100);
                }
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();


    }
    /**
     * Handles both pickers: a chosen food becomes one shopping row, and a chosen recipe becomes
     * one row per ingredient. Results other than RESULT_OK are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 150) {
            if (resultCode == Activity.RESULT_OK) {
                ApiFood foodForIdentifier;
                if ((foodForIdentifier = (ApiFood)data.getSerializableExtra("guideSelectSelectedFood")) != null) {

                    // check if the item is already on the shopping list. If so, throw a toast telling the user the item has already been added
                    if(foodForIdentifier.isFoodOnShoppingList()) {
                        Toast.makeText(getActivity(), R.string.foodIsInTheShoppingList, Toast.LENGTH_SHORT).show();

                        getActivity().invalidateOptionsMenu();
                    } else {
                        FODMAPUserDatabaseHelper databaseUserHelper = FODMAPUserDatabaseHelper.getSharedHelper();
                        ShoppingItem itemForFood = new ShoppingItem(1, new Time(), foodForIdentifier.getFoodId(), 0, "", foodForIdentifier.getName(), foodForIdentifier.getImage(), false);
                        databaseUserHelper.addShoppingItem(itemForFood);

                        // mAdapter is null until allApiLoadingDone has run once, so in that case
                        // reloadData builds the whole list instead.
                        if(mAdapter == null) {
                            reloadData();
                        } else {
                            refreshDataForTheAdapter();
                            evaluateEmptyViewVisibility();
                        }
                        Toast.makeText(getActivity(), R.string.foodHasBeenAdded, Toast.LENGTH_SHORT).show();
                        getActivity().invalidateOptionsMenu();
                    }
                } else {
                    Log.e(LOG_TAG, "Didn't return valid selected food");
                }
            }
        }
        else if (requestCode == RecipeSelectActivity.RECIPE_SELECT_REQUEST_TAG) {
            if (resultCode == Activity.RESULT_OK) {
                FODMAPUserDatabaseHelper dbUserHelper = FODMAPUserDatabaseHelper.getSharedHelper();
                ApiRecipeDetail recipe = (ApiRecipeDetail) data.getSerializableExtra("recipeID");
                List<ApiRecipeHintsStepsIngredients> ingredients = recipe.getIngredients();

                ShoppingItem item = null;
                for (ApiRecipeHintsStepsIngredients i : ingredients) {

                    // Each ingredient row carries the recipe id and name, which lets
                    // removeRecipeWithIdentifier find every ingredient of one recipe later.
                    item = new ShoppingItem(ApiRecipeDetail.SHOPPING_ITEM_TYPE, new Time(), i.getNumber(), recipe.getRecipe_id(), recipe.getName(), i.getText(), recipe.getImage(), false);
                    dbUserHelper.addShoppingItem(item);
                }
                // Rebuilds shoppingItemsHolder from the database so the new ingredient rows are
                // included before the refresh and empty-view check.
                reloadData();

                refreshDataForTheAdapter();

                evaluateEmptyViewVisibility();
                Toast.makeText(getActivity(), R.string.ingredientsHaveBeenAdded, Toast.LENGTH_SHORT).show();
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * Clears the cached per-load state and reads all shopping rows again; despite the name of
     * allApiLoadingDone, the list is built at once from local data and no network request is made
     * on this path.
     */
    private void reloadData() {


        finishedLoadingRecipeFromAPI = false;
        finishedLoadingFoodsFromAPI = false;

        foodids.clear();
        recipeids.clear();
        foodsFromApi.clear();
        recipieFromApi.clear();
        shoppingItems.clear();

        // Assigns a new list rather than refilling the cleared one, so the clear on the line above
        // only empties the old list object.
        shoppingItems = ShoppingItem.getAllShoppingItems();


        allApiLoadingDone();

    }

    private void evaluateEmptyViewVisibility() {
        //if the size of the shoppingItemsHolder is 0 then show the empty view with a nice animation
        if(shoppingItemsHolder.size() == 0) {
            // show empty view
            emptyView.setAlpha(0.0f);
            // Alpha is set to 0 just before this line, so the view appears fully transparent and
            // the 500 ms animation fades it in rather than popping in.
            emptyView.setVisibility(View.VISIBLE);
            emptyView.animate().alpha(1.0f).setDuration(500);



        } else {
            // hide empty view
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the URL as the section base plus the id plus ".json", so id 42 gives base +
     * "42.json". A cached JSONObject is processed at once on this thread; otherwise a Volley
     * request is queued. Both paths end in loadFoodFromApiDone or loadFoodFromApiFailed, which
     * dismiss the progress dialog shown first.
     */
    public void loadFoodFromApi(long foodId) {
        showProgreesBar();

        String urlToLoad = FODMAP.getURLForSection("MULTIPLE_FOODS_URL") + foodId + ".json";
        JSONObject res;

        // Use the cached response if there is one, otherwise request it
        if((res = FODMAP.getResponseObjectForURL(urlToLoad)) == null) {
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    loadFoodFromApiDone(response);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Error: ", error.getMessage());
                    loadFoodFromApiFailed();

                }
            }) {
                // Lets the request queue serve this user-triggered request ahead of lower-priority
                // ones.
                @Override
                public Request.Priority getPriority() {
                    return Request.Priority.HIGH;
                }
            };

            FODMAP.getInstance().addToRequestQueue(req);
        } else {
            loadFoodFromApiDone(res);
        }
    }
    /**
     * Dismisses the progress dialog as a success before checking for an "error" key; on error,
     * loadFoodFromApiFailed calls hideProgressBar again, which skips the dismiss because the
     * dialog is no longer showing and then shows the error dialog.
     */
    public void loadFoodFromApiDone(JSONObject response) {
        hideProgressBar(true);
        foodsFromApi.clear();

        Gson gson = new Gson();
        if(response.has("error") == true) {
            loadFoodFromApiFailed();
        } else {
            try {
                JSONArray subcategoriesData = response.getJSONArray("subcategories");

                // The subcategory list drives the loop below; if "subcategories" is missing, the
                // outer catch logs the exception and no screen opens.
                ArrayList<ApiFoodSubCategory>  foodSubCategories = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiFoodSubCategory>>(){}.getType());

                // extract certified manufacturers from the incoming JSON Object
                FODMAP f = FODMAP.getInstance();
                // Certified manufacturers are keyed by uuid and looked up per food below.
                HashMap<String, ApiCertifiedManufacturer> theCertHashMap = f.processRawCertifiedManufacturers(response);
                for(ApiFoodSubCategory sc : foodSubCategories) {
                    try {
                        // Each subcategory's foods are stored under "food" in an array keyed by
                        // that subcategory's id. A missing key throws JSONException, which the
                        // inner catch logs before the loop moves on to the next subcategory.
                        JSONObject foodData = response.getJSONObject("food");
                        ArrayList<ApiFood> allFoods = gson.fromJson(foodData.getJSONArray(sc.getId()).toString(), new TypeToken<ArrayList<ApiFood>>(){}.getType());

                        TreeMap<ApiFoodSubCategory, ArrayList<ApiFood>> apiFoodsWithSubCategoriesForSelectedCategory = new TreeMap<>();

                        // Add the single object for this food into the TreeMap
                        apiFoodsWithSubCategoriesForSelectedCategory.put(sc, allFoods);

                        ArrayList<ApiFoodSubCategory> orderedSubCategories = new ArrayList<>();

                        ArrayList<ApiFood> theFoodsArrayList;
                        ApiFoodSubCategory theSubCategory;
                        for (Map.Entry<ApiFoodSubCategory, ArrayList<ApiFood>> entry : apiFoodsWithSubCategoriesForSelectedCategory.entrySet()) {
                            orderedSubCategories.add(entry.getKey());
                            foodsFromApi.addAll(entry.getValue());

                            theFoodsArrayList = entry.getValue();
                            theSubCategory = entry.getKey();
                            // Open the detail screen for the first food found
                            for (ApiFood theFood: theFoodsArrayList) {
                                theFood.setApiFoodSubCategory(theSubCategory);
                                if(theFood.isCertified()) {
                                    // Map.get returns null for a uuid absent from the map, so a
                                    // certified food can carry a null manufacturer.
                                    theFood.setCertifiedManufacturer(theCertHashMap.get(theFood.getCertified_uuid()));
                                }

                                Intent i = new Intent(getActivity(), GuideDetailActivity.class);
                                i.putExtra("SELECTED_FOOD", theFood);
                                startActivity(i);
                                // Returns from the whole method, so only the first food of the
                                // first subcategory that has foods is ever opened.
                                return;

                            }


                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Dismisses the progress dialog if it is still showing and shows the generic server error
     * dialog.
     */
    public void loadFoodFromApiFailed() {
        hideProgressBar(false);
    }

    /**
     * Same cache-or-request flow as loadFoodFromApi, using the recipe detail section URL; for
     * example, id 7 gives base + "7.json".
     */
    public void loadRecipeFromApi(long recipeIdTolLoad) {

        showProgreesBar();

        String urlToLoad = FODMAP.getURLForSection("MULTIPLE_RECIPE_DETAIL_URL") + recipeIdTolLoad + ".json";
        JSONObject res;


        // Use the cached response if there is one, otherwise request it
        if((res = FODMAP.getResponseObjectForURL(urlToLoad)) == null) {
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    loadRecipeFromApiDone(response);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Error: ", error.getMessage());
                    loadRecipeFromApiFailed();

                }
            }) {
                @Override
                public Request.Priority getPriority() {
                    return Request.Priority.HIGH;
                }
            };

            FODMAP.getInstance().addToRequestQueue(req);
        } else {
            loadRecipeFromApiDone(res);
        }
    }

    /**
     * Uses each name from the recipePages array as a key into the response. A missing key throws
     * JSONException, which is logged before the next name is tried. The first recipe found opens
     * RecipeDetailActivity, and the method then returns.
     */
    public void loadRecipeFromApiDone(JSONObject response) {

        hideProgressBar(true);
        recipieFromApi.clear();

        Gson gson = new Gson();
        if(response.has("error") == true) {
            loadRecipeFromApiFailed();
        } else {
            String[] timeslotNames = getResources().getStringArray(R.array.recipePages);
            for(String categroy :  timeslotNames) {
                try {


                    JSONArray subcategoriesData = response.getJSONArray(categroy);


                    ArrayList<ApiRecipeDetail>  recipies = gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiRecipeDetail>>(){}.getType());

                    // Open the detail screen for the first recipe found
                    for(ApiRecipeDetail ars : recipies) {
                        Intent i = new Intent(getActivity(), RecipeDetailActivity.class);
                        i.putExtra("recipeID", ars);
                        startActivity(i);
                        // Ends the method after the first recipe, so later arrays in the response
                        // are never read.
                        return;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

    }
    /**
     * Shows the server error dialog after dismissing the progress dialog.
     */
    public void loadRecipeFromApiFailed() {

        hideProgressBar(false);

    }

    /**
     * Called on every reload. It rebuilds shoppingItemsHolder, re-attaches all list listeners and
     * creates a new adapter, so nothing from a previous build is reused.
     */
    public void allApiLoadingDone() {

        // Wrap every shopping item in a holder for the adapter
        shoppingItemsHolder.clear();

        for(ShoppingItem theCurrentItem : shoppingItems) {

            ApiShoppingItemsHolder theHolder = new ApiShoppingItemsHolder();

            theHolder.setTheshoppingItemReference(theCurrentItem);
            shoppingItemsHolder.add(theHolder);

        }

        // Sorting by header text keeps items that share a header next to each other, which the
        // sticky-header list needs. Collections.sort is stable, so items with the same header keep
        // their database order.
        Collections.sort(shoppingItemsHolder, new Comparator<ApiShoppingItemsHolder>() {
            @Override
            public int compare(ApiShoppingItemsHolder lhs, ApiShoppingItemsHolder rhs) {
                return lhs.getHeaderDisplay().compareTo(rhs.getHeaderDisplay());
            }
        });

        System.out.println("the Size of the shoppingItemsHolder is " + shoppingItemsHolder.size());
        final FODMAPUserDatabaseHelper dbUserHelper = FODMAPUserDatabaseHelper.getSharedHelper();

        // Toggles the done flag, saves it, and updates the tapped row's checkbox in place; the
        // adapter is not notified, because no row moves.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick (AdapterView<?> arg0, View v, int position, long arg3)
            {
                ShoppingItem itemForPosition = shoppingItemsHolder.get(position).getTheshoppingItemReference();
                itemForPosition.setDone(!itemForPosition.isDone());
                dbUserHelper.setShoppingItemDone(itemForPosition.getId(), itemForPosition.isDone());
                CheckedTextView shoppingItemCheckbox = (CheckedTextView)v.findViewById(R.id.shoppingItemCheckbox);
                shoppingItemCheckbox.setChecked(itemForPosition.isDone());
            }
        });


        // Returning true consumes the long press, so the normal click that toggles the tick does
        // not also fire.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick (AdapterView<?> arg0, View v, int position, long arg3)
            {

                ApiShoppingItemsHolder itemForPosition = shoppingItemsHolder.get(position);
                createLongPressDialogForShoppingItem(itemForPosition);

                return true;

            }
        });

        // Create a ShoppingSwipeDismissListViewTouchListener for our ListView
        ShoppingSwipeDismissListViewTouchListener touchListener =
                new ShoppingSwipeDismissListViewTouchListener(
                        mListView.getWrappedList(),
                        new SwipeDismissListViewTouchListener.DismissCallbacks() {
                            @Override
                            public boolean canDismiss(int position) {
                                // Every row can be swiped away.
                                return true;
                            }

                            @Override
                            public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                                // Positions arrive sorted high to low, so removing one never
                                // shifts the indexes still to be removed; for [5, 2], index 5 goes
                                // first and index 2 still points at the same item.
                                for (int position : reverseSortedPositions) {
                                    ShoppingItem itemForPosition = shoppingItemsHolder.get(position).getTheshoppingItemReference();
                                    FODMAPUserDatabaseHelper.getSharedHelper().deleteShoppingItem(itemForPosition.getId());

                                    shoppingItemsHolder.remove(position);
                                }
                                refreshDataForTheAdapter();
                                getActivity().invalidateOptionsMenu();
                                evaluateEmptyViewVisibility();
                            }
                        });

        // The swipe listener sits on the plain ListView that StickyListHeadersListView wraps,
        // because that is the view that receives row touches.
        mListView.getWrappedList().setOnTouchListener(touchListener);
        // Setting this scroll listener is required to ensure that during ListView scrolling,
        // we don't look for swipes.
        mListView.getWrappedList().setOnScrollListener(touchListener.makeScrollListener());



        // The adapter is built over shoppingItemsHolder itself, which is why the removals and
        // sorts made elsewhere only need notifyDataSetChanged to show.
        mAdapter = new ShoppingListItemAdapter(getActivity(), this.shoppingItemsHolder, 1);
        mListView.setAdapter(mAdapter);
        mAdapter.setListView(mListView);
        refreshDataForTheAdapter();



        evaluateEmptyViewVisibility();



        // Reload the list whenever the shopping list changes
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(shoppingListChangedReceiver, new IntentFilter("shopping-list-changed"));

    }

    /**
     * Set by showProgreesBar and read by hideProgressBar; hideProgressBar dereferences it, so
     * showProgreesBar must have run first, as both load methods ensure.
     */
    private ProgressDialog progressBar;
    public void showProgreesBar(){

        // Modal loading dialog with a title and an empty message.
        progressBar = ProgressDialog.show(getActivity(), getResources().getString(R.string.loading), "");
    }

    // Parameters: If false, the method will assume that an error occurred on the server side
    public void hideProgressBar(boolean isSuccess){

        // The check makes a second call harmless, as happens when a response with an "error" key
        // calls hideProgressBar(true) and then hideProgressBar(false).
        if (progressBar.isShowing())
            progressBar.dismiss();

        // On failure a separate alert with an OK button tells the user about the server error.
        if(!isSuccess) {

            new AlertDialog.Builder(getActivity())

                    .setTitle(getResources().getString(R.string.download_error))
                    .setMessage(getResources().getString(R.string.generic_server_error))
                    .setPositiveButton(getResources().getString(R.string.ok), null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }

    }

    /**
     * Re-sorts shoppingItemsHolder by header text and redraws the list. mAdapter must already
     * exist, which means allApiLoadingDone must have run; the broadcast receiver and every change
     * path call this.
     */
    public void refreshDataForTheAdapter() {

        Collections.sort(shoppingItemsHolder, new Comparator<ApiShoppingItemsHolder>() {
            @Override
            public int compare(ApiShoppingItemsHolder lhs, ApiShoppingItemsHolder rhs) {
                return lhs.getHeaderDisplay().compareTo(rhs.getHeaderDisplay());

            }
        });


        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds icon feedback to the library swipe-to-dismiss listener: it finds the touched row, fades
     * and slides the remove icons behind it, and always passes the event on to the base class,
     * which does the actual dismissing. It keeps its own VelocityTracker, separate from any in the
     * base class.
     */
    private class ShoppingSwipeDismissListViewTouchListener extends SwipeDismissListViewTouchListener {

        private VelocityTracker velocityTracker;
        private int minimumFlingVelocity;
        private int maximumFlingVelocity;

        /**
         * Constructs a new swipe-to-dismiss touch listener for the given list view
         * direction.
         *
         * @param listView The list view whose items should be dismissable.
         * @param callbacks The callback to trigger when the user has indicated that she would like to dismiss one or more list items.
         */
        public ShoppingSwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
            super(listView, callbacks);
            ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
            // Raises the minimum fling speed sixteenfold, so only fast horizontal flicks count as
            // a fling; a scaled minimum of 50 px/s becomes 800 px/s.
            minimumFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
            maximumFlingVelocity = vc.getScaledMaximumFlingVelocity();
        }

        /**
         * Handle touch event to determine direction and distance of view being dragged.
         */
        @Override
        public boolean onTouch(final View view, final MotionEvent motionEvent) {

            // Turns the raw screen position into list-relative coordinates and hit-tests each
            // visible row. For a list at (0, 200) and a touch at (100, 350), the test point is
            // (100, 150).
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            View pressedView = null;
            for (int i = 0; i < ((ListView)view).getChildCount(); i++) {
                View childView = ((ListView)view).getChildAt(i);
                Rect rect = new Rect();
                childView.getHitRect(rect);

                if (rect.contains((int)(motionEvent.getRawX() - location[0]),(int)(motionEvent.getRawY() - location[1] ))) {
                    pressedView = childView;
                    break;
                }
            }

            // When no row is under the finger, the tracker is released on up or cancel so it is
            // not leaked, and the event goes straight to the base class.
            if (pressedView == null) {
                if ((motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) && velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return super.onTouch(view, motionEvent);
            }

            // Current horizontal offset of the row's front layout: positive when dragged right and
            // negative when dragged left.
            float deltaX = pressedView.findViewById(R.id.shoppingItemFrontLayout).getTranslationX();
            final RelativeLayout backLayout = (RelativeLayout)pressedView.findViewById(R.id.shoppingItemBackLayout);
            final ImageView rightIconImageView = (ImageView)backLayout.findViewById(R.id.shoppingRemoveRightIconImageView);
            final ImageView leftIconImageView = (ImageView)backLayout.findViewById(R.id.shoppingRemoveLeftIconImageView);

            if(motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN){
                // First touch: start tracking velocity and show the back layout
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(motionEvent);
                // The back layout may have been faded to 0 by an earlier dismissal, so it is made
                // opaque again at the start of each touch.
                backLayout.setAlpha(1.0f);
            }
            if(motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE) {

                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                }
                // Show the icon on the side the item is being dragged away from
                if(deltaX > 0){
                    rightIconImageView.setVisibility(View.GONE);
                    leftIconImageView.setVisibility(View.VISIBLE);
                } else {
                    rightIconImageView.setVisibility(View.VISIBLE);
                    leftIconImageView.setVisibility(View.GONE);

                }

                if(pressedView.getMeasuredWidth() > 0){
                    // Icon opacity reaches full at a quarter of the row width; for an 800 px row,
                    // dragging 100 px gives 0.5 and dragging 300 px gives 1.0.
                    float maxAlphaTravel = pressedView.getMeasuredWidth()/4.0f;
                    float tempOpac = Math.abs(deltaX) / maxAlphaTravel;

                    // make sure the alpha does not go above 1 (full opacity)
                    float finalAlpha = Math.min(tempOpac, 1.0f);
                    if ( deltaX > 0 ) {
                        leftIconImageView.setAlpha(finalAlpha);

                    } else {
                        rightIconImageView.setAlpha(finalAlpha);

                    }
                }

                // Move the icon along with the drag, at half the distance
                float chosenMaxTranslation = (pressedView.getMeasuredWidth()/2) - ((pressedView.getMeasuredWidth()/2) - Math.abs(deltaX)/2.0f) - 30.0f;
                if (deltaX > 0 ) {
                    leftIconImageView.setTranslationX(chosenMaxTranslation);
                } else {
                    // Negated so the right icon moves left, following a leftward drag.
                    rightIconImageView.setTranslationX(-chosenMaxTranslation);
                }
            }
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {

                boolean mSwiping = false;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                    // Velocities are in pixels per second. A fling needs horizontal speed within
                    // the min and max bounds and greater than the vertical speed.
                    velocityTracker.computeCurrentVelocity(1000);
                    if (minimumFlingVelocity <= Math.abs(velocityTracker.getXVelocity()) && Math.abs(velocityTracker.getXVelocity()) <= maximumFlingVelocity && Math.abs(velocityTracker.getYVelocity()) < Math.abs(velocityTracker.getXVelocity())) {
                        mSwiping = true;
                    } else {
                        mSwiping = false;
                    }
                }
                boolean mManualSwipe = false;
                // A drag past half the row width counts as a swipe even without a fling; for an
                // 800 px row, 450 px qualifies and 400 px does not.
                if (Math.abs(deltaX) > (pressedView.getMeasuredWidth() / 2) ) {
                    mManualSwipe = true;
                } else {
                    mManualSwipe = false;
                }

                ImageView currentIconElement;


                float finalTranslationX;
                if (deltaX > 0 ) {
                    // This will be left, so image left needs x animation dismissed

                    currentIconElement = leftIconImageView;
                    // Places the icon's centre at the row's centre; for an 800 px row and a 48 px
                    // icon, the target is 376 px.
                    finalTranslationX = (pressedView.getMeasuredWidth()/2) - (currentIconElement.getMeasuredWidth()/2);
                } else {
                    currentIconElement = rightIconImageView;
                    finalTranslationX = -((pressedView.getMeasuredWidth()/2) - (currentIconElement.getMeasuredWidth()/2));
                }


                // When neither a fling nor a long drag occurred, the icon slides back; otherwise
                // the back layout fades out after a 300 ms delay while the icon moves to the
                // centre.
                if(! (mSwiping || mManualSwipe)) {
                    // Icon translate back to 0
                    currentIconElement.animate().translationX(0.0f).setDuration(300);
                } else {
                    // Item is dismissed: fade the back layout and move the icon to the centre
                    backLayout.animate().alpha(0.0f).setStartDelay(300).setDuration(300);
                    currentIconElement.animate().translationX(finalTranslationX).alpha(1.0f).setDuration(300);
                }


                // The tracker is recycled once per gesture so a new one is obtained on the next
                // ACTION_DOWN.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL && velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            // Every event reaches the base class, which tracks the drag and calls onDismiss; this
            // class only adds the icon visuals.
            return super.onTouch(view, motionEvent);
        }



    }

}
