/*
 * Wraps one ShoppingItem together with optional food, recipe and recipe-ingredient API objects,
 * and derives display text from the wrapped item. Both text getters pass stored item text through
 * FODMAP.decodeString before returning it, while getThumbImage returns the image URL unchanged.
 * The shopping item reference must be set before any of the three display getters is called, since
 * each one reads it without a null check.
 */
package com.renmetro.fodmap.ApiModels;

import com.renmetro.fodmap.FODMAP;
import com.renmetro.fodmap.Models.ShoppingItem;

public class ApiShoppingItemsHolder {
    private ShoppingItem theshoppingItemReference;
    private ApiFood theFood;
    private ApiRecipeDetail theRecipie;
    private ApiRecipeHintsStepsIngredients theIngridient;

    public String getDisplayName() {
        return FODMAP.decodeString(theshoppingItemReference.getItemInfo());
    }

    public String getThumbImage() {
       return theshoppingItemReference.getImageUrl();
    }

    public String getHeaderDisplay() {

        
        // Items whose type equals ApiRecipeDetail.SHOPPING_ITEM_TYPE take their header from the
        // parent text, so items with the same parent text share a header; every other type uses
        // its own item text, which makes header and display name identical.
        return (getTheshoppingItemReference().getType() == ApiRecipeDetail.SHOPPING_ITEM_TYPE) ? FODMAP.decodeString(theshoppingItemReference.getParentInfo()) : FODMAP.decodeString(theshoppingItemReference.getItemInfo());
    }

    public ShoppingItem getTheshoppingItemReference() {
        return theshoppingItemReference;
    }

    public void setTheshoppingItemReference(ShoppingItem theshoppingItemReference) {
        this.theshoppingItemReference = theshoppingItemReference;
    }

    public ApiFood getTheFood() {
        return theFood;
    }

    public void setTheFood(ApiFood theFood) {
        this.theFood = theFood;
    }

    public ApiRecipeDetail getTheRecipie() {
        return theRecipie;
    }

    public void setTheRecipie(ApiRecipeDetail theRecipie) {
        this.theRecipie = theRecipie;
    }

    public ApiRecipeHintsStepsIngredients getTheIngridient() {
        return theIngridient;
    }

    public void setTheIngridient(ApiRecipeHintsStepsIngredients theIngridient) {
        this.theIngridient = theIngridient;
    }
}
