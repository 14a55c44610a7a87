/*
 * Gson model of a recipe sub-category, read from the JSON keys name and id. The title is
 * HTML-stripped on each read.
 */
package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import java.io.Serializable

class RecipeSubCategory : Serializable {
    @SerializedName(value = "name")
    var title: String = ""
        get() = AppConfig.instance.stripHtml(field)

    @SerializedName(value = "id")
    var id: String = ""
}
