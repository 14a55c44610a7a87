/*
 * Supplies RecipesPageFragment pages to a pager in one of three modes. The modes are: every
 * section named in the recipePages string array; a starred subset given as indices into that
 * array, each with its API recipe list; or one chosen page. getItem, getCount and getPageTitle
 * branch on displayMode in the same order, and any mode other than ALL or SINGLE_PAGE falls to the
 * starred branch. The mode, page-type, starred-list and recipe setters call notifyDataSetChanged.
 * Because getItemPosition returns POSITION_NONE, each such call makes the pager rebuild its pages.
 * fragmentDisplayMode, shouldShowOtherRecipes and selectionMode only reach fragments created after
 * they change.
 */
package com.renmetro.fodmap.Adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Fragments.RecipesPageFragment;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RecipePageAdapter extends FragmentStatePagerAdapter {
    public static final int RECIPE_PAGE_ADAPTER_MODE_ALL = 1;
    public static final int RECIPE_PAGE_ADAPTER_MODE_STARRED = 2;
    public static final int RECIPE_PAGE_ADAPTER_MODE_SINGLE_PAGE = 3;
    private final String LOG_TAG = getClass().getName();
    private String[] recipeSectionTitles;
    /**
     * Holds indices into recipeSectionTitles, which are also the keys into apiRecipes. It stays
     * null with the two-argument constructor. Switching to starred mode then needs
     * setStarredSectionTitles first, because getCount and getItem read this list without a null
     * check.
     */
    private ArrayList<Integer> starredSectionTitles;
    private LinkedHashMap<String,ArrayList<Recipe>> recipes = new LinkedHashMap<>();
    /**
     * Copied onto every fragment that getItem creates.
     */
    private int fragmentDisplayMode = 0;
    private int displayMode = RECIPE_PAGE_ADAPTER_MODE_ALL;
    private boolean shouldShowOtherRecipes = false;
    private boolean selectionMode = false;
    /**
     * Index into recipeSectionTitles. It gives the single page its title and is passed as the
     * fragment's first argument.
     */
    private int singleVisiblePageType = 0;
    private Context context;


    public RecipePageAdapter(Context context, FragmentManager fm) {
        super(fm);

        this.context = context;
        this.recipeSectionTitles = context.getResources().getStringArray(R.array.recipePages);
    }


    /**
     * Field initializers run before the constructor bodies, so this map already exists when the
     * second constructor calls setApiRecipes.
     */
    private LinkedHashMap<Integer, ArrayList<ApiRecipeSimple>> apiRecipes = new LinkedHashMap<>();

    public RecipePageAdapter(Context context, FragmentManager fm, ArrayList<Integer> starredSectionTitles, LinkedHashMap<Integer, ArrayList<ApiRecipeSimple>> recipes) {
        super(fm);

        this.context = context;
        this.starredSectionTitles = starredSectionTitles;
        this.recipeSectionTitles = context.getResources().getStringArray(R.array.recipePages);
        this.displayMode = RECIPE_PAGE_ADAPTER_MODE_STARRED;
        // Copies the entries into apiRecipes, so later changes to the caller's map do not reach
        // the pages.
        setApiRecipes(recipes);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Reloaded from the application instance's resources after every notification. Later
        // getCount and getPageTitle calls in ALL and SINGLE_PAGE modes read this array.
        this.recipeSectionTitles = FODMAP.getInstance().getResources().getStringArray(R.array.recipePages);
    }

    @Override
    public Fragment getItem(int i) {
        Fragment item;
        if (displayMode == RECIPE_PAGE_ADAPTER_MODE_ALL) {
            // shouldShowOtherRecipes is checked first and wins over selectionMode. The second
            // argument is 1 for other recipes, 3 for selection and 0 otherwise.
            if (shouldShowOtherRecipes) {
                item = RecipesPageFragment.newInstance(i, 1);
            } else if (selectionMode) {
                item = RecipesPageFragment.newInstance(i, 3);
            } else {
                item = RecipesPageFragment.newInstance(i, 0);
            }
        } else if (displayMode == RECIPE_PAGE_ADAPTER_MODE_SINGLE_PAGE) {
            // Ignores i. The single page always gets singleVisiblePageType.
            item = RecipesPageFragment.newInstance(singleVisiblePageType, 0);
        } else {
            // With starred indices [0, 3], page 1 gets section 3 and apiRecipes.get(3). That list
            // is null if the map has no key 3.
            item = RecipesPageFragment.newInstance(starredSectionTitles.get(i), 2, apiRecipes.get(starredSectionTitles.get(i)));
        }
        // Every branch above creates a RecipesPageFragment, so this cast holds.
        RecipesPageFragment pageFragment = (RecipesPageFragment) item;
        pageFragment.setDisplayMode(fragmentDisplayMode);

        return item;
    }

    @Override
    public int getCount() {
        int count;

        if (displayMode == RECIPE_PAGE_ADAPTER_MODE_ALL) {
            count = recipeSectionTitles.length;
        } else if (displayMode == RECIPE_PAGE_ADAPTER_MODE_SINGLE_PAGE) {
            count = 1;
        } else {
            count = starredSectionTitles.size();
        }

        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        if (displayMode == RECIPE_PAGE_ADAPTER_MODE_ALL) {
            title = recipeSectionTitles[position];
        } else if (displayMode == RECIPE_PAGE_ADAPTER_MODE_SINGLE_PAGE) {
            title = recipeSectionTitles[singleVisiblePageType];
        } else {
            // Only the title lookup tolerates a null starred list. It then falls back to the
            // positional title from a freshly loaded array.
            if (starredSectionTitles != null) {
                title = recipeSectionTitles[starredSectionTitles.get(position)];
            } else {
                String[] pageTitles = context.getResources().getStringArray(R.array.recipePages);
                title = pageTitles[position];
            }
        }

        return title;
    }

    public boolean isShouldShowOtherRecipes() {
        return shouldShowOtherRecipes;
    }

    public void setShouldShowOtherRecipes(boolean shouldShowOtherRecipes) {
        this.shouldShowOtherRecipes = shouldShowOtherRecipes;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        // Notifies so the pager recounts and rebuilds its pages under the new mode.
        notifyDataSetChanged();
    }

    public int getSingleVisiblePageType() {
        return singleVisiblePageType;
    }

    public void setSingleVisiblePageType(int singleVisiblePageType) {
        this.singleVisiblePageType = singleVisiblePageType;
        notifyDataSetChanged();
    }

    public int getFragmentDisplayMode() {
        return fragmentDisplayMode;
    }

    public void setFragmentDisplayMode(int fragmentDisplayMode) {
        // Does not notify. Existing fragments keep their old mode until the pager recreates them.
        this.fragmentDisplayMode = fragmentDisplayMode;
    }

    public ArrayList<Integer> getStarredSectionTitles() {
        return starredSectionTitles;
    }

    public void setStarredSectionTitles(ArrayList<Integer> starredSectionTitles) {
        this.starredSectionTitles = starredSectionTitles;
        notifyDataSetChanged();
    }

    public LinkedHashMap<String, ArrayList<Recipe>> getRecipes() {
        return recipes;
    }

    public void setRecipes(LinkedHashMap<String, ArrayList<Recipe>> recipes) {
        // Cleared and refilled rather than replaced, so this adapter keeps its own map instance.
        this.recipes.clear();
        this.recipes.putAll(recipes);
        notifyDataSetChanged();
    }

    public void setApiRecipes(LinkedHashMap<Integer, ArrayList<ApiRecipeSimple>> recipes) {
        this.apiRecipes.clear();
        this.apiRecipes.putAll(recipes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object){
        // Marks every existing page as gone, so each notifyDataSetChanged destroys and recreates
        // the fragments through getItem.
        return POSITION_NONE;
    }
}
