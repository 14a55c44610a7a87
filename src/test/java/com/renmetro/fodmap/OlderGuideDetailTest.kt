/*
 * Drives the older food detail screen and the manufacturer, certification, flag, image and help
 * screens it opens, checking what each shows and what it starts or stores. breadFood fetches a
 * real food list over HTTP and turns one bread food into the ApiFood a list would hand over.
 * detail launches GuideDetailActivity with that food through Robolectric. until then polls until
 * the related foods and certified products have arrived. Each test then clicks a row, button or
 * dialog and checks the user database, the latest toast, the texts on screen or the intent fired
 * next. Screens reached from the detail are started from the very intent the detail fired, so they
 * read the extras their caller actually built.
 */
package com.renmetro.fodmap

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.ApiModels.ApiFood
import com.renmetro.fodmap.ApiModels.ApiFoodCategory
import com.renmetro.fodmap.ApiModels.ApiFoodSubCategory
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity
import com.renmetro.fodmap.CommonInterface.WebViewActivity
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper
import com.renmetro.fodmap.Views.GuideDetailActionButtonRowView
import com.renmetro.fodmap.Views.GuideDetailServeRowView
import com.renmetro.fodmap.VolleyExtension.ApiJsonArrayRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * The older food detail and its certified-manufacturer screens, each started from the intent its caller builds,
 * on the web API stand-in's data; and the jobs they complete (star, personal note, shopping list).
 */
@RunWith(RealmRobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h3000dp")
class OlderGuideDetailTest {

    /**
     * Fetches a URL synchronously, outside Volley, and returns the body decoded as UTF-8. Every
     * header from createBasicAuthHeader is set before inputStream opens the connection, because
     * headers cannot be added once it is connected. Connection errors are not caught, so they fail
     * the test.
     */
    private fun http(url: String): String = (URL(url).openConnection() as HttpURLConnection).run {
        ServiceVolley().createBasicAuthHeader().forEach { (key, value) -> setRequestProperty(key, value) }
        inputStream.readBytes().toString(Charsets.UTF_8)
    }

    /**
     * A food of the bread sub-category as a food list hands it to the detail screen: a category's list sets the
     * category as well, a country's list only the sub-category.
     */
    private fun breadFood(name: String, fromCountryList: Boolean = false): ApiFood {
        val gson = Gson()
        // The category list is fetched first because the matching category entry carries the
        // relative path of its food list.
        val categories = JSONArray(http(FODMAP.getURLForSection("CATEGORY_LIST_URL")))
        // first throws NoSuchElementException when no category has that exact name, so a renamed
        // category fails here rather than later.
        val categoryJson = (0 until categories.length()).map { categories.getJSONObject(it) }
            .first { it.getString("name") == "Grains, bread & cereals" }
        // For a country, the first country's "list" field is fetched as a full URL. For a
        // category, its "list" path is appended to getApiBaseUrl. Both answers have the same
        // shape, with "subcategories" and a "food" object.
        val list = JSONObject(http(if (fromCountryList) JSONArray(http(FODMAP.getURLForSection("COUNTRY_LIST_URL")))
            .getJSONObject(0).getString("list") else FODMAP.getApiBaseUrl() + categoryJson.getString("list")))
        val manufacturers = FODMAP.processRawCertifiedManufacturers(list)
        val subCategories: List<ApiFoodSubCategory> = gson.fromJson(list.getJSONArray("subcategories").toString(),
            object : TypeToken<ArrayList<ApiFoodSubCategory>>() {}.type)
        val bread = subCategories.first { it.name == "Bread" }
        // Foods are grouped under "food" by sub-category id, so the Bread sub-category's id
        // selects its array.
        val foods: List<ApiFood> = gson.fromJson(list.getJSONObject("food").getJSONArray(bread.id).toString(),
            object : TypeToken<ArrayList<ApiFood>>() {}.type)
        return foods.first { it.name == name }.apply {
            // A food taken from a country list keeps apiFoodCategory unset. The country-list test
            // relies on this to check that the category is found later from the cached complete
            // list.
            if (!fromCountryList) apiFoodCategory = gson.fromJson(categoryJson.toString(), ApiFoodCategory::class.java)
            apiFoodSubCategory = bread
            // Only certified foods get a manufacturer attached, as the food list does before
            // opening the detail.
            if (isCertified) certifiedManufacturer = manufacturers[certified_uuid]
        }
    }

    /** Runs the main looper until the condition holds (Volley answers and worker threads post back). */
    private fun until(condition: () -> Boolean) {
        // Allows 10 seconds before check throws IllegalStateException with the message below.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within 10 s" }
            // Idling the main looper delivers Volley answers and posted callbacks. The short sleep
            // gives worker threads time to finish before the next check.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Runs Screens.idle once more after the condition holds.
        Screens.idle()
    }

    private fun texts(activity: Activity) = Screens.viewTexts(activity.window.decorView)

    /**
     * Depth-first search from root, in child order, that collects every view of the given type,
     * root included. Unlike a visibility-checked search, it also returns hidden views.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)) else emptyList()) +
            (if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), type) } else emptyList())

    /** The detail screen's action row that shows this text. */
    private fun actionRow(activity: Activity, text: Int): GuideDetailActionButtonRowView =
        views(activity.window.decorView, GuideDetailActionButtonRowView::class.java)
            .first { it.findViewById<TextView>(R.id.guideButtonTextView).text.toString() == activity.getString(text) }

    /** The food's detail screen, opened from its food list, once its related foods (and certified products) came. */
    private fun detail(food: ApiFood): GuideDetailActivity {
        // The food travels under the "SELECTED_FOOD" extra, the same key the manufacturer product
        // grid uses when it opens a product.
        val intent = Intent(FODMAP.getInstance(), GuideDetailActivity::class.java).putExtra("SELECTED_FOOD", food)
        val activity = Robolectric.buildActivity(GuideDetailActivity::class.java, intent).setup().get()
        // Related foods and, for certified foods, the manufacturer's product list load after setup
        // returns. Waiting for both keeps the assertions on related rows and product counts from
        // racing those loads.
        until { food.related.isNotEmpty() && (!food.isCertified || food.certifiedManufacturer.products != null) }
        return activity
    }

    private fun glutenFreeBreadDetail() = detail(breadFood("Gluten-free bread"))

    /**
     * Matches a Button by its visible text against the string resource; first throws if no button
     * shows it.
     */
    private fun button(activity: Activity, text: Int): Button =
        views(activity.window.decorView, Button::class.java).first { it.text.toString() == activity.getString(text) }

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call returns the
     * following started activity, or null when none is left.
     */
    private fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * setup takes the activity through create, start and resume, so its views exist and its loads
     * have begun.
     */
    private fun <A : Activity> start(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().get()

    @Test
    fun theFoodDetailShowsTheFoodItsServesItsManufacturerAndItsRelatedFoods() {
        val activity = glutenFreeBreadDetail()

        assertEquals("Gluten-free bread", activity.title)
        val shown = texts(activity)
        // Each expected text is checked on its own, and the failure message carries the whole list
        // of shown texts.
        for (text in listOf("Gluten-free bread", "Bread", "2 slices", "Green Valley Bakery", "(2)",
                "Spelt sourdough bread", "White wheat bread",
                activity.getString(R.string.guideAddPersonalNoteDialogTitle), activity.getString(R.string.recipesDetailAddToStarred),
                activity.getString(R.string.recipesDetailAddToShoppingList), activity.getString(R.string.aboutCertificationWhereToBuy)))
            assertTrue("$text in $shown", text in shown)
    }

    @Test
    fun starringTheFoodKeepsItInTheUserDatabase() {
        val activity = glutenFreeBreadDetail()
        val food = activity.apiSelectedFood

        actionRow(activity, R.string.recipesDetailAddToStarred).performClick()
        assertNotNull(FODMAPUserDatabaseHelper.getSharedHelper().getBookmarkForFood(food))
        assertEquals(activity.getString(R.string.guideFoodStarredConfirmation), ShadowToast.getTextOfLatestToast())

        actionRow(activity, R.string.recipesDetailRemoveFromStarred).performClick()
        assertNull(FODMAPUserDatabaseHelper.getSharedHelper().getBookmarkForFood(food))
    }

    @Test
    fun aSavedPersonalNoteIsKeptAndShownOnTheFood() {
        val activity = glutenFreeBreadDetail()

        actionRow(activity, R.string.guideAddPersonalNoteDialogTitle).performClick()
        // The note dialog is the latest dialog because clicking the row is what shows it.
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        dialog.findViewById<EditText>(R.id.guidePersonalNoteEditText).setText("Fine with two slices")
        dialog.findViewById<Button>(R.id.guidePersonalNoteSaveButton).performClick()
        // Saving and refreshing the detail finish only after the looper runs, so the database and
        // screen are read after this idle.
        Screens.idle()

        assertEquals("Fine with two slices",
            FODMAPUserDatabaseHelper.getSharedHelper().getPersonalNoteForFood(activity.apiSelectedFood).note)
        assertTrue("Fine with two slices" in texts(activity))
        // Once a note exists, the action row shows the edit title in place of the add title.
        assertTrue(activity.getString(R.string.guideEditPersonalNoteDialogTitle) in texts(activity))
    }

    @Test
    fun aPersonalNoteIsDeletedOnlyAfterItsConfirmation() {
        val activity = glutenFreeBreadDetail()
        actionRow(activity, R.string.guideAddPersonalNoteDialogTitle).performClick()
        (ShadowDialog.getLatestDialog() as Dialog).apply {
            findViewById<EditText>(R.id.guidePersonalNoteEditText).setText("Too much")
            findViewById<Button>(R.id.guidePersonalNoteSaveButton).performClick()
        }
        Screens.idle()

        actionRow(activity, R.string.guideEditPersonalNoteDialogTitle).performClick()
        val noteDialog = ShadowDialog.getLatestDialog() as Dialog
        assertEquals("Too much", noteDialog.findViewById<EditText>(R.id.guidePersonalNoteEditText).text.toString())
        noteDialog.findViewById<Button>(R.id.guidePersonalNoteDeleteButton).performClick()
        // Delete does not remove the note right away: it shows an AlertDialog, and the note is
        // still stored until its positive button is pressed.
        val confirmation = ShadowDialog.getLatestDialog() as AlertDialog
        assertNotNull(FODMAPUserDatabaseHelper.getSharedHelper().getPersonalNoteForFood(activity.apiSelectedFood))
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()

        assertNull(FODMAPUserDatabaseHelper.getSharedHelper().getPersonalNoteForFood(activity.apiSelectedFood))
        assertTrue("Too much" !in texts(activity))
    }

    @Test
    fun addingTheFoodToTheShoppingListKeepsItThere() {
        val activity = glutenFreeBreadDetail()
        val food = activity.apiSelectedFood

        val row = actionRow(activity, R.string.recipesDetailAddToShoppingList)
        row.performClick()
        // The shopping-list write completes asynchronously, so the test waits until the row
        // switches to its remove-from-shopping-list type.
        until { row.type == GuideDetailActionButtonRowView.GUIDE_DETAIL_ACTION_BUTTON_ROW_TYPE_REMOVE_FROM_SHOPPING_LIST }

        // The shopping item is looked up by the food's id converted to Long.
        val item = FODMAPUserDatabaseHelper.getSharedHelper().getShoppingItemForGuideFoodWithIdentifier(food.foodId.toLong())
        assertEquals("Gluten-free bread", item.itemInfo)
        // Items added from the detail record "Guide" as their parent.
        assertEquals("Guide", item.parentInfo)
    }

    @Test
    fun whereToBuyShowsTheManufacturersAddressAndLinks() {
        val detail = glutenFreeBreadDetail()
        actionRow(detail, R.string.aboutCertificationWhereToBuy).performClick()
        // The where-to-buy screen is built from the intent the detail started, so it reads exactly
        // the extras the detail put in.
        val intent = nextStarted(detail)
        val activity = start(CertifiedManufacturerInformationActivity::class.java, intent)

        assertEquals("Green Valley Bakery", activity.title)
        val shown = texts(activity)
        for (text in listOf("Green Valley Bakery", "Bakery", "Bread", "12 Mill Road, Ballarat VIC 3350", "+61 3 5300 1200",
                "https://greenvalley-bakery.example.com/", "Sold in most independent grocers in Victoria and online."))
            assertTrue("$text in $shown", text in shown)
        // The country container holds two child views for this manufacturer.
        assertEquals(2, activity.findViewById<ViewGroup>(R.id.guideDetailCountryLabel).childCount)

        activity.findViewById<View>(R.id.certifiedManufacturerInformationStockistsLinearLayout).performClick()
        val web = nextStarted(activity)
        // WebViewActivity takes its URL from the "bundle_data" bundle, under the key equal to its
        // own simple class name.
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("https://greenvalley-bakery.example.com/stockists",
            web.getBundleExtra("bundle_data")!!.getString(WebViewActivity::class.java.simpleName))
    }

    @Test
    fun theManufacturerRowOpensItsPageWithItsProducts() {
        val detail = glutenFreeBreadDetail()
        detail.findViewById<View>(R.id.companyDetailsHolderLinearLayout).performClick()
        val activity = start(AboutCertifiedManufacturerActivity::class.java, nextStarted(detail))

        assertEquals("Green Valley Bakery", activity.title)
        val shown = texts(activity)
        for (text in listOf("Green Valley Bakery", "Bakery",
                "A family bakery making slow-fermented spelt sourdough and gluten-free loaves.",
                "Gluten-free bread", "Spelt sourdough bread"))
            assertTrue("$text in $shown", text in shown)

        button(activity, R.string.aboutCertificationWhereToBuy).performClick()
        val whereToBuy = nextStarted(activity)
        assertEquals(CertifiedManufacturerInformationActivity::class.java.name, whereToBuy.component!!.className)
        // The manufacturer page passes a food under "selected_food", and the where-to-buy screen
        // reads the manufacturer from that food.
        assertEquals("Green Valley Bakery", (whereToBuy.getSerializableExtra("selected_food") as ApiFood).certifiedManufacturer.name)
    }

    @Test
    fun viewAllProductsShowsTheManufacturersGridAndOpensAProduct() {
        val detail = glutenFreeBreadDetail()
        detail.findViewById<View>(R.id.viewAllCertifiedProductsSection).performClick()
        val activity = start(RelatedFoodsByManufacturerActivity::class.java, nextStarted(detail))

        val grid = activity.findViewById<GridView>(R.id.relatedFoodGridView)
        assertEquals(listOf("Gluten-free bread", "Spelt sourdough bread"),
            (0 until grid.adapter.count).map { (grid.adapter.getItem(it) as ApiFood).name })
        assertTrue("Spelt sourdough bread" in texts(activity))

        // Position 1 is the second product, Spelt sourdough bread, so the started detail must
        // carry that food.
        grid.performItemClick(grid.getChildAt(1), 1, 1)
        val product = nextStarted(activity)
        assertEquals(GuideDetailActivity::class.java.name, product.component!!.className)
        val food = product.getSerializableExtra("SELECTED_FOOD") as ApiFood
        assertEquals("Spelt sourdough bread", food.name)
        // The product handed on keeps its sub-category, so its detail can show and link it.
        assertEquals("Bread", food.apiFoodSubCategory.name)
    }

    @Test
    fun aboutCertificationExplainsItAndOpensTheCertificationWebsite() {
        val detail = glutenFreeBreadDetail()
        detail.findViewById<View>(R.id.guideDetailAboutCertificationButton).performClick()
        val activity = start(AboutCertificationActivity::class.java, nextStarted(detail))

        assertEquals(activity.getString(R.string.aboutCertification), activity.title)
        // Only the start of the explanation text is checked.
        assertTrue(activity.findViewById<TextView>(R.id.aboutCertificationDetailTextView).text.startsWith("Certified products"))

        button(activity, R.string.aboutCertificationVisitWebsite).performClick()
        // The site URL also goes through WebViewActivity's "bundle_data" bundle.
        assertEquals("http://www.lowdiet.example/certification/",
            nextStarted(activity).getBundleExtra("bundle_data")!!.getString(WebViewActivity::class.java.simpleName))
    }

    @Test
    fun theFlagsOpenTheirExplanation() {
        val detail = glutenFreeBreadDetail()
        detail.findViewById<View>(R.id.guideDetailCountryLabel).performClick()
        val activity = start(AboutFlagsActivity::class.java, nextStarted(detail))

        assertEquals(activity.getString(R.string.aboutFlags), activity.title)
        assertTrue(activity.findViewById<TextView>(R.id.aboutFlagsDetailTextView).text.startsWith("The flags"))
    }

    @Test
    fun withASensitivityFilterTheBarCountsTheServesThatPass() {
        // AppConfig.instance is shared global state, and these filter fields must be set before
        // the detail is built, because the filter bar text is fixed when the screen builds it.
        // Example: with Oligos at level 1, one of White wheat bread's two serves passes, giving
        // the message below.
        AppConfig.instance.filtersActive = true
        AppConfig.instance.activeFilters = hashMapOf("Oligos" to 1)
        val activity = detail(breadFood("White wheat bread"))

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.guideFilterBar).visibility)
        assertEquals("Based on your sensitivities, only 1 out of 2 serves are recommended",
            activity.findViewById<TextView>(R.id.guideFilterBarTextView).text.toString())
    }

    @Test
    fun aFoodFromACountryListFindsItsCategoryInTheCompleteCategoryList() {
        val activity = detail(breadFood("White wheat bread", fromCountryList = true))
        val categoryLabel = activity.findViewById<View>(R.id.guideDetailCategoryLabel)
        // A country-list food has no category, so before the complete category list is cached the
        // label click starts nothing.
        categoryLabel.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        // the guide loads the complete category list into the cache when it starts
        Screens.await<JSONArray> { done ->
            FODMAP.getInstance().addToRequestQueue(ApiJsonArrayRequest(FODMAP.getURLForSection("ALL_CATEGORIES_LIST_URL"),
                { done(it) }, { throw it }))
        }
        // With the complete list now fetched through the shared request queue, the same click
        // finds the food's category and opens it with its sub-category.
        categoryLabel.performClick()
        val category = nextStarted(activity)
        assertEquals(GuideCategoryFoodActivity::class.java.name, category.component!!.className)
        assertEquals("Grains, bread & cereals", (category.getSerializableExtra("ACTIVE_CATEGORY") as ApiFoodCategory).name)
        assertEquals("Bread", (category.getSerializableExtra("activeSubcategory") as ApiFoodSubCategory).name)
    }

    @Test
    fun aProductImageOpensFullSizeFromTheConfiguredApi() {
        val detail = glutenFreeBreadDetail()
        val images = detail.findViewById<ViewGroup>(R.id.guideDetailRelatedRowContentContainer)
        // The related row shows two product images; the second is clicked.
        assertEquals(2, images.childCount)
        images.getChildAt(1).performClick()

        val large = nextStarted(detail)
        assertEquals(LargeImageDisplayActivity::class.java.name, large.component!!.className)
        val url = large.getBundleExtra("bundle_data")!!.getString(LargeImageDisplayActivity.LargeImageKey)!!
        // The full-size URL is the API base, then "api/v5/food/image/", then the food's image name
        // at the same index as the clicked view.
        assertEquals(FODMAP.getApiBaseUrl() + "api/v5/food/image/" + detail.apiSelectedFood.images[1], url)
        val answer = URL(url).openConnection() as HttpURLConnection
        ServiceVolley().createBasicAuthHeader().forEach { (key, value) -> answer.setRequestProperty(key, value) }
        // Reading contentType sends the request, so this checks that the built URL really answers
        // with a PNG when authorised.
        assertEquals("image/png", answer.contentType)
    }

    @Test
    fun theAboutFODMAPsChoiceOpensTheTrafficLightsOrTheBookletPage() {
        val detail = glutenFreeBreadDetail()
        // single throws unless exactly one serve row is on screen.
        val serveRow = views(detail.window.decorView, GuideDetailServeRowView::class.java).single()

        serveRow.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals(TrafficLightExplanationActivity::class.java.name, nextStarted(detail).component!!.className)

        serveRow.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val booklet = nextStarted(detail)
        assertEquals(AboutDetailActivity::class.java.name, booklet.component!!.className)
        // The booklet page is chosen by file name through the "aboutDetailSelectedPageFilename"
        // extra.
        assertEquals("who-malabsorbs-them.html", booklet.getStringExtra("aboutDetailSelectedPageFilename"))
    }
}
