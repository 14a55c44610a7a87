/*
 * Fills a horizontal strip of related-recipe cells, built from either a model Recipe's related
 * recipes or a list of API simple recipes. Each cell opens that recipe's detail screen when
 * tapped. Cells are added only while relatedRecipeViews is empty. So only the first of setRecipe
 * or setRecipeList to run with recipes builds the strip, and later calls just store their
 * argument. The "view all" link opens the timeslot screen for the recipe detail set through
 * setTheRecipeDetail, which must be set before that link is tapped.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiRecipeDetail;
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple;
import com.renmetro.fodmap.Fragments.RecipesFragment;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.R;
import com.renmetro.fodmap.RecipeDetailActivity;
import com.renmetro.fodmap.RecipeTimeslotActivity;

import java.util.ArrayList;
import java.util.List;

public class RecipeDetailListRelatedRecipesRowView extends RelativeLayout {

    private final String LOG_TAG = getClass().getName();

    private Recipe recipe;
    private ApiRecipeDetail theRecipeDetail;
    private List<ApiRecipeSimple> recipeList;
    private TextView viewAllTextView;
    private LinearLayout relatedContentContainer;
    /**
     * Tracks every cell added to the container; while it holds any cell, both setters skip
     * rebuilding.
     */
    private ArrayList<View> relatedRecipeViews = new ArrayList<>();
    private Context context;

    public RecipeDetailListRelatedRecipesRowView(Context context) {
        super(context);

        this.context = context;
        initializeView();
    }

    /**
     * Initializes the main UI view
     */
    private void initializeView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recipe_detail_list_related_recipes_row, this);

        viewAllTextView = findViewById(R.id.recipeDetailRelatedViewAllButton);
        viewAllTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RecipeTimeslotActivity.class);
                // Reads the detail through its getter at tap time, so it uses whatever
                // setTheRecipeDetail stored last; a type missing from RECIPE_REFERENCE_ARRAY is
                // sent as -1.
                int typeOfTimeSlot = RecipesFragment.RECIPE_REFERENCE_ARRAY.indexOf(getTheRecipeDetail().getType());
                intent.putExtra("selectedTimeslot", typeOfTimeSlot);
                context.startActivity(intent);
            }
        });

        relatedContentContainer = findViewById(R.id.recipeDetailRelatedRecipesRowContentContainer);
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public void setRecipe(Recipe recipe) {
        // The recipe is stored on every call, even when the cells below are not rebuilt.
        this.recipe = recipe;

        // this cell is only drawn once, when it is empty. It should contain all the recipes
        // to avoid wasting resources (CPU, network and Images)

        if (relatedRecipeViews.size() == 0) {

            // add related recipes to the container

            ArrayList<Recipe> relatedRecipes = recipe.getRelatedRecipes();

            // One RecipeCell per related recipe, appended in list order; an empty list adds
            // nothing, and a later call may then still build the strip.
            for (int i = 0; i < relatedRecipes.size(); i++) {
                // create a new cell
                RecipeCell cellForRelatedRecipe = new RecipeCell(context);

                // only add a single recipe to each cell
                Recipe relatedRecipe = relatedRecipes.get(i);
                cellForRelatedRecipe.setRecipe(relatedRecipe);

                // A final copy is needed so that each click listener keeps its own recipe for this
                // iteration.
                final Recipe finalRelatedRecipe = relatedRecipe;
                cellForRelatedRecipe.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RecipeDetailActivity.class);
                        // Model recipes are passed to the detail screen by id under "recipeID".
                        intent.putExtra("recipeID", finalRelatedRecipe.getId());
                        context.startActivity(intent);
                    }
                });

                relatedContentContainer.addView(cellForRelatedRecipe);

                // Recording the cell is what makes the size check fail on later calls, so the
                // strip is built only once.
                relatedRecipeViews.add(cellForRelatedRecipe);
            }
        }
    }

    public List<ApiRecipeSimple> getRecipeList() {
        return recipeList;
    }

    public void setRecipeList(List<ApiRecipeSimple> recipeList) {
        // Stored on every call, though cells are created only if nothing has been added yet,
        // including cells from setRecipe.
        this.recipeList = recipeList;

        // this cell is only drawn once, when it is empty. It should contain all the recipes
        // to avoid wasting resources (CPU, network and Images)

        if (relatedRecipeViews.size() == 0) {

            // add related recipes to the container
            for (int i = 0; i < recipeList.size(); i++) {
                // create a new cell
                RecipeCell cellForRelatedRecipe = new RecipeCell(context);

                // only add a single recipe to each cell
                ApiRecipeSimple relatedRecipe = recipeList.get(i);
                // Fills the cell from the API summary rather than a model recipe.
                cellForRelatedRecipe.setRecipeSimple(relatedRecipe);

                final ApiRecipeSimple finalRelatedRecipe = relatedRecipe;
                cellForRelatedRecipe.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RecipeDetailActivity.class);
                        // API recipes are passed whole under "API_RECIPE" instead of by id, unlike
                        // the model path above.
                        intent.putExtra("API_RECIPE", finalRelatedRecipe);
                        context.startActivity(intent);
                    }
                });

                relatedContentContainer.addView(cellForRelatedRecipe);

                // Counts toward the same list as the model path, so once either setter has added
                // cells the other adds none.
                relatedRecipeViews.add(cellForRelatedRecipe);
            }
        }
    }

    public ApiRecipeDetail getTheRecipeDetail() {
        return theRecipeDetail;
    }

    public void setTheRecipeDetail(ApiRecipeDetail theRecipeDetail) {
        // Only stores the detail; nothing is redrawn, since the "view all" listener reads it when
        // tapped.
        this.theRecipeDetail = theRecipeDetail;
    }
}
