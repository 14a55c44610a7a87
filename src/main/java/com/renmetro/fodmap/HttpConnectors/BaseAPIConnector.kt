/*
 * Turns paginated food responses into plain maps and wires a Volley-backed service into the
 * APIController that subclasses use for requests. Both parsing methods read the food array and
 * page counters from a JSON object. They convert the array to Food objects with Gson, attach a
 * CertifiedManufacturer to certified foods, call updateFood on each food and return a HashMap
 * keyed by Keys constants. They differ only in where the manufacturer comes from: a lookup built
 * from the response's own manufacturer array, or one object given by the caller.
 */
package com.renmetro.fodmap.HttpConnectors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.APIController.APIController
import com.renmetro.fodmap.APIController.ServiceInterface
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.Keys.Keys
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Food
import org.json.JSONObject

open class BaseAPIConnector {
    lateinit var apiController: APIController
    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * textual order, so service is set before init hands it to APIController.
     */
    var service = ServiceVolley()

    init {
        this.apiController = APIController(this.service as ServiceInterface)
    }

    /**
     * The response must carry all five keys, since getJSONArray and getInt throw JSONException
     * when one is missing. The returned map holds boxed Ints and an ArrayList<Food>, so callers
     * cast by key, and the manufacturer list itself is not returned.
     */
    fun decryptFoodListPagination(response: JSONObject): HashMap<String, Any> {
        val gson = Gson()

        val foodListJSONObject = response.getJSONArray(Keys.food)
        val certifiedManufacturerListJSONObject = response.getJSONArray(Keys.certified_manufacturers)
        val totalPages = response.getInt(Keys.totalPages)
        val totalItems = response.getInt(Keys.totalItems)
        val pageNumber = response.getInt(Keys.pageNumber)

        val foodList = gson.fromJson<ArrayList<Food>>(
            foodListJSONObject.toString(),
            object : TypeToken<ArrayList<Food>>() {}.type
        )
        val certifiedManufacturerList = gson.fromJson<ArrayList<CertifiedManufacturer>>(
            certifiedManufacturerListJSONObject.toString(),
            object : TypeToken<ArrayList<CertifiedManufacturer>>() {}.type
        )
        // Indexed by uuid so each food's certified_uuid resolves in one lookup; if two
        // manufacturers share a uuid, the later one in the array wins.
        val certifiedManufacturerMap = HashMap<String, CertifiedManufacturer>()
        for (manufacturer in certifiedManufacturerList) {
            certifiedManufacturerMap[manufacturer.uuid] = manufacturer
        }
        val finalFoodList = ArrayList<Food>()
        for (food in foodList) {
            if (food.isCertified) {
                // A certified food whose certified_uuid matches no manufacturer gets null here.
                food.certifiedManufacturer = certifiedManufacturerMap[food.certified_uuid]
            }
            // Runs for every food, certified or not, and only after the manufacturer has been
            // assigned.
            food.updateFood()
            finalFoodList.add(food)
        }

        val finalResponse = HashMap<String, Any>()
        finalResponse[Keys.totalPages] = totalPages
        finalResponse[Keys.totalItems] = totalItems
        finalResponse[Keys.pageNumber] = pageNumber
        finalResponse[Keys.food] = finalFoodList

        return finalResponse
    }

    /**
     * For pages already scoped to one manufacturer: the response needs no manufacturer array, and
     * the given object is attached to every certified food without checking certified_uuid.
     */
    fun decryptFoodListCertifiedManufacturerPagination(response: JSONObject, certifiedManufacturer: CertifiedManufacturer): HashMap<String, Any> {
        val gson = Gson()

        val foodListJSONObject = response.getJSONArray(Keys.food)
        val totalPages = response.getInt(Keys.totalPages)
        val totalItems = response.getInt(Keys.totalItems)
        val pageNumber = response.getInt(Keys.pageNumber)

        val foodList = gson.fromJson<ArrayList<Food>>(
            foodListJSONObject.toString(),
            object : TypeToken<ArrayList<Food>>() {}.type
        )
        val finalFoodList = ArrayList<Food>()
        for (food in foodList) {
            if (food.isCertified) {
                food.certifiedManufacturer = certifiedManufacturer
            }
            food.updateFood()
            finalFoodList.add(food)
        }

        val finalResponse = HashMap<String, Any>()
        finalResponse[Keys.totalPages] = totalPages
        finalResponse[Keys.totalItems] = totalItems
        finalResponse[Keys.pageNumber] = pageNumber
        finalResponse[Keys.food] = finalFoodList

        return finalResponse
    }
}
