package com.renmetro.fodmap.ApiModels;

import com.google.gson.annotations.SerializedName;
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper;
import com.renmetro.fodmap.Models.Recipe;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A recipe as the recipe lists give it. The "other recipe" sentinel stands for the user's own
 * recipe at the end of a list.
 */
public class ApiRecipeSimple implements Serializable {

    public static final ArrayList<Integer> RECIPE_TYPES = Recipe.RECIPE_TYPES;

    @SerializedName("recipe_id")
    private int recipe_id;

    @SerializedName("name")
    private String name;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("detail")
    private String detail;

    /** The timeslot the list gave this recipe under, e.g. "Breakfast". */
    private String type;

    private boolean otherRecipeSentinel;

    public ApiRecipeSimple(boolean otherRecipeSentinel) {
        this.otherRecipeSentinel = otherRecipeSentinel;
    }

    public boolean isOtherRecipeSentinel() {
        return otherRecipeSentinel;
    }

    public int getRecipe_id() {
        return recipe_id;
    }

    public String getName() {
        return name;
    }

    /** The path of the thumbnail below the site root. */
    public String getThumb() {
        return thumb;
    }

    /** The path of the recipe's detail answer below the API's address. */
    public String getDetail() {
        return detail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isStarred() {
        return FODMAPUserDatabaseHelper.getSharedHelper().getBookmarkForApiRecipe(recipe_id) != null;
    }
}
