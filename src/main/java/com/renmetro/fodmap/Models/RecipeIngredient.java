/*
 * Builds a recipe ingredient from one database cursor row by matching each column to a same-named
 * field through reflection, and exposes the result read-only. getRecipeObject fetches the parent
 * recipe through the shared database helper using the stored recipe identifier.
 * toggleOnShoppingList branches on isOnShoppingList, which is true only when
 * getAssociatedShoppingItem returns an item. When an item exists it is deleted by id from the user
 * database; otherwise a confirmation toast is shown.
 */
package com.renmetro.fodmap.Models;

import android.content.Context;
import android.database.Cursor;
import android.text.format.Time;
import android.util.Log;
import android.widget.Toast;

import com.renmetro.fodmap.Helpers.FODMAPDatabaseHelper;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.R;

import java.lang.reflect.Field;
import java.util.Locale;

public class RecipeIngredient
{
    private int id;

    /**
     * Identifier of the owning recipe, filled from the RECIPEIDENTIFIER column and passed to the
     * helper by getRecipeObject.
     */
    private int recipe;

    private int number;

    private String text;

    public int getId() {
        return id;
    }

    public int getRecipe() {
        return recipe;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public RecipeIngredient(Cursor recipeIngredientCursor)
    {
        // Each column is handled on its own, so a column that fails is logged and skipped, the
        // remaining columns still load, and that field keeps its default.
        String[] propertyNames = recipeIngredientCursor.getColumnNames();

        for(int i = 0; i < propertyNames.length; i++) {

            String propertyName = null;
            try
            {
                propertyName = propertyNames[i];
                String propertyValue = recipeIngredientCursor.getString(i);
                if (propertyName.equals("PK")) {
                    propertyName = "id";
                } else if (propertyName.equals("RECIPEIDENTIFIER")) {
                    propertyName = "recipe";
                }

                // Lookup uses the lower-cased name, so column TEXT sets field text; the renames
                // above must run first because neither pk nor recipeidentifier is a field here.
                Field field = this.getClass().getDeclaredField(propertyName.toLowerCase(Locale.ENGLISH));
                field.setAccessible(true);
                // id and recipe are matched after renaming, but NUMBER is matched in its raw
                // upper-case form; these three are parsed as integers and every other column is
                // stored as a String.
                if (propertyName.equals("id") || propertyName.equals("NUMBER") || propertyName.equals("recipe"))
                {
                    field.set(this, Integer.parseInt(propertyValue));
                }
                else
                {
                    field.set(this, propertyValue);
                }
            }
            catch (Exception ex)
            {
                Log.e("RecipeIngredient","Error when attempting to create recipe ingredient property " + propertyName);
            }
        }
    }

    public Recipe getRecipeObject()
    {
        return FODMAPDatabaseHelper.getSharedHelper().getRecipeById(getRecipe());
    }

    public void toggleOnShoppingList(Context context)
    {
        if (isOnShoppingList())
        {
            ShoppingItem associatedItem = getAssociatedShoppingItem();
            FODMAPUserDatabaseHelper.getSharedHelper().deleteShoppingItem(associatedItem.getId());
        }
        else
        {
            Time timeNow = new Time();
            timeNow.setToNow();
            getRecipeObject();
            Toast.makeText(context, R.string.recipeIngredientAddedToShoppingListConfirmation, Toast.LENGTH_SHORT).show();
        }
    }

    public boolean isOnShoppingList() {
        return (getAssociatedShoppingItem() != null);
    }

    public ShoppingItem getAssociatedShoppingItem()
    {
        return null;
    }
}
