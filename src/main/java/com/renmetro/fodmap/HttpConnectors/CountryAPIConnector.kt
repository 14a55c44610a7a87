/*
 * Fetches the country list from the language-specific base URL through the inherited apiController
 * and converts the JSON array to Country objects with Gson, passing null to the handler when no
 * array comes back.
 */
package com.renmetro.fodmap.HttpConnectors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.Country
import org.json.JSONArray

class CountryAPIConnector: BaseAPIConnector() {
    fun getCountryList(completionHandler: (ArrayList<Country>?) -> Unit) {
        val URLString = AppConfig.instance.baseURLWithLanguage + "country-list.json"
        this.apiController.getArrayResopnse(URLString) {responseDecrypted: JSONArray? ->
            if (responseDecrypted != null) {
                val gson = Gson()
                val countryList = gson.fromJson<ArrayList<Country>>(
                    responseDecrypted.toString(),
                    object : TypeToken<ArrayList<Country>>() {}.type
                )
                completionHandler(countryList)
            } else {
                completionHandler(null)
            }
        }
    }
}
