/*
 * Renders the row that tells how many ingredients a recipe has. The count can come from either a
 * model Recipe or an API recipe detail. Each setter picks the singular string template when there
 * is exactly one ingredient and the plural template otherwise. It then formats that template with
 * the ingredient count.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiRecipeDetail;
import com.renmetro.fodmap.Models.Recipe;
import com.renmetro.fodmap.R;

public class RecipeDetailListIngredientExpandRowView extends RelativeLayout {

    private Recipe recipe;
    private ApiRecipeDetail theRecipeDetail;
    private TextView expandTextView;
    private Context context;

    public RecipeDetailListIngredientExpandRowView(Context context) {
        super(context);

        this.context = context;
        initializeView();
    }

    /**
     * Initializes the main UI view
     */
    private void initializeView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recipe_detail_list_ingredients_expand_row, this);

        expandTextView = findViewById(R.id.recipeDetailIngredientExpandTextView);
    }

    public Recipe getRecipe() {
        return recipe;
    }

    /**
     * The template must accept one integer argument, since the ingredient count is formatted into
     * it.
     */
    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
        String expandTemplateText;

        // Only a count of exactly one uses the singular template; zero and everything above it use
        // the plural one, so 5 ingredients give the plural text formatted with 5.
        if (recipe.getIngredients().size() == 1) {
            expandTemplateText = context.getResources().getString(R.string.recipeDetailIngredientExpandRowSingularTemplate);
        }
        else {
            expandTemplateText = context.getResources().getString(R.string.recipeDetailIngredientExpandRowTemplate);
        }

        this.expandTextView.setText(String.format(expandTemplateText, this.recipe.getIngredients().size()));
    }

    /**
     * Mirrors setRecipe for API data, with the same singular and plural rule, but it stores the
     * object in a separate field and leaves recipe untouched.
     */
    public void setApiRecipeDetail(ApiRecipeDetail recipe) {
        this.theRecipeDetail = recipe;
        String expandTemplateText;

        if (theRecipeDetail.getIngredients().size() == 1) {
            expandTemplateText = context.getResources().getString(R.string.recipeDetailIngredientExpandRowSingularTemplate);
        }
        else {
            expandTemplateText = context.getResources().getString(R.string.recipeDetailIngredientExpandRowTemplate);
        }

        this.expandTextView.setText(String.format(expandTemplateText, theRecipeDetail.getIngredients().size()));
    }
}
