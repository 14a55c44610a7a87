/*
 * Runs the app's HTTP connectors against an ApiStandIn server and turns their callbacks into
 * return values through Screens.await. withApi points the app at another server through a system
 * property for the length of a block and restores the old value afterwards, even on failure. The
 * tests cover the category list, paging of a category's foods, name search, rejected credentials,
 * and answering a page from the cache after the server has stopped in offline mode.
 */
package com.renmetro.fodmap

import app.endpoint.EndpointUrlBuilder
import app.endpoint.FoodSearchEndpoint
import com.renmetro.fodmap.HttpConnectors.CategoryAPIConnector
import com.renmetro.fodmap.HttpConnectors.CountryAPIConnector
import com.renmetro.fodmap.HttpConnectors.FoodAPIConnector
import com.renmetro.fodmap.Keys.Keys
import com.renmetro.fodmap.models.Category
import com.renmetro.fodmap.models.Country
import com.renmetro.fodmap.models.Food
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import standin.ApiStandIn

/** The app's network layer (connectors on ServiceVolley) against the web API's stand-in. */
@RunWith(RealmRobolectricTestRunner::class)
class WebApiTest {
    private fun categories(): ArrayList<Category> =
        Screens.await { done -> CategoryAPIConnector().getCategoryList(RuntimeEnvironment.getApplication()) { done(it!!) } }

    private fun foodPage(url: String): HashMap<String, Any>? =
        Screens.await { done -> FoodAPIConnector().getFoodListPaginated(url) { done(it) } }

    @Suppress("UNCHECKED_CAST")
    private fun foods(page: HashMap<String, Any>?): List<Food> = page!![Keys.food] as ArrayList<Food>

    /** Runs block with the app pointed at another stand-in. */
    private fun <T> withApi(api: ApiStandIn, block: () -> T): T {
        val setting = System.getProperty(AppConfig.API_BASE_URL_PROPERTY)
        System.setProperty(AppConfig.API_BASE_URL_PROPERTY, api.baseUrl())
        try {
            return block()
        } finally {
            System.setProperty(AppConfig.API_BASE_URL_PROPERTY, setting)
        }
    }

    @Test
    fun theCategoryListArrivesAsTheAppsModelsWithTheNewFoodsEntryLast() {
        val list = categories()
        assertTrue(list.size > 2)
        // Every category except the last must carry an id and a name and must not be the New Foods
        // entry.
        assertTrue(list.dropLast(1).all { it.id.isNotEmpty() && it.name.isNotEmpty() && !it.isNewFoods })
        assertTrue(list.last().isNewFoods)
        assertEquals("New Foods", list.last().name)
    }

    @Test
    fun theSecondPageOfACategoryHoldsTheFoodsAfterTheFirstTwenty() {
        val category = categories().first { it.name == "Vegetables" }
        val first = foodPage(category.getFoodListURL(0))
        val second = foodPage(category.getFoodListURL(1))

        // With 22 vegetables and 20 per page, page index 1 holds the last 2 and the total is 2
        // pages.
        assertEquals(1, second!![Keys.pageNumber])
        assertEquals(2, second[Keys.totalPages])
        assertEquals(22, second[Keys.totalItems])
        assertEquals(20, foods(first).size)
        assertEquals(2, foods(second).size)
        // No uuid may appear on both pages, so the second page really continues after the first.
        assertTrue(foods(first).map { it.uuid }.intersect(foods(second).map { it.uuid }.toSet()).isEmpty())
    }

    @Test
    fun aFoodSearchReturnsOnlyTheFoodsWhoseNameMatches() {
        val found = foods(foodPage(EndpointUrlBuilder.buildUrl(FoodSearchEndpoint("milk", 0))))
        assertTrue(found.isNotEmpty())
        // The failure message lists the names found.
        assertTrue(found.joinToString { it.name }, found.all { it.name.contains("milk", ignoreCase = true) })
    }

    @Test
    fun wrongCredentialsGiveNoData() {
        // This server expects Keys.USERNAME with a different password, so the request the app
        // sends is refused.
        val strict = ApiStandIn.start(0, Keys.USERNAME, "another password")
        try {
            val countries: ArrayList<Country>? = withApi(strict) {
                Screens.await { done -> CountryAPIConnector().getCountryList { done(it) } }
            }
            // The refusal reaches the callback as null rather than as an exception.
            assertNull(countries)
        } finally {
            strict.stop()
        }
    }

    @Test
    fun inOfflineModeAPageFetchedBeforeIsAnsweredFromTheCache() {
        // A separate server is used, so stopping it leaves the other tests' server running.
        val api = ApiStandIn.start(0)
        withApi(api) {
            val url = categories().first { it.name == "Vegetables" }.getFoodListURL(1)
            val online = foods(foodPage(url))
            // The server is stopped before offline mode is switched on, so the second fetch can
            // only be answered from the cache.
            api.stop()
            AppConfig.instance.setOfflineEnabled(true)

            // The cached page must give the same foods in the same order.
            assertEquals(online.map { it.uuid }, foods(foodPage(url)).map { it.uuid })
        }
    }
}
