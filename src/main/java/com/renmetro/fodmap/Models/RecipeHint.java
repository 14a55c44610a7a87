/*
 * Holds one hint belonging to a recipe, filled from a database cursor by reflection. Each column
 * name is lower-cased to find its field, after PK and RECIPEIDENTIFIER are renamed to id and
 * recipe. The id, NUMBER and recipe columns are parsed as ints and the rest stored as strings. A
 * column without a matching field, or with an unparsable value, is logged and skipped, leaving
 * that field at its default.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Locale;

public class RecipeHint {
    private int id;
    private int recipe;
    private int number;
    private String text;
    
    public RecipeHint(Cursor c) {
        String fields[] = c.getColumnNames();

        for (int i=0; i < fields.length; i++) {
            // Declared outside the try so the log message can name the failing column.
            String fieldString = null;

            try {
                fieldString = fields[i];
                String fieldValue = c.getString(i);

                if (fieldString.equals("PK")) {
                    fieldString = "id";
                } else if (fieldString.equals("RECIPEIDENTIFIER")) {
                    fieldString = "recipe";
                }

                Field f = this.getClass().getDeclaredField(fieldString.toLowerCase(Locale.ENGLISH));
                f.setAccessible(true);
                if (fieldString.equals("id") || fieldString.equals("NUMBER") || fieldString.equals("recipe")) {
                    f.set(this, Integer.parseInt(fieldValue));
                } else {
                    f.set(this, fieldValue);
                }
            }catch(Exception e) {
                Log.e("RecipeHint", "Error when attempting to create recipe hint property " + fieldString);
            }
        }
    }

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
}
