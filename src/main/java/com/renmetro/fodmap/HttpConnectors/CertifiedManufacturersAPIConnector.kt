/*
 * Fetches the certified manufacturer list from the language-specific base URL through the
 * inherited apiController and maps the returned JSON array to CertifiedManufacturer objects with
 * Gson. The handler gets null when no array comes back, and otherwise the parsed list with nothing
 * added.
 */
package com.renmetro.fodmap.HttpConnectors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.models.CertifiedManufacturer
import org.json.JSONArray

class CertifiedManufacturersAPIConnector: BaseAPIConnector() {
    fun getCertifiedManufacturersList(completionHandler: (ArrayList<CertifiedManufacturer>?) -> Unit) {
        val URLString = AppConfig.instance.baseURLWithLanguage + "companylist.json"
        this.apiController.getArrayResopnse(URLString) {responseDecrypted: JSONArray? ->
            if (responseDecrypted != null) {
                val gson = Gson()
                val certifiedManufacturerList = gson.fromJson<ArrayList<CertifiedManufacturer>>(
                    responseDecrypted.toString(),
                    object : TypeToken<ArrayList<CertifiedManufacturer>>() {}.type
                )
                completionHandler(certifiedManufacturerList)
            } else {
                completionHandler(null)
            }
        }
    }
}
