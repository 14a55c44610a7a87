/*
 * Shows one ingredient line with an icon telling whether the ingredient is on the shopping list: a
 * remove icon if it is, an add icon if not. A model RecipeIngredient carries its own flag. An API
 * ingredient is looked up in the owning recipe detail by its number, which is why that setter also
 * takes the detail. The icon is set once per call and is not refreshed when the shopping list
 * changes later.
 */
package com.renmetro.fodmap.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetro.fodmap.ApiModels.ApiRecipeDetail;
import com.renmetro.fodmap.ApiModels.ApiRecipeHintsStepsIngredients;
import com.renmetro.fodmap.Models.RecipeIngredient;
import com.renmetro.fodmap.R;

public class RecipeDetailListIngredientRowView extends RelativeLayout {

    private RecipeIngredient ingredient;
    private ImageView addRemoveIconImageView;
    private TextView textView;
    private Context context;
    private ApiRecipeHintsStepsIngredients ingredientApi;

    private ApiRecipeDetail theRecipeDetail;

    /**
     * Initializes the main UI view
     */
    public RecipeDetailListIngredientRowView(Context context) {
        super(context);

        this.context = context;
        initializeView();
    }

    private void initializeView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.recipe_detail_list_ingredient_row, this);

        textView = findViewById(R.id.recipeDetailIngredientRowTextView);
        addRemoveIconImageView = findViewById(R.id.recipeDetailIngredientAddRemoveImageView);
    }

    public RecipeIngredient getIngredient() {
        return ingredient;
    }

    /**
     * Set which ingredient to use for this row
     * @param ingredient Ingredient to use
     */
    public void setIngredient(RecipeIngredient ingredient) {
        this.ingredient = ingredient;

        this.textView.setText(ingredient.getText());

        // Shows a remove icon when the ingredient is already listed and an add icon when it is
        // not.
        if (ingredient.isOnShoppingList()) {
            addRemoveIconImageView.setImageResource(R.drawable.recipe_detail_ingredient_remove_icon);
        }
        else {
            addRemoveIconImageView.setImageResource(R.drawable.recipe_detail_ingredient_add_icon);
        }
    }

    /**
     * Set which ingredient to use for this row (using a stored index value)
     * @param ingredient Chosen ingredient
     * @param theRecipeDetail Associated recipe details
     */
    public void setIngredientApi(ApiRecipeHintsStepsIngredients ingredient, ApiRecipeDetail theRecipeDetail) {
        // Both the ingredient and its recipe detail are kept, since shopping-list membership is
        // stored on the detail rather than on the ingredient.
        this.ingredientApi = ingredient;
        this.theRecipeDetail = theRecipeDetail;

        this.textView.setText(ingredientApi.getText());
        addRemoveIconImageView.setImageResource(R.drawable.recipe_detail_ingredient_remove_icon);

        // Ingredient numbers start at 1 and the lookup index at 0, so ingredient 3 is checked at
        // index 2; any non-null result counts as on the list.
        if (theRecipeDetail.isIngridientOnShoppingList(ingredient.getNumber()-1) !=null) {
            addRemoveIconImageView.setImageResource(R.drawable.recipe_detail_ingredient_remove_icon);
        }
        else {
            addRemoveIconImageView.setImageResource(R.drawable.recipe_detail_ingredient_add_icon);
        }
    }
}
