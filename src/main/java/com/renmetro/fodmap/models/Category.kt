/*
 * Holds a food category deserialized by Gson and stored by Realm, and builds its food-list and
 * image URLs by wrapping its id in endpoint objects passed to EndpointUrlBuilder.
 */
package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import app.endpoint.CategoryImageEndpoint
import app.endpoint.EndpointUrlBuilder
import app.endpoint.FoodListEndpoint
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

class Category : Serializable, RealmObject {

    constructor() : super()

    @SerializedName("id")
    var id: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("description")
    var description: String = ""

    var isNewFoods: Boolean = false

    fun getBaseFoodListURL(): String {
        // Builds the page-0 URL and keeps the text before "/pageno/"; if that marker is absent,
        // substringBefore returns the whole URL unchanged.
        val fullUrl = getFoodListURL()
        // Remove the page number portion to get the base URL
        return fullUrl.substringBefore("/pageno/")
    }

    fun getFoodListEndpoint(page: Int = 0): FoodListEndpoint {
        return FoodListEndpoint(id, page)
    }

    fun getFoodListURL(pageNumber: Int = 0): String {
        return EndpointUrlBuilder.buildUrl(getFoodListEndpoint(pageNumber))
    }

    fun getImageEndpoint(): CategoryImageEndpoint {
        // Image quality is read from the shared AppConfig instance on every call, so the URL
        // follows the current setting.
        return CategoryImageEndpoint(id, AppConfig.instance.imageQuality)
    }

    fun getImageURL(): String {
        return EndpointUrlBuilder.buildUrl(getImageEndpoint())
    }

    fun getStrippedName(): String {
        return AppConfig.instance.stripHtml(name)
    }
}
