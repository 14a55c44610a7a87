/*
 * Fetches recipe categories and recipe lists over HTTP and turns the JSON into Recipe models
 * linked to their certified manufacturers. Each fetch method hands a URL to apiController and, in
 * its callback, decodes the JSON with Gson (lists go through decryptRecipeList or
 * decryptRecipeSearchPagination) before calling the completion handler, which gets null when the
 * response is null. Both decoders first build a uuid-to-manufacturer map, then attach the matching
 * manufacturer to each recipe whose certified_uuid is non-empty and call updateRecipe on it. The
 * bulk lookup instead posts its own Volley request through the FODMAP request queue with a
 * basic-auth header.
 */
package com.renmetro.fodmap.HttpConnectors

import app.endpoint.EndpointUrlBuilder
import app.endpoint.RecipeBulkLookupEndpoint
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.Keys.Keys
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.RecipeCategory
import com.renmetro.fodmap.models.RecipeSubCategory
import org.json.JSONArray
import org.json.JSONObject

class RecipeAPIConnector : BaseAPIConnector() {

    /*
    * -> Get Recipe Categories
    * */
    public fun getCategoryList(completionHandler : (ArrayList<RecipeCategory>?)->Unit) {
        // The category list lives under the language-specific base URL.
        val urlString = AppConfig.instance.baseURLWithLanguage +  "recipe_version_two/recipe_categories" + ".json"
        apiController.getArrayResopnse(urlString) {
        response : JSONArray? ->
            var recipeCategories : ArrayList<RecipeCategory>? = null
            if(response != null) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds RecipeCategory objects rather than generic maps.
                recipeCategories = Gson().fromJson(response.toString(), object : TypeToken<ArrayList<RecipeCategory>>() {}.type)
            }
            completionHandler(recipeCategories)
        }
    }
    /*
* -> Get Recipe List
* */
    public fun getRecipeList(recipeCategory : RecipeCategory, completionHandler: (ArrayList<Any>?) -> Unit) {
        // Delegates to the URL overload using the category's own list URL.
        return getRecipeList(recipeCategory.listURl,completionHandler)
    }
    /*
    * -> Get Recipe List
    * */

     public fun getRecipeList(url: String, completionHandler: (ArrayList<Any>?) -> Unit) {
        apiController.getObjectResopnse(url) { json: JSONObject? ->
            var recipeList : ArrayList<Any>? = null
            if(json != null) {
                recipeList = decryptRecipeList(json)
            }
            completionHandler(recipeList)
        }
    }

    fun getRecipeListPaginated(urlString: String,completionHandler: (HashMap<String, Any>?) -> Unit) {
        apiController.getObjectResopnse(urlString) { json: JSONObject? ->
            var recipeList : HashMap<String, Any>? = null
            if(json != null) {
                recipeList = decryptRecipeSearchPagination(json)
            }
            completionHandler(recipeList)
        }
    }

    fun decryptRecipeSearchPagination(response: JSONObject): HashMap<String, Any>  {
        val gson = Gson()
        // getInt throws JSONException when a key is missing or not numeric, so the page counters
        // must be present in every response.
        val totalPages : Int = response.getInt(Keys.totalPages)
        val totalItems : Int = response.getInt(Keys.totalItems)
        val pageNumber : Int = response.getInt(Keys.pageNumber)

        val certifiedManufacturers : ArrayList<CertifiedManufacturer> = gson.fromJson(response.getJSONArray(Keys.certified_manufacturers).toString(), object : TypeToken<ArrayList<CertifiedManufacturer>>() {}.type)
        var certifiedManufacturerHashMap = HashMap<String,CertifiedManufacturer>()
        for (certifiedManufacturer in certifiedManufacturers) {
            // A duplicate uuid overwrites the earlier manufacturer, so the last one in the array
            // wins.
            certifiedManufacturerHashMap[certifiedManufacturer.uuid] = certifiedManufacturer
        }

        var recipes : ArrayList<Recipe> = gson.fromJson(response.getJSONArray(Keys.recipes).toString(), object : TypeToken<ArrayList<Recipe>>() {}.type)
        var recipeResponse : ArrayList<Recipe> = ArrayList<Recipe>()

        for (recipetemp in recipes) {
            if(recipetemp.certified_uuid.count() > 0) {
                // A uuid with no matching manufacturer leaves certifiedManufacturer null.
                recipetemp.certifiedManufacturer = certifiedManufacturerHashMap[recipetemp.certified_uuid]
            }
            recipetemp.updateRecipe()
            var tempRec = recipetemp
            recipeResponse.add(tempRec)
        }
        // Callers must cast the values back: the three counters are Int and the recipes entry is
        // ArrayList<Recipe>.
        val dataMap = HashMap<String, Any>()
        dataMap[Keys.totalPages] = totalPages
        dataMap[Keys.totalItems] = totalItems
        dataMap[Keys.pageNumber] = pageNumber
        dataMap[Keys.recipes] = recipeResponse

        return dataMap
    }

    /*
    * -> Decrypt recipe list API response
    * */
    public fun decryptRecipeList(response: JSONObject): ArrayList<Any> {
        val gson = Gson()
        val subCategories : ArrayList<RecipeSubCategory> = gson.fromJson(response.getJSONArray(Keys.subcategories).toString(), object : TypeToken<ArrayList<RecipeSubCategory>>() {}.type)
        val certifiedManufacturers : ArrayList<CertifiedManufacturer> = gson.fromJson(response.getJSONArray(Keys.certified_manufacturers).toString(), object : TypeToken<ArrayList<CertifiedManufacturer>>() {}.type)
        var certifiedManufacturerHashMap = HashMap<String,CertifiedManufacturer>()
        for (certifiedManufacturer in certifiedManufacturers) {
            certifiedManufacturerHashMap[certifiedManufacturer.uuid] = certifiedManufacturer
        }
        // Recipes arrive as an object keyed by subcategory id, each holding that subcategory's
        // recipe array.
        val recipeListJsonObject = response.getJSONObject(Keys.recipes)
        val recipeData = HashMap<RecipeSubCategory,ArrayList<Recipe>>()

        for (recipeSubCat in subCategories) {
            // getJSONArray throws if a listed subcategory id has no array under recipes.
            var recipes : ArrayList<Recipe> = gson.fromJson(recipeListJsonObject.getJSONArray(recipeSubCat.id).toString(), object : TypeToken<ArrayList<Recipe>>() {}.type)
            var recipeResponse : ArrayList<Recipe> = ArrayList<Recipe>()

            for (recipetemp in recipes) {
                if(recipetemp.certified_uuid.count() > 0) {

                    recipetemp.certifiedManufacturer = certifiedManufacturerHashMap[recipetemp.certified_uuid]
                }
                recipeResponse.add(recipetemp)
                // updateRecipe runs after the add, but the list holds the same object, so the
                // stored recipe is still updated.
                recipetemp.updateRecipe()
            }
            recipeData[recipeSubCat] = recipeResponse
        }



        // The result mixes RecipeSubCategory headers with Recipe items, in the order of the
        // subcategories array rather than HashMap order. For example, A with recipes r1 and r2 and
        // B with r3 gives [A, r1, r2, B, r3]. With a single subcategory the header is dropped,
        // giving just its recipes.
        var returnSectionedCategory = ArrayList<Any>()
        for (recipeSubCat in subCategories!!) {
            if (subCategories.count() > 1) {
                returnSectionedCategory.add(recipeSubCat)
            }
            // The !! holds because the loop above stored a list for every subcategory.
            returnSectionedCategory.addAll(recipeData[recipeSubCat]!!)
        }

        return  returnSectionedCategory
    }

    /*
    * -> Get Recipe List for specific Certified Manufacturer
    * */

    public fun getRecipeListForCertifiedManufacturer(certifiedManufacturer : CertifiedManufacturer, completionHandler: (ArrayList<Any>?) -> Unit) {
        // A null recipeListURL throws before any request is sent.
        apiController.getObjectResopnse(certifiedManufacturer.recipeListURL!!) { json: JSONObject? ->
            var categorySectioned : ArrayList<Any>? = null
            if(json != null) {
                val gson = Gson()
                val recipes : ArrayList<Recipe> = gson.fromJson(json.getJSONArray(Keys.recipes).toString(), object : TypeToken<ArrayList<Recipe>>() {}.type)

                categorySectioned = ArrayList()

                for (recipetemp in recipes!!) {
                    if(recipetemp.certified_uuid.count() > 0) {
                        // Recipes with a non-empty certified_uuid get the passed manufacturer
                        // without their uuid being checked against it.
                        recipetemp.certifiedManufacturer = certifiedManufacturer
                    }
                    recipetemp.updateRecipe()
                    var tempRec = recipetemp
                    categorySectioned.add(tempRec)
                }
            }
            completionHandler(categorySectioned)
        }
    }

    /*
    * -> Get the current version of these recipes: POST {"ids": [...]}, answered with
    * {"recipes": [...], "certified_manufacturers": [...]}; null when the request fails.
    * */
    fun getRecipeBulkLookup(endpoint: RecipeBulkLookupEndpoint, completionHandler: (JSONObject?) -> Unit) {
        // The body wraps the uuids as an array, e.g. two uuids give {"ids": ["u1", "u2"]}.
        val body = JSONObject().put("ids", JSONArray(endpoint.recipeUuids))
        val request = object : JsonObjectRequest(Request.Method.POST, EndpointUrlBuilder.buildUrl(endpoint), body,
            Response.Listener<JSONObject> { completionHandler(it) },
            Response.ErrorListener { completionHandler(null) }) {
            // Replaces Volley's default headers with the basic-auth header from service.
            override fun getHeaders(): Map<String, String> = service.createBasicAuthHeader()
        }
        // The request only runs once queued, and the handler is called later from Volley's
        // response or error listener.
        FODMAP.instance.addToRequestQueue(request)
    }
}
