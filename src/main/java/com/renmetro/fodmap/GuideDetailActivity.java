/*
 * Shows the detail screen for one food passed in the launching intent, listing it through a
 * GuideDetailAdapter and letting the user star it and add, edit or delete a personal note. On
 * create it binds the adapter first, then loads foods related by subcategory and, for certified
 * foods, the manufacturer's product list. Each load uses a cached response when FODMAP returns
 * one, or else a high-priority Volley request. Each response is parsed with Gson into ApiFood
 * objects that are attached to the selected food, and then the adapter redraws. Note changes go
 * through the shared database helper and are announced with a local "note-changed" broadcast; the
 * options menu is then invalidated so its icons follow the food's state.
 */
package com.renmetro.fodmap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renmetro.fodmap.Adapters.GuideDetailAdapter;
import com.renmetro.fodmap.ApiModels.ApiCertifiedManufacturer;
import com.renmetro.fodmap.ApiModels.ApiFood;
import com.renmetro.fodmap.ApiModels.ApiFoodSubCategory;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Helpers.GuideHelper;
import com.renmetro.fodmap.Models.PersonalNote;
import com.renmetro.fodmap.VolleyExtension.ApiJsonObjectRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideDetailActivity extends Activity {

    private final String LOG_TAG = getClass().getName();
    private GuideDetailAdapter adapter;
    ProgressDialog progress;
    private ListView listView;
    private ApiFood apiSelectedFood;
    private RelativeLayout filterBar;
    private boolean filtered;

    public static final String LOAD_FOOD_DETAIL = "loadFoodDetail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_detail);

        setupActionBar();

        // The launching intent must carry extras holding an ApiFood under "SELECTED_FOOD"; without
        // extras getExtras() returns null and this line throws, and every later step reads
        // apiSelectedFood.
        setApiSelectedFood((ApiFood) getIntent().getExtras().getSerializable("SELECTED_FOOD"));
        setTitle(getApiSelectedFood().getName());

        filterBar = (RelativeLayout) findViewById(R.id.guideFilterBar);
        // Starts hidden; filterUI decides whether the bar is shown once the adapter is bound.
        filterBar.setVisibility(View.GONE);

        // The adapter must exist before the loads below, because both the cached path, which
        // finishes synchronously inside these calls, and the network callbacks call
        // adapter.notifyDataSetChanged().
        loadFoodDetailsWithoutRelatedFoods();
        loadFoodDetailsFromApi();
        // Only a certified food has the manufacturer whose uuid builds the product-list URL.
        if (apiSelectedFood.isCertified()) {
            loadCertifiedRelatedFoods();
        }
    }

    @SuppressLint("NewApi")
    private void setupActionBar() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.guide_detail, menu);
        return true;
    }

    /**
     * Runs again after each invalidateOptionsMenu() call, so the star and note items always show
     * the food's current state and the action the tap would take.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem starredMenuItem = menu.findItem(R.id.guideDetailStarMenuItem);
        if (apiSelectedFood.isStarred()) {
            starredMenuItem.setIcon(R.drawable.guide_detail_star_icon_highlighted);
            starredMenuItem.setTitle(R.string.guideSetFoodUnstarred);
        } else {
            starredMenuItem.setIcon(R.drawable.guide_detail_star_icon);
            starredMenuItem.setTitle(R.string.guideSetFoodStarred);
        }

        MenuItem personalNoteMenuItem = menu.findItem(R.id.guideDetailPersonalNoteMenuItem);
        if (apiSelectedFood.getPersonalNote() != null) {
            personalNoteMenuItem.setIcon(R.drawable.guide_detail_personal_note_icon_highlighted);
            personalNoteMenuItem.setTitle(R.string.guideDeletePersonalNote);
        } else {
            personalNoteMenuItem.setIcon(R.drawable.guide_detail_personal_note_icon);
            personalNoteMenuItem.setTitle(R.string.guideAddPersonalNote);
        }


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                result = true;
                break;

            case R.id.guideDetailStarMenuItem:
                // The adapter redraw and the menu invalidation that follow make the starred row
                // and the star icon show the new state at once.
                getApiSelectedFood().toggleStarred(this);

                // Refresh the starred row
                updateStarredRow();
                invalidateOptionsMenu();
                result = true;
                break;

            case R.id.guideDetailPersonalNoteMenuItem:
                showPersonalNoteDialog();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;

        }

        return result;
    }


    @Override
    protected void onResume() {
        super.onResume();  // Always call the superclass method first
        // Rows are redrawn on each return to this screen, so they show any changes to the food's
        // data made while it was in the background.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    private static final ArrayList<String> serveOptions = new ArrayList<String>(
            Arrays.asList("About the FODMAP System", "About Traffic Lights"));

    public void showServeDialog() {

        GuideHelper.showAboutFODMAPInformationAlertDialog(this);
    }

    /**
     * Non-cancelable confirmation, so only Cancel or Delete can close it; Cancel has no listener
     * and just dismisses.
     */
    public void showDeletePersonalNoteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.deletePersonalNote)
                .setMessage(R.string.areYouSureYouWantToDeletePersonalNote)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.deleteNote, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The note is read when Delete is tapped, not when the dialog is built.
                        PersonalNote note = apiSelectedFood.getPersonalNote();
                        FODMAPUserDatabaseHelper.getSharedHelper().deletePersonalNote(note.getId());
                        // Refresh personal note items
                        Intent intent = new Intent("note-changed");
                        LocalBroadcastManager.getInstance(GuideDetailActivity.this.getApplicationContext()).sendBroadcast(intent);

                        invalidateOptionsMenu();
                        adapter.notifyDataSetChanged();
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * One dialog serves both adding and editing: whether a note existed when it opened decides the
     * Save label, the title, the prefilled text, the Delete button and which database call Save
     * makes.
     */
    public void showPersonalNoteDialog() {
        final Dialog noteDialog = new Dialog(this);

        noteDialog.setContentView(R.layout.guide_detail_personal_note_dialog);

        Button okBtn = (Button) noteDialog.findViewById(R.id.guidePersonalNoteSaveButton);

        final PersonalNote existingNote = getApiSelectedFood().getPersonalNote();

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText personalNoteEditText = (EditText) noteDialog.findViewById(R.id.guidePersonalNoteEditText);
                String noteString = personalNoteEditText.getText().toString();

                // An existing note is edited in place and updated under its own id; otherwise a
                // new note is created for this food and added.
                if (existingNote != null) {
                    existingNote.setNote(noteString);
                    FODMAPUserDatabaseHelper.getSharedHelper().updatePersonalNote(existingNote);
                } else {
                    PersonalNote note = PersonalNote.noteWithStringForFood(noteString, getApiSelectedFood());
                    FODMAPUserDatabaseHelper.getSharedHelper().addPersonalNote(note);
                }

                noteDialog.dismiss();

                // Refresh personal note items
                Intent intent = new Intent("note-changed");
                LocalBroadcastManager.getInstance(GuideDetailActivity.this.getApplicationContext()).sendBroadcast(intent);


                // After saving, the list and the menu are refreshed so the note row and the note
                // icon show the new state.
                adapter.notifyDataSetChanged();
                invalidateOptionsMenu();
            }
        });

        Button cancelBtn = (Button) noteDialog.findViewById(R.id.guidePersonalNoteCancelButton);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noteDialog.dismiss();
            }
        });

        Button deleteButton = (Button) noteDialog.findViewById(R.id.guidePersonalNoteDeleteButton);

        // Edit mode prefills the text and shows Delete; add mode hides Delete, since there is
        // nothing to remove.
        if (existingNote != null) {
            okBtn.setText(R.string.guidePersonalNoteUpdate);

            EditText noteEditText = (EditText) noteDialog.findViewById(R.id.guidePersonalNoteEditText);
            noteEditText.setText(existingNote.getNote());

            noteDialog.setTitle(R.string.guideEditPersonalNoteDialogTitle);
            deleteButton.setVisibility(View.VISIBLE);

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The editor is closed before the confirmation opens, so the two dialogs are
                    // not stacked.
                    noteDialog.dismiss();
                    showDeletePersonalNoteDialog();
                }
            });
        } else {
            okBtn.setText(R.string.guidePersonalNoteSave);
            noteDialog.setTitle(R.string.guideAddPersonalNoteDialogTitle);
            deleteButton.setVisibility(View.GONE);
        }

        noteDialog.show();
    }

    /**
     * Redraws every row rather than only the starred one.
     */
    public void updateStarredRow() {
        adapter.notifyDataSetChanged();
    }


    /**
     * Redraws only the row at the second-to-last adapter position, and only if it is on screen, by
     * re-binding its existing child view through getView. Example: 10 items gives position 8; with
     * rows 5 to 9 visible, child index 8 - 5 = 3 is re-bound. If position 8 is off screen nothing
     * happens, and the row is bound fresh when scrolled into view.
     */
    public void updateShoppingListRow() {

        int positionForAddToShoppingListButton = adapter.getCount() - 2;
        int firstListItemPosition = listView.getFirstVisiblePosition();
        int lastListItemPosition = listView.getLastVisiblePosition();

        for (int i = firstListItemPosition; i <= lastListItemPosition; i++) {
            if (positionForAddToShoppingListButton == i) {
                View view = listView.getChildAt(i - firstListItemPosition);
                listView.getAdapter().getView(i, view, listView);
                break;
            }
        }

    }


    public ApiFood getApiSelectedFood() {
        return apiSelectedFood;
    }

    public void setApiSelectedFood(ApiFood selectedFood) {
        this.apiSelectedFood = selectedFood;
    }

    public void loadCertifiedRelatedFoods() {
        // URL is built from the base language URL, the selected country and the manufacturer's
        // uuid.
        String urlToLoad = FODMAP.getBaseLanguageUrl() + FODMAP.getCountrySelected() + "/certified-manufacturer/" + apiSelectedFood.getCertifiedManufacturer().getUuid() + "/products-list/with-category.json";

        // A cached response is processed at once; otherwise a network request is queued. Both
        // paths end in processCertifiedRelatedFoods.
        JSONObject res = FODMAP.getResponseObjectForURL(urlToLoad);

        if (res == null) {
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlToLoad, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    processCertifiedRelatedFoods(response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Error: ", error.getMessage());
                    processCertifiedRelatedFoodsFailed();
                }

            }) {
                // HIGH priority lets Volley dispatch this request ahead of normal-priority
                // requests waiting in the queue.
                @Override
                public Request.Priority getPriority() {
                    return Request.Priority.HIGH;
                }
            };

            FODMAP.getInstance().addToRequestQueue(req);
        } else {
            processCertifiedRelatedFoods(res);
        }


    }

    /**
     * Expects a "subcategories" array and a "food" object keyed by subcategory id. Each product
     * gets the selected food's category, its own subcategory and the same manufacturer, and the
     * combined list replaces the manufacturer's products. A missing "subcategories" or "food" key
     * throws JSONException, which is printed, and the products are left as they were.
     */
    public void processCertifiedRelatedFoods(JSONObject response) {
        Gson gson = new Gson();

        try {
            JSONArray subcategoriesData = response.getJSONArray("subcategories");
            ArrayList<ApiFoodSubCategory> foodSubCategories =
                    gson.fromJson(subcategoriesData.toString(), new TypeToken<ArrayList<ApiFoodSubCategory>>() {
                    }.getType());

            JSONObject foodData = response.getJSONObject("food");
            ArrayList<ApiFood> certifiedRelatedFoods = new ArrayList<ApiFood>();

            for (ApiFoodSubCategory sc : foodSubCategories) {
                // "food" is keyed by subcategory id. A subcategory with no entry is skipped, so
                // the products of the other subcategories still appear.
                JSONArray data = foodData.optJSONArray(sc.getId());
                if (data == null) {
                    continue;
                }

                // Example: subcategories A and B, with "food" holding A: [x, y] only. B is
                // skipped, and the products become x and y, both tagged with subcategory A.
                ArrayList<ApiFood> allFoods = gson.fromJson(data.toString(), new TypeToken<ArrayList<ApiFood>>() {
                }.getType());

                for (ApiFood theFood : allFoods) {
                    theFood.setApiFoodCategory(apiSelectedFood.getApiFoodCategory());
                    theFood.setApiFoodSubCategory(sc);
                    theFood.setCertifiedManufacturer(apiSelectedFood.getCertifiedManufacturer());
                }

                certifiedRelatedFoods.addAll(allFoods);
            }

            apiSelectedFood.getCertifiedManufacturer().setProducts(certifiedRelatedFoods);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void processCertifiedRelatedFoodsFailed() {

    }

    public void loadFoodDetailsFromApi() {
        // The URL asks for foods in the selected food's subcategory, excluding the selected food
        // itself by its id.
        String urlForRelatedFood = FODMAP.getBaseLanguageUrl() + FODMAP.getCountrySelected() +
                "/food/related/for-sub-category/" + apiSelectedFood.getApiFoodSubCategory().getId() +
                "/without-food/" + getApiSelectedFood().getId() + ".json";

        JSONObject res = FODMAP.getResponseObjectForURL(urlForRelatedFood);

        if (res == null) {
            // No cached response, grab online.
            ApiJsonObjectRequest req = new ApiJsonObjectRequest(urlForRelatedFood, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    loadFoodDetailsFromApiDone(response);
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e("Error: ", error.getMessage());
                }

            }) {
                @Override
                public Request.Priority getPriority() {
                    return Request.Priority.HIGH;
                }
            };

            FODMAP.getInstance().addToRequestQueue(req);
        } else {

            loadFoodDetailsFromApiDone(res);

        }


    }

    public void loadFoodDetailsFromApiDone(JSONObject response) {
        Gson gson = new Gson();

        try {

            FODMAP.getInstance();
            // Maps certified manufacturers by uuid from the same response; a food whose uuid is
            // not in the map gets a null manufacturer, because HashMap.get returns null for absent
            // keys.
            HashMap<String, ApiCertifiedManufacturer> theCertHashMap = FODMAP.processRawCertifiedManufacturers(response);

            JSONArray foodData = response.getJSONArray("food");

            ArrayList<ApiFood> allRelatedFood = gson.fromJson(foodData.toString(), new TypeToken<ArrayList<ApiFood>>() {
            }.getType());

            // Related foods inherit the selected food's category and subcategory.
            for (ApiFood theFood : allRelatedFood) {
                theFood.setApiFoodCategory(apiSelectedFood.getApiFoodCategory());
                theFood.setApiFoodSubCategory(apiSelectedFood.getApiFoodSubCategory());

                if (theFood.isCertified()) {
                    theFood.setCertifiedManufacturer(theCertHashMap.get(theFood.getCertified_uuid()));
                }

            }

            // After the related list is attached, the filter bar is re-evaluated and the list is
            // redrawn.
            getApiSelectedFood().setRelated(allRelatedFood);

            filterUI();

            adapter.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With filters off the bar is hidden. With filters on, a food that passes the filter shows the
     * "filtered" text. A food that fails shows how many serves pass: 4 serves with 1 failing gives
     * "3 out of 4". A failing food with no failing serves hides the bar.
     */
    public void filterUI() {
        if (AppConfig.getSharedConfig().getFiltersActive()) {
            TextView filterBarTextView = (TextView) filterBar.findViewById(R.id.guideFilterBarTextView);

            if (getApiSelectedFood().isFoodEnabedForFilter()) {
                filterBar.setVisibility(View.VISIBLE);
                filterBarTextView.setText(R.string.guideFilterBarFoodFiltered);
            } else if (!getApiSelectedFood().isFoodEnabedForFilter() && getApiSelectedFood().totalServersThatDidNotPassThroughFilter() > 0) {
                filterBar.setVisibility(View.VISIBLE);
                filterBarTextView.setText(getText(R.string.basedOnYourSensitivitiesOnly) + " " + (
                        getApiSelectedFood().getServes().size() -
                                getApiSelectedFood().totalServersThatDidNotPassThroughFilter()) +
                        " " + getText(R.string.outOf) + " " + getApiSelectedFood().getServes().size() + " " + getText(R.string.servesIsRecommended));
            } else {
                filterBar.setVisibility(View.GONE);
            }
        } else {
            filterBar.setVisibility(View.GONE);
        }
    }


    /**
     * Binds the adapter and list to the selected food alone, so the screen shows content before
     * any related foods arrive; filterUI then sets the bar from the food's serves.
     */
    public void loadFoodDetailsWithoutRelatedFoods() {
        adapter = new GuideDetailAdapter(this, getApiSelectedFood());

        listView = (ListView) (findViewById(R.id.guideDetailListView));
        listView.setAdapter(adapter);

        filterBar = (RelativeLayout) findViewById(R.id.guideFilterBar);
        filterUI();
    }

}
