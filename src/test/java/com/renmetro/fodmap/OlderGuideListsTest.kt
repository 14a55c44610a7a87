/*
 * Exercises the older guide's list screens: GuideCategoryFoodActivity opened for a category, a
 * country or a food pick, GuideSelectActivity as a food picker, GuideFiltersActivity, and the two
 * help pages shown in WebViews. Categories and countries are read directly from the API with the
 * basic-auth header and Gson, then passed in as intent extras, as the category list would pass
 * them. Because lists fill asynchronously, the tests poll with Screens.waitFor on adapter counts
 * before reading apiFlatItems. Results are checked through Robolectric shadows (started intents,
 * activity results, toasts, alerts, loaded WebView URLs) and through the AppConfig filter fields
 * that the filters screen writes.
 */
package com.renmetro.fodmap

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.Switch
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.Adapters.GuideCategoryAndCountryAdapter
import com.renmetro.fodmap.Adapters.GuideFiltersAdapter
import com.renmetro.fodmap.Adapters.GuideFoodSubCategoryAdapter
import com.renmetro.fodmap.ApiModels.ApiCountry
import com.renmetro.fodmap.ApiModels.ApiFood
import com.renmetro.fodmap.ApiModels.ApiFoodCategory
import com.renmetro.fodmap.Fragments.GuideCategoryFoodFragment
import com.renmetro.fodmap.Fragments.GuideCategoryListFragment
import com.renmetro.fodmap.Fragments.GuideFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import java.net.HttpURLConnection
import java.net.URL

/** The older guide's lists: a category's or country's foods, the food picker, the filters and the two help pages. */
@RunWith(RealmRobolectricTestRunner::class)
class OlderGuideListsTest {
    /**
     * A getter, so each use reads the application of the current Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first search that returns the first view of type c that is shown, or null. isShown
     * needs the view and all its ancestors to be visible, so views on hidden pages are skipped.
     */
    private fun <T : View> find(v: View, c: Class<T>): T? =
        if (c.isInstance(v) && v.isShown) c.cast(v)
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), c) } else null

    /** The categories as GuideCategoryListFragment reads them from the API. */
    private fun categories(): ArrayList<ApiFoodCategory> {
        // Synchronous request outside Volley; the auth headers must be set before inputStream
        // connects.
        val c = URL(FODMAP.getURLForSection("CATEGORY_LIST_URL")).openConnection() as HttpURLConnection
        com.renmetro.fodmap.APIController.ServiceVolley().createBasicAuthHeader().forEach { (k, v) -> c.setRequestProperty(k, v) }
        return Gson().fromJson(c.inputStream.reader().readText(), object : TypeToken<ArrayList<ApiFoodCategory>>() {}.type)
    }

    /**
     * Returns null until the food fragment exists, has a view and its list has this adapter type.
     * That lets waitFor poll it safely while the screen is still loading.
     */
    private fun foodList(screen: GuideCategoryFoodActivity): GuideFoodSubCategoryAdapter? {
        val page = screen.supportFragmentManager.fragments.firstOrNull { it is GuideCategoryFoodFragment } ?: return null
        val list = page.view?.findViewById<StickyListHeadersListView>(R.id.guideCategoryFoodListView) ?: return null
        return list.adapter as? GuideFoodSubCategoryAdapter
    }

    private fun openCategory(name: String, selecting: Boolean = false): GuideCategoryFoodActivity {
        val intent = Intent(app, GuideCategoryFoodActivity::class.java)
            .putExtra(GuideCategoryListFragment.ACTIVE_CATEGORY, categories().first { it.name == name })
        // This flag puts the screen in picking mode, where tapping a food returns it instead of
        // opening its detail.
        if (selecting) intent.putExtra("guideCurrentlySelectingFood", true)
        val screen = Robolectric.buildActivity(GuideCategoryFoodActivity::class.java, intent).setup().get()
        // Foods arrive after setup, so the screen is returned only once the list has at least one
        // item.
        Screens.waitFor("foods of $name") { (foodList(screen)?.count ?: 0) > 0 }
        return screen
    }

    @Test
    fun categoryScreenShowsTheCategorysFoodsUnderTheirSubcategories() {
        val screen = openCategory("Vegetables")
        assertEquals("Vegetables", screen.title)
        // apiFlatItems holds the foods without sub-category headers, so each entry is an ApiFood.
        val foods = foodList(screen)!!.apiFlatItems
        assertTrue(foods.isNotEmpty())
        assertTrue(foods.all { it.apiFoodSubCategory != null && it.apiFoodCategory.name == "Vegetables" })
        // the three pages: all foods, foods with notes, starred foods
        assertEquals(3, find(screen.window.decorView, android.support.v4.view.ViewPager::class.java)!!.adapter!!.count)
    }

    @Test
    fun countryScreenShowsTheFoodsOfThatCountry() {
        val c = URL(FODMAP.getURLForSection("COUNTRY_LIST_URL")).openConnection() as HttpURLConnection
        com.renmetro.fodmap.APIController.ServiceVolley().createBasicAuthHeader().forEach { (k, v) -> c.setRequestProperty(k, v) }
        val countries: ArrayList<ApiCountry> = Gson().fromJson(c.inputStream.reader().readText(), object : TypeToken<ArrayList<ApiCountry>>() {}.type)
        val intent = Intent(app, GuideCategoryFoodActivity::class.java).putExtra("activeCountry", countries[0])
        val screen = Robolectric.buildActivity(GuideCategoryFoodActivity::class.java, intent).setup().get()
        // A country list is loaded asynchronously as well, so its screen title is checked only
        // once the foods have appeared.
        Screens.waitFor("foods of ${countries[0].name}") { (foodList(screen)?.count ?: 0) > 0 }
        assertEquals(countries[0].name, screen.title)
    }

    @Test
    fun searchWithinTheCategoryListsOnlyMatchingFoods() {
        val screen = openCategory("Vegetables")
        val all = foodList(screen)!!.apiFlatItems
        // Uses the first three letters of the first food. The expected result is every food whose
        // name contains them, ignoring case, kept in list order, so the search must keep that
        // order too.
        val word = all[0].name.take(3)
        // the screen's menu, as the action bar builds it: its search item carries the FODMAPSearchView
        val menu = android.widget.PopupMenu(screen, screen.window.decorView).menu
        screen.onCreateOptionsMenu(menu)
        val search = menu.findItem(R.id.menu_guide_search).actionView as com.renmetro.fodmap.Views.FODMAPSearchView
        search.setQuery(word, true)
        // Idling runs the work the query posts before the search list is read.
        shadowOf(Looper.getMainLooper()).idle()
        val results = screen.findViewById<StickyListHeadersListView>(R.id.guideCategorySearchListView)
        val found = (results.adapter as GuideFoodSubCategoryAdapter).apiFlatItems
        assertEquals(all.filter { it.name.lowercase().contains(word.lowercase()) }.map { it.name }, found.map { it.name })
    }

    @Test
    fun aOneLetterSearchIsAnsweredWithTheTwoCharacterMessage() {
        val screen = openCategory("Vegetables")
        val menu = android.widget.PopupMenu(screen, screen.window.decorView).menu
        screen.onCreateOptionsMenu(menu)
        (menu.findItem(R.id.menu_guide_search).actionView as com.renmetro.fodmap.Views.FODMAPSearchView).setQuery("c", true)
        // A one-letter query is refused with an alert carrying the two-character message, and the
        // loading dialog is not left showing.
        shadowOf(Looper.getMainLooper()).idle()
        val alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(screen.getString(R.string.search_two_chracter), shadowOf(alert).message.toString())
        // dialogToLoad must already exist here; the test reads its isShowing directly.
        assertFalse(screen.dialogToLoad.isShowing)
    }

    @Test
    fun aStarredFoodIsListedOnTheStarredPage() {
        val food = openCategory("Fruit").let { foodList(it)!!.apiFlatItems[0] }
        // The star is changed before the second screen is built, so its starred page reads the new
        // state when it loads.
        food.toggleStarred(app)
        val screen = openCategory("Fruit")
        // Page index 2 is the starred page, the last of the three pages.
        find(screen.window.decorView, android.support.v4.view.ViewPager::class.java)!!.currentItem = 2
        fun starred() = screen.supportFragmentManager.fragments.firstOrNull { it is com.renmetro.fodmap.Fragments.GuideStarredFragment }
            ?.view?.findViewById<StickyListHeadersListView>(R.id.guideCategoryFoodListView)?.adapter as? GuideFoodSubCategoryAdapter
        Screens.waitFor("starred foods") { (starred()?.count ?: 0) > 0 }
        assertEquals(listOf(food.name), starred()!!.apiFlatItems.map { it.name })
    }

    @Test
    fun aFoodTappedWhilePickingGoesBackToTheCaller() {
        val screen = openCategory("Fruit", selecting = true)
        val list = screen.supportFragmentManager.fragments.first { it is GuideCategoryFoodFragment }
            .view!!.findViewById<StickyListHeadersListView>(R.id.guideCategoryFoodListView)
        val food = foodList(screen)!!.apiFlatItems[0]
        // Clicks position 0 of the inner ListView. In picking mode this finishes the screen with
        // RESULT_OK and puts the food under "guideSelectSelectedFood".
        list.wrappedList.performItemClick(list.wrappedList, 0, 0)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(food.name, (shadowOf(screen).resultIntent.getSerializableExtra("guideSelectSelectedFood") as ApiFood).name)
    }

    @Test
    fun foodPickerListsTheCategoriesAndReturnsTheFoodPickedInOne() {
        val intent = Intent(app, GuideSelectActivity::class.java).putExtra("guideCurrentlySelectingFood", true)
        val picker = Robolectric.buildActivity(GuideSelectActivity::class.java, intent).setup().get()
        val guide = picker.supportFragmentManager.fragments.first { it is GuideFragment }
        fun categoryList() = guide.childFragmentManager.fragments.firstOrNull { it is GuideCategoryListFragment }
            ?.view?.findViewById<StickyListHeadersListView>(R.id.guideCategoryListView)
        // The picker's list mixes categories and countries, so the wait lasts until both kinds
        // have appeared.
        Screens.waitFor("categories and countries") { (categoryList()?.adapter?.count ?: 0) > 0 && (0 until categoryList()!!.adapter.count).any { categoryList()!!.adapter.getItem(it) is ApiCountry } }
        val list = categoryList()!!
        // Rows that are not categories map to null, so indexOf gives the adapter position of
        // "Vegetables".
        val names = (0 until list.adapter.count).map { (list.adapter.getItem(it) as? ApiFoodCategory)?.name }
        assertTrue(names.contains("Vegetables"))
        assertTrue(list.adapter is GuideCategoryAndCountryAdapter)

        // a category opens for a pick ...
        list.wrappedList.performItemClick(list.wrappedList, names.indexOf("Vegetables"), 0L)
        // The category is opened for a result, and the picking flag is carried on to it.
        val opened = shadowOf(picker).nextStartedActivityForResult
        assertEquals(GuideCategoryFoodActivity::class.java.name, opened.intent.component!!.className)
        assertTrue(opened.intent.getBooleanExtra("guideCurrentlySelectingFood", false))

        // ... and the food picked there is handed on to the picker's caller
        val category = Robolectric.buildActivity(GuideCategoryFoodActivity::class.java, opened.intent).setup().get()
        // The second screen is built from the captured intent and must load its foods before one
        // is picked.
        Screens.waitFor("foods") { (foodList(category)?.count ?: 0) > 0 }
        // apiFlatItems[1] is expected to be the food at list position 1, the position tapped next.
        val food = foodList(category)!!.apiFlatItems[1]
        category.supportFragmentManager.fragments.first { it is GuideCategoryFoodFragment }.view!!
            .findViewById<StickyListHeadersListView>(R.id.guideCategoryFoodListView).let { it.wrappedList.performItemClick(it.wrappedList, 1, 0L) }
        // Robolectric does not pass results between activities by itself, so receiveResult hands
        // the category screen's result code and intent to the picker as its activity result.
        shadowOf(picker).receiveResult(opened.intent, shadowOf(category).resultCode, shadowOf(category).resultIntent)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(food.name, (shadowOf(picker).resultIntent.getSerializableExtra("guideSelectSelectedFood") as ApiFood).name)
    }

    @Test
    fun thePickersGuideSearchesTheWholeFoodDatabase() {
        val intent = Intent(app, GuideSelectActivity::class.java).putExtra("guideCurrentlySelectingFood", true)
        val picker = Robolectric.buildActivity(GuideSelectActivity::class.java, intent).setup().get()
        val guide = picker.supportFragmentManager.fragments.first { it is GuideFragment }
        val menu = android.widget.PopupMenu(picker, picker.window.decorView).menu
        // A fragment builds its menu with the picker's inflater; the search view's query then runs
        // against the whole food database.
        guide.onCreateOptionsMenu(menu, picker.menuInflater)
        (menu.findItem(R.id.menu_guide_search).actionView as com.renmetro.fodmap.Views.FODMAPSearchView).setQuery("bread", true)
        val results = guide.view!!.findViewById<StickyListHeadersListView>(R.id.guideFragmentSearchListView)
        // Results come back asynchronously, so the adapter is polled before it is read.
        Screens.waitFor("search results") { (results.adapter?.count ?: 0) > 0 }
        val found = (results.adapter as GuideFoodSubCategoryAdapter).apiFlatItems
        assertTrue(found.all { it.name.lowercase().contains("bread") })
        // a result tapped in the picker is its answer
        results.wrappedList.performItemClick(results.wrappedList, 0, 0L)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(found[0].name, (shadowOf(picker).resultIntent.getSerializableExtra("guideSelectSelectedFood") as ApiFood).name)
    }

    @Test
    fun aFoodListThatCannotBeLoadedIsAnsweredWithTheDownloadErrorThatClosesTheScreen() {
        // The food list path is altered so that its download fails.
        val broken = categories().first().apply { foodListApiURL = foodListApiURL.replace("food-list/", "food-list/9") }
        val intent = Intent(app, GuideCategoryFoodActivity::class.java).putExtra(GuideCategoryListFragment.ACTIVE_CATEGORY, broken)
        val screen = Robolectric.buildActivity(GuideCategoryFoodActivity::class.java, intent).setup().get()
        // The error alert appears only after the failed request answers, so the test polls for it.
        Screens.waitFor("download error") { org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(screen.getString(R.string.loading_sub_category), shadowOf(alert).message.toString())
        // The alert's positive button closes the screen; the looper is idled so the click's work
        // completes.
        alert.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun offlineACategoryNotSavedForOfflineUseDoesNotOpen() {
        val intent = Intent(app, GuideSelectActivity::class.java).putExtra("guideCurrentlySelectingFood", true)
        val picker = Robolectric.buildActivity(GuideSelectActivity::class.java, intent).setup().get()
        val guide = picker.supportFragmentManager.fragments.first { it is GuideFragment }
        fun categoryList() = guide.childFragmentManager.fragments.firstOrNull { it is GuideCategoryListFragment }
            ?.view?.findViewById<StickyListHeadersListView>(R.id.guideCategoryListView)
        Screens.waitFor("categories") { (categoryList()?.adapter?.count ?: 0) > 0 }
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        // With no active network, the guide treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        categoryList()!!.wrappedList.performItemClick(categoryList()!!.wrappedList, 0, 0L)
        // A category not saved for offline use starts nothing; the only answer is the offline
        // toast.
        assertEquals(null, shadowOf(picker).nextStartedActivity)
        assertEquals(app.getString(R.string.youAreOfflineAndThisInformationIsNotAvailableInOfflineMode),
            org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /**
     * Returns the screen with its filter list, which tests destructure into a pair.
     */
    private fun filtersScreen(): Pair<GuideFiltersActivity, ListView> {
        val screen = Robolectric.buildActivity(GuideFiltersActivity::class.java, Intent(app, GuideFiltersActivity::class.java)).setup().get()
        val list = screen.findViewById<ListView>(R.id.guideFiltersListView)
        return screen to list
    }

    private fun row(list: ListView, position: Int): View {
        // Builds a row outside the list's layout pass. Measuring it and laying it out at a fixed
        // 400 by 100 gives it a size before its views are read or clicked.
        val v = list.adapter.getView(position, null, list)
        v.measure(0, 0); v.layout(0, 0, 400, 100)
        return v
    }

    @Test
    fun switchingTheFiltersOnSavesItAndShowsALevelPerFodmapGroup() {
        val (_, list) = filtersScreen()
        val adapter = list.adapter as GuideFiltersAdapter
        assertFalse(AppConfig.instance.filtersActive)
        val before = adapter.count
        // the first switch on screen: this screen's, in the row layout it shares with the current filters screen
        val switch = find(list, Switch::class.java)!!
        assertEquals(R.id.guideFiltersEnableFilterSwitch, switch.id)
        switch.performClick()
        assertTrue(AppConfig.instance.filtersActive)
        // Turning filters on adds four rows, one level row per FODMAP group.
        assertEquals(before + 4, adapter.count)
        // The level rows are found by their SENSITIVE_ITEM type in orderOfItems, and their labels
        // are read from freshly built row views.
        assertEquals(listOf("Oligos", "Fructose", "Polyols", "Lactose"),
            (0 until adapter.count).filter { adapter.orderOfItems[it] == GuideFiltersAdapter.SENSITIVE_ITEM }
                .map { row(list, it).findViewById<android.widget.TextView>(R.id.guideFilterTextView).text.toString() })
        // activeFilters gains a key for each of the four groups once the switch is turned on.
        assertEquals(setOf("Oligos", "Fructose", "Polyols", "Lactose"), AppConfig.instance.activeFilters!!.keys)
    }

    @Test
    fun aCountryTickedInTheFiltersIsSaved() {
        val (_, list) = filtersScreen()
        val adapter = list.adapter as GuideFiltersAdapter
        // The country switch row is located by its COUNTRY_FILTER_SWITCH entry in orderOfItems.
        row(list, adapter.orderOfItems.indexOf(GuideFiltersAdapter.COUNTRY_FILTER_SWITCH))
            .findViewById<Switch>(R.id.guideFiltersEnableFilterSwitch).performClick()
        // Country rows are added only after the countries load.
        Screens.waitFor("countries") { adapter.orderOfItems.contains(GuideFiltersAdapter.COUNTRY_ITEM) }
        val first = adapter.orderOfItems.indexOf(GuideFiltersAdapter.COUNTRY_ITEM)
        val check = row(list, first).findViewById<CheckedTextView>(R.id.shoppingItemCheckbox)
        val name = check.text.toString()
        check.performClick()
        assertTrue(check.isChecked)
        // A single tick leaves exactly one entry in countryActiveFilters.
        assertEquals(1, AppConfig.instance.countryActiveFilters.size)
        assertTrue(name.isNotEmpty())
    }

    @Test
    fun theFiltersHelpRowsOpenTheTutorialAndTheTrafficLightPage() {
        val (screen, list) = filtersScreen()
        val adapter = list.adapter as GuideFiltersAdapter
        val tutorial = adapter.orderOfItems.indexOf(GuideFiltersAdapter.HOW_TO_USE_FILTERS_BUTTON_ROW_IDENTIFIER)
        // Each help row is clicked through the list, so the list's item click handler decides
        // which screen starts.
        list.performItemClick(row(list, tutorial), tutorial, 0L)
        // nextStartedActivity consumes the intent, so the second check below sees only the second
        // click's activity.
        assertEquals(GuideFilterTutorialActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val lights = adapter.orderOfItems.indexOf(GuideFiltersAdapter.ABOUT_TRAFFIC_LIGHTS_SYSTEM_BUTTON_ROW_IDENTIFIER)
        list.performItemClick(row(list, lights), lights, 0L)
        assertEquals(TrafficLightExplanationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    private fun assertShowsAsset(screen: Activity, webViewId: Int, asset: String) {
        // lastLoadedUrl is the URL the screen passed to its WebView.
        val url = shadowOf(screen.findViewById<WebView>(webViewId)).lastLoadedUrl
        assertEquals("file:///android_asset/$asset", url)
        // assets.open throws if the file is missing; the check for "<h1>" confirms the file holds
        // a page.
        assertTrue(app.assets.open(asset).reader().readText().contains("<h1>"))
    }

    @Test
    fun filterTutorialShowsItsPage() {
        // The tutorial is started with a plain intent and no extras.
        val screen = Robolectric.buildActivity(GuideFilterTutorialActivity::class.java, Intent(app, GuideFilterTutorialActivity::class.java)).setup().get()
        assertShowsAsset(screen, R.id.guideFilterTutorialWebView, "about_en/guide-filter-tutorial.html")
    }

    @Test
    fun trafficLightExplanationShowsItsPage() {
        // as the settings' row opens it
        val intent = Intent(app, TrafficLightExplanationActivity::class.java)
            .putExtra(TrafficLightExplanationActivity.EXPLANATION_PAGE_OVERRIDE, 1)
        // With EXPLANATION_PAGE_OVERRIDE set to 1, the screen loads the page asserted below.
        val screen = Robolectric.buildActivity(TrafficLightExplanationActivity::class.java, intent).setup().get()
        assertShowsAsset(screen, R.id.trafficLightExplanationWebView, "about_en/traffic-light-explanation-cb.html")
    }
}
