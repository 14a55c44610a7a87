package com.renmetro.fodmap;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.renmetro.fodmap.Fragments.RecipesFragment;

/**
 * The recipes of one timeslot (breakfast, lunch, ...): RecipesFragment showing that single page, with search
 * in that timeslot. Started from a recipe's detail with SELECTED_TIMESLOT, the timeslot's index in
 * RecipesFragment.RECIPE_REFERENCE_ARRAY.
 */
public class RecipeTimeslotActivity extends FragmentActivity {
    public final static String SELECTED_TIMESLOT = "selectedTimeslot";

    private RecipesFragment recipesFragment;
    private int selectedTimeslot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_timeslot);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        selectedTimeslot = getIntent().getIntExtra(SELECTED_TIMESLOT, 0);
        setTitle(getResources().getStringArray(R.array.recipePages)[selectedTimeslot]);

        // A recreated activity gets its fragment back from the FragmentManager.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(RecipesFragment.RECIPE_FRAGMENT_INITIALLY_SELECTED_PAGE, selectedTimeslot);
            bundle.putBoolean(RecipesFragment.RECIPE_FRAGMENT_DISPLAY_INITIALLY_SELECTED_PAGE_ONLY, true);

            recipesFragment = new RecipesFragment();
            recipesFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.recipeTimeslotFragmentFrame, recipesFragment).commit();
        } else {
            recipesFragment = (RecipesFragment) getSupportFragmentManager().findFragmentById(R.id.recipeTimeslotFragmentFrame);
        }
    }

    /**
     * Runs just before the fragment builds its menu: the fragment has used up its initially selected page by
     * then (it applies it once to its pager), and its search hint names the page's timeslot from it again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        recipesFragment.setInitiallySelectedPage(selectedTimeslot);
        return true;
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
