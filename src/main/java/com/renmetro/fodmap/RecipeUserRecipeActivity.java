/*
 * Lets the user create a recipe of their own for a timeslot, edit an existing one, or pick one
 * already saved from a list. onCreate loads the recipe being edited, if its id is in the extras,
 * and every saved user recipe from the shared database helper, and hands both to the adapter. Both
 * ways out, tapping a saved recipe row or saving the form, finish with RESULT_OK. The result
 * Intent carries an int "recipeID" and the USER_RECIPE_SOURCE_USER marker. Saving first requires a
 * non-empty title and description taken from the adapter.
 */
package com.renmetro.fodmap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.renmetro.fodmap.Adapters.RecipeUserRecipeAdapter;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.UserRecipe;

import java.util.ArrayList;
import java.util.HashMap;

public class RecipeUserRecipeActivity extends Activity {
    /**
     * read with getInt on getExtras(), which is dereferenced without a null check, so callers must
     * always start this screen with extras.
     */
    public final static String USER_RECIPE_TIMESLOT = "userRecipeTimeslot";
    /**
     * read with getLong, so callers must store the id as a long.
     */
    public final static String USER_RECIPE_EDITING_USER_RECIPE_ID = "userRecipeEditingUserRecipeIdentifier";
    public final static String USER_RECIPE_SOURCE_USER = "userRecipeSourceUser";
    private final String LOG_TAG = getClass().getName();
    private int recipeTimeslot;
    private RecipeUserRecipeAdapter adapter;
    private ListView listView;
    private LinearLayout saveButton;
    private UserRecipe editingUserRecipe;
    /**
     * row clicks index into this list, so it must be the same list handed to the adapter in
     * onCreate.
     */
    private ArrayList<UserRecipe> existingUserRecipes = new ArrayList<UserRecipe>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_user_recipe);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        recipeTimeslot = getIntent().getExtras().getInt(USER_RECIPE_TIMESLOT);

        if (getIntent().getExtras().containsKey(USER_RECIPE_EDITING_USER_RECIPE_ID)) {
            try {
                long editingRecipeIdentifier = getIntent().getExtras().getLong(USER_RECIPE_EDITING_USER_RECIPE_ID);
                editingUserRecipe = FODMAPUserDatabaseHelper.getSharedHelper().getUserRecipe(editingRecipeIdentifier);
            } catch (Exception e) {
                AlertDialog errorDialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.diaryRecipeOtherErrorAlertTitle)
                        .setMessage(R.string.diaryRecipeOtherErrorAlertMessage)
                        .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface _dialog, int _which) {
                                // The recipe could not be loaded, so we close this screen
                                RecipeUserRecipeActivity.this.finish();
                            }
                        }).create();
                errorDialog.show();
                return;
            }
            adapter = new RecipeUserRecipeAdapter(this, editingUserRecipe);
        } else {
            adapter = new RecipeUserRecipeAdapter(this);
        }

        existingUserRecipes = FODMAPUserDatabaseHelper.getSharedHelper().getAllUserRecipes();
        adapter.setExistingUserRecipes(existingUserRecipes);

        saveButton = (LinearLayout) findViewById(R.id.recipeUserRecipeSaveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _v) {
                saveUserRecipe();
            }
        });

        listView = (ListView) findViewById(R.id.recipeUserRecipeListView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the id is used instead of position because position also counts the header view
                // added below. Ids 0 to 2 and the last row are not saved recipes here; id 3 maps
                // to existingUserRecipes index 0, so id 5 gives index 2.
                int rowPosition = (int) id;
                if (rowPosition > 2 && rowPosition < adapter.getCount() - 1) {
                    rowPosition = rowPosition - 3;

                    UserRecipe existingRecipeForRow = existingUserRecipes.get(rowPosition);
                    Intent intent = new Intent();
                    // the long database id is narrowed to int so this result matches the one built
                    // in saveUserRecipe.
                    intent.putExtra("recipeID", Long.valueOf(existingRecipeForRow.getId()).intValue());
                    intent.putExtra(USER_RECIPE_SOURCE_USER, USER_RECIPE_SOURCE_USER);
                    setResult(RESULT_OK, intent);
                    RecipeUserRecipeActivity.this.finish();
                }
            }
        });

        LayoutInflater inflater = this.getLayoutInflater();
        ViewGroup header = (ViewGroup) inflater
                .inflate(R.layout.recipe_user_recipe_list_header, listView, false);
        // the header is added before setAdapter, which older platform versions require; passing
        // false for selectable keeps it from being clicked.
        listView.addHeaderView(header, null, false);

        listView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventConsumed = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                eventConsumed = true;
                break;

            default:
                eventConsumed = super.onOptionsItemSelected(item);
                break;
        }
        return eventConsumed;
    }

    private void saveUserRecipe() {
        HashMap<String, String> values = adapter.getValues();

        String title = values.get("userRecipeTitle");
        String description = values.get("userRecipeDescription");

        // the title is checked first, so when both fields are empty only the title alert appears.
        // Either alert leaves the user on this screen with nothing saved.
        if (title == null || title.length() == 0) {
            AlertDialog errorDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.diaryResultsTemplateNotFoundTitle)
                    .setMessage(R.string.diaryRecipeOtherRecipeTitleNotPresentErrorMessage)
                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface _dialog, int _which) {
                            // Nothing to do; the dialog closes and the user stays on this screen
                        }
                    }).create();
            errorDialog.show();
        } else if (description == null || description.length() == 0) {
            AlertDialog errorDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.diaryResultsTemplateNotFoundTitle)
                    .setMessage(R.string.diaryRecipeOtherRecipeDescriptionNotPresentErrorMessage)
                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface _dialog, int _which) {
                            // Nothing to do; the dialog closes and the user stays on this screen
                        }
                    }).create();
            errorDialog.show();
        } else {
            int recipeIdentifier;

            // If we are editing an existing UserRecipe, we just edit those details
            if (editingUserRecipe != null) {
                // the edited recipe keeps its own id, narrowed to int for the result extra.
                recipeIdentifier = (int) editingUserRecipe.getId();
                editingUserRecipe.setTitle(title);
                editingUserRecipe.setRecipeDescription(description);
                FODMAPUserDatabaseHelper.getSharedHelper().updateUserRecipe(editingUserRecipe);

                Toast.makeText(this, R.string.diaryRecipeOtherRecipeUpdateConfirmationMessage, Toast.LENGTH_SHORT)
                        .show();
            }

            // If we are creating a new UserRecipe, we add it to the database
            else {
                // a new recipe takes the timeslot from the launching Intent; the long id returned
                // by addUserRecipe becomes the result id.
                UserRecipe recipe = new UserRecipe(title, description, recipeTimeslot);
                recipeIdentifier = (int) FODMAPUserDatabaseHelper.getSharedHelper().addUserRecipe(recipe);
            }

            Intent i = new Intent();
            i.putExtra("recipeID", recipeIdentifier);
            // the extra's value is the same string as its key, and it marks the result as a user
            // recipe.
            i.putExtra(USER_RECIPE_SOURCE_USER, USER_RECIPE_SOURCE_USER);
            setResult(RESULT_OK, i);
            finish();
        }
    }
}
