/*
 * Shows one challenge day as a sticky-header list and lets the user edit it. Row 0 adds or views
 * that day's symptom entry. Recipe rows open a dialog to change, edit or view, or remove the meal.
 * The remaining rows start the recipe picker for a timeslot. Picked results return through
 * onActivityResult, which edits the shared choices map in place, writes it back to AppConfig and
 * refreshes the adapter. setChoices and setDayIndex must be called before onActivityCreated,
 * because the adapter is built there from their values, and onCreateView must supply the list view
 * before that.
 */
package com.renmetro.fodmap.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.renmetro.fodmap.Adapters.DiaryDayAdapter;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.AppConfig;
import com.renmetro.fodmap.DiaryAddSymptomEntryActivity;
import com.renmetro.fodmap.DiaryDayActivity;
import com.renmetro.fodmap.DiarySymptomEntryViewActivity;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Helpers.DiaryHelper;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.SymptomEntry;
import com.renmetro.fodmap.Models.UserRecipe;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.RecipeDetailActivity;
import com.renmetro.fodmap.RecipeSelectActivity;
import com.renmetro.fodmap.RecipeUserRecipeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class DiaryDayFragment extends Fragment {

    /**
     * Tag for the Log.e calls that report a missing timeslot, id or recipe.
     */
    private String LOG_TAG = this.getClass().getName();
    private StickyListHeadersListView dayListView;
    /**
     * Keys are timeslot indices, and each list holds choice maps with "id" and "type" (0 for an
     * API recipe, 1 for a user recipe). The same map reference is handed to the adapter, so
     * in-place edits appear after notifyDataSetChanged.
     */
    private HashMap<Integer, ArrayList<HashMap<String,Integer>>> choices = new HashMap<>();
    /**
     * Challenge day shown here; used for the symptom lookup, the adapter, new symptom entries and
     * the date key when saving choices.
     */
    private int dayIndex;
    private DiaryDayAdapter adapter;

    /**
     * Request codes that onActivityResult tells apart; the symptom entry flow uses the literal 1
     * instead.
     */
    public static final int DIARY_DAY_ADD_MEAL_REQUEST_CODE = 98;
    public static final int DIARY_DAY_CHANGE_MEAL_REQUEST_CODE = 99;
    public static final int DIARY_DAY_EDIT_USER_RECIPE_REQUEST_CODE = 97;


    /**
     * Builds the adapter from the choices and dayIndex already set, then wires all row clicks.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new DiaryDayAdapter(getActivity(), choices, dayIndex);
        dayListView.setAdapter(adapter);

        dayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Position 0 is the symptom entry row; every other position is looked up in the
                // adapter's flat item list.
                if(position == 0){
                    Date challengeStartDate = AppConfig.getSharedConfig().
                            getChallengeStartDate();

                    // The stored start date is converted to a Time because the database lookup
                    // takes one.
                    Time challengeStartDateTime = new Time();
                    challengeStartDateTime.set(challengeStartDate.getTime());

                    SymptomEntry entry = FODMAPUserDatabaseHelper.getSharedHelper().
                            getSymptomEntryForChallengeDayIndexForChallengeWithStartDate(
                            dayIndex, challengeStartDateTime);

                    int currentChallengeDayIndex = DiaryHelper.getCurrentChallengeDayIndex();

                    // Only days up to the current challenge day respond; tapping a future day's
                    // symptom row does nothing.
                    if(dayIndex <= currentChallengeDayIndex){
                        // With no saved entry, the add screen is opened for a result under request
                        // code 1; otherwise the existing entry is only shown.
                        if(entry == null){
                            Intent i = new Intent(getActivity(), DiaryAddSymptomEntryActivity.class);
                            i.putExtra("TRIAL_DAY_INDEX", DiaryDayFragment.this.getDayIndex());
                            startActivityForResult(i, 1);
                        } else {
                            Intent i = new Intent(getActivity(), DiarySymptomEntryViewActivity.class);
                            i.putExtra("VIEWING_ENTRY",entry);
                            startActivity(i);
                        }
                    }

                } else {
                    // Flat items line up one-to-one with list positions, so the clicked row's map
                    // is fetched by position.
                    final Object hashForRow = DiaryDayFragment.this.adapter.getFlatItems().get(position);

                    // Recipe rows carry a "recipeHashTimeslot" key; rows without it are the
                    // add-item rows of a timeslot.
                    if(((HashMap)hashForRow).containsKey("recipeHashTimeslot")){
                        // this row is a recipe in a timeslot

                        final HashMap<String, Object> itemForRowHash = (HashMap<String, Object>)hashForRow;
                        final Object recipeForRow = itemForRowHash.get("recipeHashRecipe");

                        // Option order matters: the dialog's which index is 0 for change, 1 for
                        // edit or view details, and 2 for remove.
                        ArrayList<String> optionsForDialog;
                        if(recipeForRow instanceof UserRecipe){
                            optionsForDialog = new ArrayList<>(Arrays.asList(
                                    getActivity().getResources().getString(R.string.diaryRecipeChangeMeal),
                                    getActivity().getResources().getString(R.string.diaryRecipeEditMealDetails)
                            ));
                        } else {
                            optionsForDialog = new ArrayList<>(Arrays.asList(
                                    getActivity().getResources().getString(R.string.diaryRecipeChangeMeal),
                                    getActivity().getResources().getString(R.string.diaryRecipeViewMealDetails)
                            ));
                        }

                        // Finds which timeslot holds this recipe by scanning the choices; -1 means
                        // no match.
                        final int timeslotForRecipe = getTimeslotForRecipe(recipeForRow);

                        // Removal is offered only above the timeslot's minimum, the first of its
                        // valid counts. For example, 2 meals with a minimum of 1 adds the remove
                        // option, while 1 meal does not, so which == 2 cannot be picked.
                        int countForTimeslot = DiaryDayFragment.this.choices.get(timeslotForRecipe).size();
                        int minimumForTimeslot = DiaryDayAdapter.validCountsForTimeslots
                                .get(timeslotForRecipe).get(0);

                        if (countForTimeslot > minimumForTimeslot) {
                            // The timeslot's display name comes from the recipePages array indexed
                            // by timeslot.
                            String nameForRecipeSlot = FODMAP.getAppContext().getResources().
                                    getStringArray(R.array.recipePages)[timeslotForRecipe];

                            optionsForDialog.add(String.format(getString(R.string.diaryRemoveFromTimeslot) + " %s", nameForRecipeSlot));
                        }

                        // The title stays null when the row holds neither recipe type.
                        String recipeTitle = null;

                        if(recipeForRow instanceof UserRecipe){
                            recipeTitle = ((UserRecipe)recipeForRow).getTitle();
                        } else if (recipeForRow instanceof ApiRecipeSimple) {
                            recipeTitle = ((ApiRecipeSimple)recipeForRow).getName();
                        }

                        ArrayAdapter<String> alertAdapter = new ArrayAdapter<>(DiaryDayFragment.this.
                                getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1,
                                optionsForDialog);
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                DiaryDayFragment.this.getActivity()).setTitle(recipeTitle).
                                setAdapter(alertAdapter, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Change meal: the picker gets the timeslot plus the id and type
                                // of the recipe being replaced, so onActivityResult can remove it
                                // before adding the new choice.
                                if(which == 0){
                                    // change meal
                                    if(timeslotForRecipe != -1){
                                        Intent i = new Intent(DiaryDayFragment.this.getActivity(),
                                                RecipeSelectActivity.class);
                                        i.putExtra("SELECTED_TIMESLOT", timeslotForRecipe);

                                        if(recipeForRow instanceof UserRecipe){
                                            // Type 1 marks a user recipe and type 0 an API recipe,
                                            // matching the "type" values stored in choices.
                                            i.putExtra("REPLACING_RECIPE_ID", (int)((UserRecipe)recipeForRow).getId());
                                            i.putExtra("REPLACING_RECIPE_TYPE", 1);
                                        } else {
                                            i.putExtra("REPLACING_RECIPE_ID", ((ApiRecipeSimple)recipeForRow).getRecipe_id());
                                            i.putExtra("REPLACING_RECIPE_TYPE", 0);
                                        }

                                        DiaryDayFragment.this.startActivityForResult(i,DIARY_DAY_CHANGE_MEAL_REQUEST_CODE);
                                    } else {
                                       // Without a timeslot there is no list to replace into, so
                                       // nothing is started.
                                       Log.e(DiaryDayFragment.this.LOG_TAG,"Unrecoverable error, unable to determine timeslot for change recipe");
                                    }

                                } else if (which == 1) {
                                    // User recipes open for in-place editing, and the edit result
                                    // only refreshes the list. API recipes open a read-only detail
                                    // screen with no result.
                                    if(recipeForRow instanceof UserRecipe){
                                        Intent i = new Intent(DiaryDayFragment.this.getActivity(),
                                                RecipeUserRecipeActivity.class);
                                        i.putExtra("userRecipeEditingUserRecipeIdentifier",
                                                ((UserRecipe)recipeForRow).getId());
                                        i.putExtra("userRecipeTimeslot", timeslotForRecipe);
                                        // start activity for editing existing user recipe
                                        DiaryDayFragment.this.startActivityForResult(i,
                                                DIARY_DAY_EDIT_USER_RECIPE_REQUEST_CODE);

                                    } else {
                                        Intent i = new Intent(DiaryDayFragment.this.getActivity(),
                                                RecipeDetailActivity.class);
                                        i.putExtra("API_RECIPE", (ApiRecipeSimple)recipeForRow);
                                        DiaryDayFragment.this.startActivity(i);
                                    }
                                } else if (which == 2){
                                    // Remove works on the local map first, then persists the whole
                                    // day and refreshes the list.
                                    DiaryDayFragment.this.removeRecipeFromTimeslot(recipeForRow, timeslotForRecipe);
                                    DiaryDayFragment.this.writeLocalChoicesBackToConfig();

                                    DiaryDayFragment.this.adapter.notifyDataSetChanged();
                                }
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; choices are untouched.
                                dialog.dismiss();
                            }
                        });
                        AlertDialog popupDialog = builder.create();
                        popupDialog.show();
                    } else {
                        // Add-item row: starts the recipe picker for the timeslot this row stands
                        // for.
                        System.out.println("Add new Item pressed");
                        Intent i = new Intent(DiaryDayFragment.this.getActivity(),
                                RecipeSelectActivity.class);

                        // selected timeslot is one index lower than the index in the array
                        // due to the symptom entry being added in the list
                        int indexOfItem = new ArrayList<>(
                                DiaryDayAdapter.defaultListItems.values()).indexOf(hashForRow) - 1;

                        // The timeslot is the row map's index among the adapter's default item
                        // values, less one; for example, index 3 gives timeslot 2.
                        i.putExtra("SELECTED_TIMESLOT", indexOfItem);
                        startActivityForResult(i, DIARY_DAY_ADD_MEAL_REQUEST_CODE);
                    }
                }
            }
        });

        // Refreshes once so the list reflects the choices already set before the fragment was
        // created.
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles the picker, symptom entry and user recipe edit results. Results other than RESULT_OK
     * are ignored, and super is called in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            // Adding and changing share one path; a change first removes the replaced recipe, then
            // both add the picked one.
            if(requestCode == DIARY_DAY_CHANGE_MEAL_REQUEST_CODE || requestCode == DIARY_DAY_ADD_MEAL_REQUEST_CODE){

                // -1 is the sentinel for a missing timeslot extra, and the method then stops
                // without changing anything.
                int selectedTimeslot = -1;

                Bundle extras = data.getExtras();

                if(extras != null && extras.containsKey("SELECTED_TIMESLOT")){
                    selectedTimeslot = extras.getInt("SELECTED_TIMESLOT");
                }

                if(selectedTimeslot == -1){
                    Log.e(LOG_TAG,"Unrecoverable error, no timeslot specified in intent to perform " +
                            "add/replace against");
                    return;
                }

                // The list is taken from the shared choices map, so adding to it updates choices
                // directly.
                ArrayList<HashMap<String, Integer>> choicesListForTimeslot = choices.get(selectedTimeslot);

                if(requestCode == DIARY_DAY_CHANGE_MEAL_REQUEST_CODE) {

                    // Both the id and the type are required to find the old recipe; either left at
                    // -1 aborts the change.
                    int replacingRecipeType = -1;
                    int replacingRecipeIdentifier = -1;

                    if(extras != null && extras.containsKey("REPLACING_RECIPE_ID")){
                        replacingRecipeIdentifier = extras.getInt("REPLACING_RECIPE_ID");
                    }

                    if(extras != null && extras.containsKey("REPLACING_RECIPE_TYPE")){
                        replacingRecipeType = extras.getInt("REPLACING_RECIPE_TYPE");
                    }

                    if(replacingRecipeIdentifier == -1 || replacingRecipeType == -1) {
                        Log.e(LOG_TAG,"Unrecoverable error, no id specified for recipe to replace");
                        return;
                    }

                    Object replacingRecipe = null;

                    // API recipes are searched through the cached lists, where each category's
                    // index in RECIPE_REFERENCE_ARRAY is its key in recipiesFromAPI.
                    if(replacingRecipeType == 0){
                        // replacing recipe is simple recipe from API

                        for (String categroy : RecipesFragment.RECIPE_REFERENCE_ARRAY) {
                            ArrayList<ApiRecipeSimple> theListOfRecipe = DiaryDayActivity.recipiesFromAPI.get(
                                    RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(categroy));
                            // Categories with no loaded list are skipped.
                            if (theListOfRecipe == null)
                                continue;
                            for (ApiRecipeSimple theRecipe : theListOfRecipe) {
                                if (theRecipe.getRecipe_id() == replacingRecipeIdentifier) {
                                    replacingRecipe = theRecipe;
                                    break;
                                }
                            }
                            // Stops the category loop once the inner loop has found the recipe.
                            if (replacingRecipe != null) break;
                        }

                    } else if(replacingRecipeType == 1) {
                        // replacing recipe is user recipe saved in database
                        replacingRecipe = FODMAPUserDatabaseHelper.getSharedHelper().getUserRecipe(replacingRecipeIdentifier);
                    }

                    // If the old recipe can't be rebuilt, nothing is removed or added.
                    if(replacingRecipe == null) {
                        Log.e(LOG_TAG,"Unrecoverable error, specified recipe cannot be retrieved");
                        return;
                    }

                    // Removes only the first matching choice in this timeslot.
                    removeRecipeFromTimeslot(replacingRecipe, selectedTimeslot);
                }
                // add new selected recipe for relevant timeslot requested through extra

                int recipeId = data.getIntExtra("recipeSimpleID", 0);

                ApiRecipeSimple theSimpleRecipe = null;

                // Finds the picked API recipe in the cached category lists; only the API branch
                // below uses it.
                for (String categroy : RecipesFragment.RECIPE_REFERENCE_ARRAY) {
                    ArrayList<ApiRecipeSimple> theListOfRecipe = DiaryDayActivity.recipiesFromAPI.get(
                            RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(categroy));
                    if (theListOfRecipe == null)
                        continue;
                    for (ApiRecipeSimple theRecipe : theListOfRecipe) {
                        if(theRecipe.getRecipe_id() == recipeId){
                            theSimpleRecipe = theRecipe;
                            break;
                        }
                    }
                    if(theSimpleRecipe != null) break;
                }

                // The presence of the "userRecipeSourceUser" key marks a user recipe pick, whose
                // id comes from "recipeID".
                if(data.getExtras().containsKey("userRecipeSourceUser")){
                    final int userRecId = data.getIntExtra("recipeID", 0);
                    HashMap<String, Integer> newChoiceHash = new HashMap<String,Integer>(){{
                        put("id",userRecId);
                        put("type",1); // type 1 = user recipe, 0 = API recipe
                    }};

                    choicesListForTimeslot.add(newChoiceHash);
                } else {
                    // A final copy is needed to use the recipe inside the anonymous HashMap
                    // initializer.
                    final ApiRecipeSimple finalTheSimpleRecipe = theSimpleRecipe;
                    HashMap<String, Integer> newChoiceHash = new HashMap<String,Integer>(){{
                        put("id",finalTheSimpleRecipe.getRecipe_id());
                        put("type",0); // type 1 = user recipe, 0 = API recipe
                    }};

                    choicesListForTimeslot.add(newChoiceHash);
                }

                // Persists the updated day before redrawing the list.
                writeLocalChoicesBackToConfig();

                adapter.notifyDataSetChanged();

            } else if(requestCode == 1){
                // Symptom entry result: the returned map becomes an entry for this day, is stored
                // in the user database, and the list is redrawn.
                Bundle extras = data.getExtras();
                HashMap<String, Integer> result = (HashMap)extras.get("SYMPTOM_ENTRY_RESULT");

                SymptomEntry entry = SymptomEntry.createNewSymptomEntryFromHashMap(result, dayIndex);

                FODMAPUserDatabaseHelper.getSharedHelper().addSymptomEntry(entry);
                adapter.notifyDataSetChanged();
            } else if (requestCode == DIARY_DAY_EDIT_USER_RECIPE_REQUEST_CODE){
                // user recipe was edited in place, only the list needs refreshing
                adapter.notifyDataSetChanged();
            }

        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, as fragments require, and keeps the list
        // view for onActivityCreated.
        View v = inflater.inflate(R.layout.diary_day_fragment, container, false);

        dayListView = (StickyListHeadersListView)v.findViewById(R.id.diaryDayListView);

        return v;
    }

    public HashMap<Integer, ArrayList<HashMap<String, Integer>>> getChoices() {
        return choices;
    }

    /**
     * Must be called before onActivityCreated, because the adapter is given the map reference held
     * at that point.
     */
    public void setChoices(HashMap<Integer, ArrayList<HashMap<String, Integer>>> choices) {
        this.choices = choices;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    /**
     * Must be set before onActivityCreated, because the adapter and all day-based lookups read it.
     */
    public void setDayIndex(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    /**
     * Builds the same id and type pair that choices store, then returns the key of the first
     * timeslot holding a match, in the map's iteration order. Returns -1 when no timeslot holds
     * it.
     */
    private int getTimeslotForRecipe(Object recipe){
        int recipeId;
        int recipeType;

        if(recipe instanceof ApiRecipeSimple){
            recipeId = ((ApiRecipeSimple)recipe).getRecipe_id();
            recipeType = 0;
        } else {
            recipeId = (int)((UserRecipe)recipe).getId();
            recipeType = 1;
        }

        int timeslotForRecipe = -1;
        for (Map.Entry<Integer, ArrayList<HashMap<String, Integer>>> timeslotChoices : choices.entrySet()) {
            for (HashMap<String, Integer> choiceForTimeslot : timeslotChoices.getValue()) {
                if(choiceForTimeslot.get("id") == recipeId && choiceForTimeslot.get("type") == recipeType){
                    return timeslotChoices.getKey();
                }
            }
        }

        return timeslotForRecipe;
    }

    /**
     * Removes the first choice matching the recipe's id and type from one timeslot only, so a
     * duplicate elsewhere in the list stays. The timeslot must be a key in choices.
     */
    private void removeRecipeFromTimeslot(Object recipe, int timeslot){
        int recipeId;
        int recipeType;

        if(recipe instanceof ApiRecipeSimple){
            recipeId = ((ApiRecipeSimple)recipe).getRecipe_id();
            recipeType = 0;
        } else {
            recipeId = (int)((UserRecipe)recipe).getId();
            recipeType = 1;
        }

        ArrayList<HashMap<String, Integer>> choicesListForTimeslot = choices.get(timeslot);

        HashMap<String,Integer> foundHashToRemove = null;
        for(HashMap<String,Integer> choiceHash : choicesListForTimeslot){
            if(choiceHash.get("id") == recipeId && choiceHash.get("type") == recipeType){
                foundHashToRemove = choiceHash;
                break;
            }
        }

        // On no match, the error is logged and remove(null) leaves a list without null entries
        // unchanged.
        if(foundHashToRemove == null){
            Log.e(LOG_TAG,"Unrecoverable error, hash doesn't exist for recipe");
        }

        choicesListForTimeslot.remove(foundHashToRemove);
    }

    /**
     * Maps dayIndex to its challenge date and replaces that date's choices in the shared config.
     * Nothing is saved when the date is not already a key in the stored choices.
     */
    private void writeLocalChoicesBackToConfig(){
        // the recipe choices are maintained within the fragment and then written back to the config

        Date challengeDayForDayIndex = DiaryHelper.getDateForDayOfChallengeWithIndex(dayIndex);

        HashMap<Date,HashMap<Integer, ArrayList<HashMap<String, Integer>>>> allChoices =
                AppConfig.getSharedConfig().getChallengeRecipeChoices();

        if(allChoices.keySet().contains(challengeDayForDayIndex)){
            allChoices.put(challengeDayForDayIndex, choices);

            AppConfig.getSharedConfig().setChallengeSelectedRecipes(allChoices);
        }
    }

}
