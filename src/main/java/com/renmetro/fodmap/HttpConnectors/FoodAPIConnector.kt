/*
 * Fetches foods in three ways: pages from a URL the caller gives, pages of the new-foods list, and
 * a bulk lookup by id. The paginated calls go through the inherited apiController and pass the
 * JSON object to the base class parsers, so the handler gets their map or null. The bulk lookup
 * instead builds its own Volley POST request and takes its auth headers from the shared service.
 * It puts the request on the application's request queue and parses the response itself.
 */
package com.renmetro.fodmap.HttpConnectors

import app.endpoint.EndpointUrlBuilder
import app.endpoint.FoodBulkLookupEndpoint
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.Keys.Keys
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Food
import network.ManufacturerListType
import org.json.JSONArray
import org.json.JSONObject

class FoodAPIConnector: BaseAPIConnector() {
    /**
     * urlString is used as given, so it must already hold any page parameters, and its response
     * must have the shape decryptFoodListPagination reads.
     */
    fun getFoodListPaginated(urlString: String, completionHandler: (HashMap<String, Any>?) -> Unit) {
        this.apiController.getObjectResopnse(urlString) {containerObject: JSONObject? ->
            if (containerObject != null) {
                val foodList = this.decryptFoodListPagination(containerObject)
                completionHandler(foodList)
            } else {
                completionHandler(null)
            }
        }
    }

    /**
     * Passes the caller's manufacturer through, so every certified food on the page is tied to
     * that one object.
     */
    fun getFoodListCertifiedManufacturerPaginated(urlString: String, certifiedManufacturer: CertifiedManufacturer, completionHandler: (HashMap<String, Any>?) -> Unit) {
        this.apiController.getObjectResopnse(urlString) {containerObject: JSONObject? ->
            if (containerObject != null) {
                val foodList = this.decryptFoodListCertifiedManufacturerPagination(containerObject, certifiedManufacturer)
                completionHandler(foodList)
            } else {
                completionHandler(null)
            }
        }
    }

    fun getNewFoodList(pageNumber: Int = 0, completionHandler: (HashMap<String, Any>?) -> Unit) {
        // For pageNumber 2 the path ends in food/list_of_new_foods/pageno/2/itemsperpage/ followed
        // by Keys.itemsPerPage; when no page is given it is 0.
        val URLString = AppConfig.instance.baseURLWithLanguage + "food/list_of_new_foods/" + "pageno/" + pageNumber.toString() + "/itemsperpage/" + Keys.itemsPerPage
        this.apiController.getObjectResopnse(URLString) {containerObject: JSONObject? ->
            if (containerObject != null) {
                val foodList = this.decryptFoodListPagination(containerObject)
                completionHandler(foodList)
            } else {
                completionHandler(null)
            }
        }
    }

    /**
     * Fetches the current data of these foods (POST {"ids": [...]}) and stores it over the saved
     * copies. The handler gets the foods, or null when the request fails.
     */
    fun getFoodBulkLookup(foodIds: List<String>, completionHandler: (ArrayList<Food>?) -> Unit) {
        val url = EndpointUrlBuilder.buildUrl(FoodBulkLookupEndpoint(foodIds))
        // For ids ["a","b"] the body is {"ids":["a","b"]}.
        val body = JSONObject().put("ids", JSONArray(foodIds))
        val request = object : JsonObjectRequest(Request.Method.POST, url, body,
            Response.Listener<JSONObject> { response ->
                val gson = Gson()
                val foods = gson.fromJson<ArrayList<Food>>(
                    response.getJSONArray(Keys.food).toString(),
                    object : TypeToken<ArrayList<Food>>() {}.type
                )
                // The same uuid-to-manufacturer index as in the base parser, built with
                // associateBy, so a repeated uuid keeps the last manufacturer.
                val manufacturers = gson.fromJson<ArrayList<CertifiedManufacturer>>(
                    response.getJSONArray(Keys.certified_manufacturers).toString(),
                    ManufacturerListType().type
                ).associateBy { it.uuid }
                for (food in foods) {
                    if (food.isCertified) food.certifiedManufacturer = manufacturers[food.certified_uuid]
                    food.updateFood()
                }
                completionHandler(foods)
            },
            Response.ErrorListener { completionHandler(null) }) {

            // Basic auth comes from the same ServiceVolley instance that backs apiController.
            override fun getHeaders(): Map<String, String> = service.createBasicAuthHeader()
        }
        // Nothing is sent until the request joins the queue; the handler then runs from Volley's
        // success or error listener.
        FODMAP.instance.addToRequestQueue(request)
    }
}
