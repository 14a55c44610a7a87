/*
 * Holds a user recipe's title, description and integer type, built either from a database cursor
 * row or from caller values. getHashKey gives a string key derived from the id.
 */
package com.renmetro.fodmap.Models;

import android.database.Cursor;

public class UserRecipe  {

    private String recipeDescription;
    private String title;
    private long _id;
    private int type;

    /**
     * Column order must be 0 id, 1 description, 2 title, 3 type.
     */
    public UserRecipe(Cursor cursor) {
        _id = cursor.getLong(0);
        recipeDescription = cursor.getString(1);
        title = cursor.getString(2);
        type = cursor.getInt(3);
    }

    /**
     * The id stays 0 until setId is called.
     */
    public UserRecipe(String recipeTitle, String recipeDescription, int type) {
        this.title = recipeTitle;
        this.recipeDescription = recipeDescription;
        this.type = type;
    }

    public String getRecipeDescription() {
        return recipeDescription;
    }

    public void setRecipeDescription(String recipeDescription) {
        this.recipeDescription = recipeDescription;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return _id;
    }

    public void setId(long _id) {
        this._id = _id;
    }

    /**
     * The second part is always 0, so id 42 gives "42-0" and every unsaved recipe shares "0-0".
     */
    public String getHashKey() {
        return String.format("%d-%d", this.getId(), 0);
    }


}
