/*
 * Sends real HTTP GET requests to the addresses that FODMAP's URL members build, each carrying the
 * headers from ServiceVolley().createBasicAuthHeader(). Every `get` asserts a 200 status with the
 * URL as the message, and `firstGroup` reads the food-by-sub-category shape. Each listing supplies
 * ids and paths that later addresses use: the category list, the country list, bread's certified
 * uuid and the recipe ids. An empty or failed listing therefore stops the test at the step that
 * needed it. The image loop checks only the reported content type.
 */
package com.renmetro.fodmap

import com.renmetro.fodmap.APIController.ServiceVolley
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.HttpURLConnection
import java.net.URL

/**
 * The older screens' addresses (FODMAP's URL members, completed as their callers complete them, the hostless
 * fragments' among them) reach the web API and answer in the shapes their readers take.
 */
@RunWith(RealmRobolectricTestRunner::class)
class OlderApiUrlsTest {
    /**
     * Reading responseCode sends the request. The URL is the assertion message, so a failing
     * status names the address that gave it.
     */
    private fun get(url: String): HttpURLConnection = (URL(url).openConnection() as HttpURLConnection).apply {
        ServiceVolley().createBasicAuthHeader().forEach { (key, value) -> setRequestProperty(key, value) }
        assertEquals(url, 200, responseCode)
    }

    /**
     * Reads the whole body and decodes it as UTF-8.
     */
    private fun json(url: String): String = get(url).inputStream.readBytes().toString(Charsets.UTF_8)

    /** A food list grouped by sub-category: the first sub-category's foods, as the guide's fragments read them. */
    private fun firstGroup(url: String): JSONArray = JSONObject(json(url)).run {
        // The "food" object is keyed by sub-category id. For
        // {"subcategories":[{"id":"7"}],"food":{"7":[...]}} this returns the array under "7".
        getJSONObject("food").getJSONArray(getJSONArray("subcategories").getJSONObject(0).getString("id"))
    }

    @Test
    fun everySectionUrlAndImageAddressAnswersUnderTheCountryFilter() {
        // Set first, so any address FODMAP derives from the active country filters is built with
        // AU and NZ.
        AppConfig.instance.countryActiveFilters = arrayListOf("AU", "NZ")
        val category = JSONArray(json(FODMAP.getURLForSection("CATEGORY_LIST_URL"))).getJSONObject(0)
        val country = JSONArray(json(FODMAP.getURLForSection("COUNTRY_LIST_URL"))).getJSONObject(0)
        val bread = firstGroup(FODMAP.getURLForSection("SEARCH_URL") + "bread.json").getJSONObject(0)
        val manufacturer = bread.getString("certified_uuid")
        // A category's "list" is a path joined to the API base, while a country's "list" is used
        // as a full address.
        for (url in listOf(FODMAP.getApiBaseUrl() + category.getString("list"), country.getString("list"),
                FODMAP.getURLForSection("MULTIPLE_FOODS_URL") + "1001,1031.json",
                FODMAP.getBaseLanguageUrl() + "food/search/category/4/bread.json",
                FODMAP.getBaseLanguageUrl() + FODMAP.getCountrySelected() + "/certified-manufacturer/" + manufacturer +
                        "/products-list/with-category.json"))
            // Each address must answer with a grouped food list whose first group is not empty.
            assertTrue(url, firstGroup(url).length() > 0)
        val complete = JSONArray(json(FODMAP.getURLForSection("ALL_CATEGORIES_LIST_URL"))).getJSONObject(0)
        // The first entry of the complete listing wraps the same category as the plain category
        // list.
        assertEquals(category.getString("list"), complete.getJSONObject("category").getString("list"))
        val related = FODMAP.getBaseLanguageUrl() + FODMAP.getCountrySelected() + "/food/related/for-sub-category/" +
                complete.getJSONArray("subcategories").getJSONObject(0).getString("id") + "/without-food/x.json"
        assertTrue(JSONObject(json(related)).getJSONArray("food").length() > 0)

        val recipes = JSONObject(json(FODMAP.getURLForSection("RECIPE_LIST_URL"))).getJSONArray("Breakfast")
        val recipe = recipes.getJSONObject(0)
        // The recipe's "detail" path must agree with MULTIPLE_RECIPE_DETAIL_URL built from its id:
        // for recipe_id 12, both end in "12.json".
        assertEquals(FODMAP.getURLForSection("MULTIPLE_RECIPE_DETAIL_URL") + recipe.getInt("recipe_id") + ".json",
                FODMAP.getApiBaseUrl() + recipe.getString("detail"))
        // The results are not kept: getJSONArray throws when the "Breakfast" key is absent, so
        // each line checks the response's shape.
        JSONObject(json(FODMAP.getApiBaseUrl() + recipe.getString("detail"))).getJSONArray("Breakfast")
        JSONObject(json(FODMAP.getURLForSection("MULTIPLE_RECIPE_URL") + recipe.getInt("recipe_id") + ".json")).getJSONArray("Breakfast")
        JSONObject(json(FODMAP.getURLForSection("RECIPE_SEARCH_URL") + "oat.json")).getJSONArray("Breakfast")

        // the image addresses: flags, the models' "<base>//api/v5/..." paths and the paths the data names
        for (url in listOf(FODMAP.getFlagUrl() + country.getString("code"), country.getString("flag"),
                FODMAP.getApiBaseUrl() + "/api/v5/food/thumb/" + bread.getJSONArray("images").getString(0),
                FODMAP.getApiBaseUrl() + "/api/v5/category/image/" + category.getString("id"),
                FODMAP.getApiBaseUrl() + recipe.getString("thumb")))
            // Only the Content-Type header is compared. The image bytes are never read.
            assertEquals(url, "image/png", get(url).contentType)
    }
}
