/*
 * Holds a country's code and display name, read by Gson from "code" and "name" and stored by
 * Realm, and builds its food-list and flag-image URLs from AppConfig and the code.
 */
package com.renmetro.fodmap.models

import com.google.gson.annotations.SerializedName
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.Keys.Keys
import io.realm.kotlin.types.RealmObject
import java.io.Serializable

open class Country : RealmObject, Serializable {

    @SerializedName("code")
    var code: String = ""

    @SerializedName("name")
    var title: String = ""

    /**
     * Appends Keys.getPaginationString(pageNumber) to baseFoodListURL, with page 0 by default.
     */
    fun getFoodListURL(pageNumber: Int = 0): String {
        return baseFoodListURL + Keys.getPaginationString(pageNumber)
    }

    /**
     * Computed on every read, so a changed code or configured language shows up at once.
     */
    val baseFoodListURL: String
        get() {
            return AppConfig.instance.baseURLWithLanguage + "country-food-list/" + code
        }

    val flagImgURl: String
        get() {
            return AppConfig.instance.baseURL + "food/flag-image/" + code
        }

}
