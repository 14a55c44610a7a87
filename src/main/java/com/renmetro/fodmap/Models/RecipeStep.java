/*
 * Builds a recipe step from one cursor row by mapping column names onto its fields through
 * reflection; after construction the step is read-only through its getters.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Locale;

public class RecipeStep
{
    private int id;

    private int recipe;

    /**
     * Position of the step within its recipe, parsed from the NUMBER column as an integer.
     */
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

    public RecipeStep(Cursor recipeStepCursor)
    {
        String[] propertyNames = recipeStepCursor.getColumnNames();

        // Renames PK to id and RECIPEIDENTIFIER to recipe, lower-cases the name to find the field,
        // parses id, NUMBER and recipe as integers and stores the rest as strings; a failing
        // column is logged by name and skipped.
        for(int i = 0; i < propertyNames.length; i++) {

            String propertyName = null;
            try
            {
                propertyName = propertyNames[i];
                String propertyValue = recipeStepCursor.getString(i);

                if (propertyName.equals("PK")) {
                    propertyName = "id";
                } else if (propertyName.equals("RECIPEIDENTIFIER")) {
                    propertyName = "recipe";
                }

                Field stepProperty = this.getClass().getDeclaredField(propertyName.toLowerCase(Locale.ENGLISH));
                stepProperty.setAccessible(true);
                if (propertyName.equals("id") || propertyName.equals("NUMBER") || propertyName.equals("recipe"))
                {
                    stepProperty.set(this, Integer.parseInt(propertyValue));
                }
                else
                {
                    stepProperty.set(this, propertyValue);
                }
            }
            catch (Exception ex)
            {
                Log.e("RecipeStep", "Error when attempting to create recipe step property " + propertyName);
            }
        }
    }
}
