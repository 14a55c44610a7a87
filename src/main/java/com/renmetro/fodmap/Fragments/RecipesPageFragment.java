package com.renmetro.fodmap.Fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.renmetro.fodmap.Adapters.RecipeAdapter;
import com.renmetro.fodmap.Adapters.RecipesMenuGuideAdapter;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.RecipeDetailActivity;
import com.renmetro.fodmap.RecipeUserRecipeActivity;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * This fragment will be responsible for displaying a list of recipes.
 */
public class RecipesPageFragment extends Fragment implements AdapterView.OnItemClickListener{

    /**
     * Page types. Only SHOWS_OTHER sets the flag that appends the "Other" sentinel. STARRED never
     * pulls data from RecipesFragment and only refreshes its adapters. SELECT and SHOWS_OTHER open
     * the detail screen in selection mode for a result.
     */
    public static final int RECIPE_PAGE_FRAGMENT_TYPE_NORMAL = 0;
    public static final int RECIPE_PAGE_FRAGMENT_TYPE_SHOWS_OTHER = 1;
    public static final int RECIPE_PAGE_FRAGMENT_TYPE_STARRED = 2;
    public static final int RECIPE_PAGE_FRAGMENT_TYPE_SELECT = 3;

    public LinearLayout linlaHeaderProgress;
    private final String LOG_TAG = getClass().getName();

    // Defines how the page fragment actually behaves and what it displays.
    private int pageFragmentType = 0;

    // Defines whether or not 'showsOtherRecipe' is enabled
    private boolean mShouldShowOtherRecipe = false;

    // Defines the data the page fragment will display
    private int mType;

    // Argument keys
    public static final String RECIPE_PAGE_FRAGMENT_RECIPES = "pageFragmentRecipes";
    public static final String RECIPE_PAGE_FRAGMENT_SHOULD_SHOW_OTHER_RECIPE = "shouldShowOtherRecipe";

    // Two UI elements might be displayed, grid or list. Obtain a reference to both. One is not visible
    // at a given time.
    private StickyListHeadersListView recipesListView;
    private GridView mRecipeGrid;

    // Defines if the recipes are being displayed in a grid or list view
    private int displayMode = 0;

    /**
     * Any value other than GRID is shown as the list, so an unknown mode behaves as LIST.
     */
    public static final int RECIPE_PAGE_FRAGMENT_DISPLAY_MODE_GRID = 0;
    public static final int RECIPE_PAGE_FRAGMENT_DISPLAY_MODE_LIST = 1;

    // Adapters for the grid and list views
    private RecipeAdapter gridAdapter;
    private RecipesMenuGuideAdapter recipesListAdapter;

    // The recipes displayed by this page
    private ArrayList<ApiRecipeSimple> mRecipesAPI = new ArrayList<ApiRecipeSimple>();

    // This needs to respond to changes in the starred item, and get updated appropriately
    protected BroadcastReceiver starredChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // loadStarredRecipes only notifies the adapters, so the notifications below make every
            // page type redraw, starred or not.
            if (pageFragmentType == RECIPE_PAGE_FRAGMENT_TYPE_STARRED)
            {
                loadStarredRecipes();
            }
            gridAdapter.notifyDataSetChanged();
            recipesListAdapter.notifyDataSetChanged();
        }
    };

    // Reloads the recipes from the parent fragment once the API data has been loaded
    protected BroadcastReceiver apiDataLoadedReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(android.content.Context context, Intent intent) {

            // A broadcast can arrive while the fragment is detached. Loading then would touch the
            // adapters and progress view of a fragment that is not showing.
            if (isAdded() && pageFragmentType != RECIPE_PAGE_FRAGMENT_TYPE_STARRED){
                loadDataFromParentFragement();
            }
        }
    };

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("Boradcast recieved to change language IN recipie FRAGMENT");
            // Get extra data included in the Intent
            String message = intent.getStringExtra("message");
            Log.d("receiver", "Got message: " + message);
            refreshLanguageContent();
        }
    };

    /**
     * We can recreate a recipes page fragment using a factory method. The fragment type will get interpreted correctly. That
     * being said, the default constructor will be used, so there's no need to declare it.
     *
     * @param type The type of data to display in the fragment.
     * @param pageFragmentType The type of page we are presenting
     * @return A new object of type RecipesPageFragment
     */
    public static RecipesPageFragment newInstance(int type, int pageFragmentType)
    {
        System.out.println("RecipesPageFragment newInstance called pageFragmentType is " + pageFragmentType + " type of data to display is " + type);
        RecipesPageFragment recipeFragment = new RecipesPageFragment();
        // With no recipes in the arguments, data comes from RecipesFragment.recipiesFromAPI,
        // either at creation or on the "recipe-loaded" broadcast.
        recipeFragment.setArguments(argumentsBundleForParameters(type, pageFragmentType, null));
        return recipeFragment;
    }

    public static RecipesPageFragment newInstance(int type, int pageFragmentType, ArrayList<ApiRecipeSimple> recipes)
    {
        RecipesPageFragment recipeFragment = new RecipesPageFragment();
        recipeFragment.setArguments(argumentsBundleForParameters(type, pageFragmentType, recipes));
        return recipeFragment;
    }

    /**
     * Take the parameters and return a bundle to instantiate the fragment with.
     *
     * @param type The section *type* the recipes page is instantiated with (allows for multiple sections)
     * @param pageFragmentType The *type* of page we are presenting
     * @param recipes Optional recipes to display, may be null
     *
     * @return A generated bundle
     */
    private static Bundle argumentsBundleForParameters(int type, int pageFragmentType, ArrayList<ApiRecipeSimple> recipes)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("pageFragmentType", pageFragmentType);

        // Other page types leave this key absent, so mShouldShowOtherRecipe keeps its default of
        // false.
        if (pageFragmentType == RECIPE_PAGE_FRAGMENT_TYPE_SHOWS_OTHER)
        {
            bundle.putBoolean(RECIPE_PAGE_FRAGMENT_SHOULD_SHOW_OTHER_RECIPE, true);
        }

        // The list is stored with putSerializable, so its elements must be Serializable when the
        // arguments are saved with the fragment state.
        if (recipes != null) {
            bundle.putSerializable(RECIPE_PAGE_FRAGMENT_RECIPES, recipes);
        }

        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recipes_page_fragment, container, false);
        mRecipeGrid = (GridView) view.findViewById(R.id.recipePageGridView);

        float dpi = getActivity().getResources().getDisplayMetrics().density;
        System.out.println("The density value is " + dpi);

        recipesListView = (StickyListHeadersListView) view.findViewById(R.id.recipePageListView);
        linlaHeaderProgress = (LinearLayout) view.findViewById(R.id.linlaHeaderProgress);
        // The spinner stays visible until setApiRecipies runs. If no data ever arrives, it never
        // hides.
        linlaHeaderProgress.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These three registrations are undone in onDestroy, so the receivers outlive the view
        // until the fragment is destroyed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(starredChangedReceiver, new IntentFilter("starred-changed"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(apiDataLoadedReciver, new IntentFilter("recipe-loaded"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("languageChanged"));

        // Load the type of the section from the arguments.
        mType = getArguments().getInt("type", 0);
        pageFragmentType = getArguments().getInt("pageFragmentType", RECIPE_PAGE_FRAGMENT_TYPE_NORMAL);
        if (getArguments().containsKey(RECIPE_PAGE_FRAGMENT_SHOULD_SHOW_OTHER_RECIPE)) {
            mShouldShowOtherRecipe = getArguments().getBoolean(RECIPE_PAGE_FRAGMENT_SHOULD_SHOW_OTHER_RECIPE);
        }

        // Create and set up adapters / etc for the views.
        gridAdapter = new RecipeAdapter(getActivity(), mRecipesAPI, false);
        mRecipeGrid.setAdapter(gridAdapter);
        mRecipeGrid.setOnItemClickListener(this);

        recipesListAdapter = new RecipesMenuGuideAdapter(getActivity());
        recipesListView.setAdapter(recipesListAdapter);
        recipesListView.setOnItemClickListener(this);

        // If recipes were passed in the arguments, pass them onto the view and it will populate
        if (getArguments().containsKey(RECIPE_PAGE_FRAGMENT_RECIPES)) {
            // Recipes passed in the arguments are applied first. For non-starred pages they are
            // replaced below if the parent already has data.
            setApiRecipies((ArrayList<ApiRecipeSimple>) getArguments().getSerializable(RECIPE_PAGE_FRAGMENT_RECIPES));
        }

        // A display mode set before the views existed is only stored. It takes effect here.
        updateViewSwitcherToMatchDisplayMode();

        // Non-starred pages load at once when the parent already has data. Otherwise they wait for
        // the "recipe-loaded" broadcast.
        if (pageFragmentType != RECIPE_PAGE_FRAGMENT_TYPE_STARRED && RecipesFragment.recipiesFromAPI.size() > 0) {
            loadDataFromParentFragement();
        }
        recipesListAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(starredChangedReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(apiDataLoadedReciver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (pageFragmentType == RECIPE_PAGE_FRAGMENT_TYPE_STARRED) {
            loadStarredRecipes();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes mRecipesAPI for both grid and list clicks, so both adapters must show
        // items in mRecipesAPI order. The sentinel is always last.
        if (mRecipesAPI.get(position).isOtherRecipeSentinel())
        {
            Intent j = new Intent(getActivity(), RecipeUserRecipeActivity.class);
            j.putExtra("userRecipeTimeslot", mType);
            startActivityForResult(j, 100);
        }
        else
        {
            Intent i = new Intent(getActivity(), RecipeDetailActivity.class);
            i.putExtra("API_RECIPE", mRecipesAPI.get(position));
            // Only SELECT and SHOWS_OTHER pages start the detail screen for a result (request code
            // 100, the same as the sentinel path). Others just open it.
            if (pageFragmentType == RECIPE_PAGE_FRAGMENT_TYPE_SELECT || pageFragmentType == RECIPE_PAGE_FRAGMENT_TYPE_SHOWS_OTHER)
            {
                i.putExtra("enableSelectionMode", true);
                startActivityForResult(i, 100);
            }
            else
            {
                startActivity(i);
            }
        }
    }

    /**
     * Get the display mode of the recipes list
     *
     * @return the value associated with the list display mode: grid or list
     */
    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Updates the UI properties to reflect the new value of the display mode.
     *
     * @param displayMode  The new integer value associate with grid or list display modes.
     */
    public void setDisplayMode(int displayMode) {
        // Save the assigned value then refresh the UI
        this.displayMode = displayMode;
        // Before onCreateView the views are null, so the value is only kept and is applied in
        // onActivityCreated.
        if(mRecipeGrid != null && recipesListView != null) {
            updateViewSwitcherToMatchDisplayMode();
        }
    }

    private void updateViewSwitcherToMatchDisplayMode()
    {
        if (displayMode == RECIPE_PAGE_FRAGMENT_DISPLAY_MODE_GRID)
        {
            mRecipeGrid.setVisibility(View.VISIBLE);
            recipesListView.setVisibility(View.GONE);
        }
        else
        {
            mRecipeGrid.setVisibility(View.GONE);
            recipesListView.setVisibility(View.VISIBLE);

        }
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    /**
     * Nothing is reloaded here. The adapters are only told to redraw from their current data.
     */
    public void loadStarredRecipes()
    {
        recipesListAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    public void loadDataFromParentFragement(){
        System.out.println("loadDataFromParentFragement and type is " + getType());
        // A null entry for this type is accepted. setApiRecipies treats it as empty, leaving only
        // the sentinel when that is enabled.
        ArrayList<ApiRecipeSimple> arrayOfRecipie = RecipesFragment.recipiesFromAPI.get(getType());
        setApiRecipies(arrayOfRecipie);
    }

    /**
     * Set the API recipes to display into the views.
     *
     * @param testRecipes A list of ApiRecipeSimple
     */
    public void setApiRecipies(ArrayList<ApiRecipeSimple> testRecipes) {
        // The list is cleared and refilled rather than replaced, because gridAdapter was built
        // holding this same instance. For example, 5 recipes on a "show other" page give 6 items,
        // with the sentinel at index 5.
        mRecipesAPI.clear();
        if (testRecipes != null) {
            mRecipesAPI.addAll(testRecipes);
        }

        // For other, append an "Other" recipe sentinel.
        if (mShouldShowOtherRecipe){
            mRecipesAPI.add(new ApiRecipeSimple(true));
        }

        // Update the data into the views
        recipesListAdapter.setApiFlatRecipes(mRecipesAPI);
        recipesListAdapter.notifyDataSetChanged();

        gridAdapter.setApiRecipes(mRecipesAPI);
        gridAdapter.notifyDataSetChanged();

        // The spinner hides even when the result is empty.
        linlaHeaderProgress.setVisibility(View.GONE);

    }

    public void refreshLanguageContent()
    {
        gridAdapter.notifyDataSetChanged();
        recipesListAdapter.notifyDataSetChanged();
    }
}
