/*
 * Hosts a RecipesFragment in select mode and relays the result of any screen started from it back
 * to this activity's own caller. onCreate reads an optional timeslot, replacing recipe id and
 * replacing recipe type from the launching Intent and keeps them in fields. The timeslot is also
 * passed to the fragment as its first page. When a child screen returns RESULT_OK, those stored
 * values are copied into the child's data Intent, which becomes this activity's result. Any other
 * result just closes the screen.
 */
package com.renmetro.fodmap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.renmetro.fodmap.Fragments.RecipesFragment;

public class RecipeSelectActivity extends FragmentActivity {
    public final static String SELECTED_TIMESLOT = "SELECTED_TIMESLOT";
    public final static String REPLACING_RECIPE_ID = "REPLACING_RECIPE_ID";
    public final static String REPLACING_RECIPE_TYPE = "REPLACING_RECIPE_TYPE";
    /**
     * onActivityResult never compares requestCode against this value, so every child result is
     * handled the same way.
     */
    public static int RECIPE_SELECT_REQUEST_TAG = 100;

    private RecipesFragment recipesFragment;
    /**
     * -1 means the launching Intent did not supply the key, and onActivityResult adds only values
     * other than -1. A caller that passes -1 explicitly looks the same as one that passed nothing.
     */
    private int selectedTimeslot = -1;
    private int replacingRecipeIdentifier = -1;
    private int replacingRecipeType = -1;
    private int displayMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_select);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // select mode and other recipes are always switched on for the fragment; the initial page
        // is added only when a timeslot arrives.
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableSelectMode", true);
        bundle.putBoolean("shouldShowOtherRecipes", true);

        Bundle data = this.getIntent().getExtras();

        // the null check lets the activity start with no extras at all, in which case the fields
        // stay at -1.
        if ((data != null) && data.containsKey(SELECTED_TIMESLOT)) {
            selectedTimeslot = data.getInt(SELECTED_TIMESLOT);
            bundle.putInt("initiallySelectedPage", selectedTimeslot);
        }

        recipesFragment = new RecipesFragment();
        recipesFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.recipeSelectFragmentFrame, recipesFragment).commit();
        // runs the committed replace at once rather than later on the main thread, so the fragment
        // is attached before onCreate returns.
        fragmentManager.executePendingTransactions();

        // these two values are only stored here; they are used solely when a result is passed
        // back.
        if ((data != null) && data.containsKey(REPLACING_RECIPE_ID)) {
            replacingRecipeIdentifier = data.getInt(REPLACING_RECIPE_ID);
        }

        if ((data != null) && data.containsKey(REPLACING_RECIPE_TYPE)) {
            replacingRecipeType = data.getInt(REPLACING_RECIPE_TYPE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // no menu is inflated, so the grid and list cases below are reached only if items with
        // those ids are added elsewhere.
        return true;
    }

    /**
     * This method is called whenever the user selects an Menu Item from the Action Bar. The
     * display items do nothing here but we still need to override the method to consume the
     * event when pressed.
     * @param item
     *            This is the menu object that was selected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean eventConsumed = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                eventConsumed = true;
                break;
            case R.id.menu_recipes_display_grid: {
                eventConsumed = true;
                break;
            }
            case R.id.menu_recipes_display_list: {
                eventConsumed = true;
                break;
            }
            default:
                eventConsumed = super.onOptionsItemSelected(item);
                break;
        }
        return eventConsumed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the child's data Intent is reused as the result. For example, a stored timeslot of 2
        // with both replacing fields at -1 adds only SELECTED_TIMESLOT=2.
        if (resultCode == RESULT_OK) {
            if (replacingRecipeIdentifier != -1) {
                data.putExtra(REPLACING_RECIPE_ID, replacingRecipeIdentifier);
            }
            if (replacingRecipeType != -1) {
                data.putExtra(REPLACING_RECIPE_TYPE, replacingRecipeType);
            }
            if (selectedTimeslot != -1) {
                data.putExtra(SELECTED_TIMESLOT, selectedTimeslot);
            }
            setResult(RESULT_OK, data);
            finish();
        } else {
            finish();
        }
    }
}
