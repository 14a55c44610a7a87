/*
 * Loads the category list for the selected country and appends one extra, locally built category
 * for new foods. The request goes through the inherited apiController. A null array reaches the
 * handler as null; otherwise Gson maps the array to Category objects.
 */
package com.renmetro.fodmap.HttpConnectors

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.R
import com.renmetro.fodmap.models.Category
import org.json.JSONArray

class CategoryAPIConnector: BaseAPIConnector() {
    fun getCategoryList(context: Context?, completionHandler: (ArrayList<Category>?) -> Unit) {
        val URLString = AppConfig.instance.baseURLWithSelectedCountry + "categories-list.json"
        this.apiController.getArrayResopnse(URLString) {responseDecrypted: JSONArray? ->
            if (responseDecrypted != null) {
                val gson = Gson()
                val categoryList = gson.fromJson<ArrayList<Category>>(
                    responseDecrypted.toString(),
                    object : TypeToken<ArrayList<Category>>() {}.type
                )
                // The added entry has isNewFoods set and takes its name and description from
                // string resources. It is added last, so it follows all categories from the
                // server.
                var newFoodCategory = Category()
                newFoodCategory.name = context!!.getString(R.string.guide_new_foods)
                newFoodCategory.description = context!!.getString(R.string.guide_new_food_desc)
                newFoodCategory.isNewFoods = true
                categoryList.add(newFoodCategory)
                completionHandler(categoryList)
            } else {
                completionHandler(null)
            }
        }
    }
}
