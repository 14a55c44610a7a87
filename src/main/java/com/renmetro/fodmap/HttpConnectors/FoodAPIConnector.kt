package com.renmetro.fodmap.HttpConnectors

import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.Keys.Keys
import com.renmetro.fodmap.models.CertifiedManufacturer
import org.json.JSONObject

class FoodAPIConnector: BaseAPIConnector() {
    /**
     * urlString is a complete URL from the caller. The response must carry food,
     * certified_manufacturers and all paging fields.
     */
    fun getFoodListPaginated(urlString: String, completionHandler: (HashMap<String, Any>?) -> Unit) {
        this.apiController.getObjectResopnse(urlString) {containerObject: JSONObject? ->
            if (containerObject != null) {
                // Decoding runs inside the callback, so a malformed body throws there instead of
                // reaching the handler as null.
                val foodList = this.decryptFoodListPagination(containerObject)
                completionHandler(foodList)
            } else {
                completionHandler(null)
            }
        }
    }

    /**
     * This endpoint's response needs food and paging fields, but no manufacturer array.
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

    /**
     * pageNumber defaults to 0. With 2 the path ends
     * "food/list_of_new_foods/pageno/2/itemsperpage/" followed by Keys.itemsPerPage.
     */
    fun getNewFoodList(pageNumber: Int = 0, completionHandler: (HashMap<String, Any>?) -> Unit) {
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
}
