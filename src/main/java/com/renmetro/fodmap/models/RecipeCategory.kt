/*
 * Holds a recipe category read from JSON by Gson and derives what screens need from its uuid: the
 * category image path, and the recipe list address that goes through RecipeListEndpoint and
 * EndpointUrlBuilder.
 */
package com.renmetro.fodmap.models

import app.endpoint.EndpointUrlBuilder
import app.endpoint.RecipeListEndpoint
import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import markers.GetterMarker
import java.io.Serializable

class RecipeCategory : Serializable {
    @SerializedName("uuid")
    var uuid: String = ""

    /**
     * Stripped on every read, while the stored value keeps any markup.
     */
    @SerializedName("title")
    var title: String = ""
        get() = AppConfig.instance.stripHtml(field)

    val imageURL: String
        get() {
            return AppConfig.instance
                .baseURL + "recipe_version_two/forType/" + AppConfig
                .instance.imageQuality + "/recipe_category_id/" + uuid
        }

    @get:GetterMarker
    val listURl: String
        get() = EndpointUrlBuilder.buildUrl(this.recipeListEndpoint)

    val recipeListEndpoint: RecipeListEndpoint
        get() = RecipeListEndpoint(this.uuid)
}
