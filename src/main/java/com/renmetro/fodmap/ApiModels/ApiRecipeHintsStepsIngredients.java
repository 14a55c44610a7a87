package com.renmetro.fodmap.ApiModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One numbered hint, step or ingredient of a recipe.
 */
public class ApiRecipeHintsStepsIngredients implements Serializable {

    @SerializedName("number")
    private int number;

    @SerializedName("text")
    private String text;

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }
}
