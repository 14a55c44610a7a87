/*
 * Exercises four guide screens end to end under Robolectric. It covers the food list for one
 * certified manufacturer, the favourites list and its detail header, the filter screen's switches
 * and country checks, and the bulk refresh of local foods, which runs once per cooldown. dairy
 * fetches page 0 of food list 3 through FoodAPIConnector, and most tests pick their foods from it.
 * Tests change AppConfig and favourites and reset them at the end. Several also print view texts
 * and sizes and write screenshots.
 */
package com.renmetro.fodmap

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ListView
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import app.guide.FoodLocalDataIntentFactory
import com.renmetro.fodmap.GuideSection.CategoryList
import com.renmetro.fodmap.GuideSection.FilterSection.GuideFilterActivity
import com.renmetro.fodmap.GuideSection.FoodListFragment
import com.renmetro.fodmap.GuideSection.FoodLocalDataListActivity
import com.renmetro.fodmap.GuideSection.GuideDetailFragment
import com.renmetro.fodmap.GuideSection.GuideNoteEntryActivity
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel
import com.renmetro.fodmap.HttpConnectors.FoodAPIConnector
import com.renmetro.fodmap.Keys.Keys
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Food
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RealmRobolectricTestRunner::class)
class GuideScreens2Test {
    private fun texts(v: View) = Screens.viewTexts(v)
    /**
     * Depth-first search for the first shown view of class c; a hidden match is skipped, but its
     * children are still searched.
     */
    private fun <T : View> find(v: View, c: Class<T>): T? = if (c.isInstance(v) && v.isShown) c.cast(v) else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), c) } else null

    @Suppress("UNCHECKED_CAST")
    private fun dairy(): List<Food> {
        // The URL is built by hand from the selected country's base URL, category path 3 and the
        // page-0 pagination string.
        val url = AppConfig.instance.baseURLWithSelectedCountry + "food-list/3" + Keys.getPaginationString(0)
        val page = Screens.await<HashMap<String, Any>?> { done -> FoodAPIConnector().getFoodListPaginated(url) { done(it) } }
        return page!![Keys.food] as ArrayList<Food>
    }

    @Test
    fun certifiedModeListsTheManufacturersFoods() {
        // Takes the manufacturer of the first certified food; the !! fails the test if that food
        // has none.
        val cm = dairy().first { it.isCertified }.certifiedManufacturer!!
        val bundle = Bundle().apply {
            // The certified display mode plus the manufacturer, stored under the class's simple
            // name.
            putSerializable("display_mode", CategoryList.Companion.DisplayMode.certified)
            putSerializable(CertifiedManufacturer::class.simpleName, cm)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryList::class.java).putExtra("bundle_data", bundle)
        val screen = Robolectric.buildActivity(CategoryList::class.java, intent).setup().get()
        // Waits for the top fragment to be a FoodListFragment with a non-empty list; the safe
        // calls keep the check false, rather than throwing, while the fragment or its data are
        // still missing.
        Screens.waitFor("foods") { (screen.supportFragmentManager.fragments.lastOrNull() as? FoodListFragment)?.viewModel?.items?.value?.isNotEmpty() == true }
        val list = screen.supportFragmentManager.fragments.last() as FoodListFragment
        println("CERTIFIED: " + screen.title + " " + list.viewModel.items.value!!.map { it.name })
        // Every listed food must belong to the chosen manufacturer.
        assertTrue(list.viewModel.items.value!!.all { it.certifiedManufacturer?.uuid == cm.uuid })
    }

    /**
     * Opens the local-data list in favourites mode.
     */
    private fun favIntent() = Intent(RuntimeEnvironment.getApplication(), FoodLocalDataListActivity::class.java)
        .putExtra("bundle_data", Bundle().apply { putSerializable("display_mode", FoodLocalDataViewModel.Mode.fav) })

    @Test
    fun favouritesListEmptyThenWithAFoodAndItsDetailHeader() {
        val app = RuntimeEnvironment.getApplication()
        // This screen is built before any favourite exists, so its printed texts show the empty
        // list.
        val empty = Robolectric.buildActivity(FoodLocalDataListActivity::class.java, favIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("EMPTY FAV: " + texts(empty.window.decorView))

        val milk = dairy().first { it.name == "Lactose-free milk" }
        milk.addToFav()
        // A second screen is built after favouriting, so it starts with the milk in its list.
        val screen = Robolectric.buildActivity(FoodLocalDataListActivity::class.java, favIntent()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("FAV: " + texts(screen.window.decorView))
        Screens.idle(); Screens.writePng(Screens.render(screen), "guide-fav")
        val rv = find(screen.window.decorView, RecyclerView::class.java)!!
        var p: View? = rv
        // Prints each ancestor of the list, from the list up to the window root, with its id name,
        // size and position.
        while (p != null) { println("SIZE ${p.javaClass.simpleName} id=${if (p.id > 0) p.resources.getResourceEntryName(p.id) else "-"} ${p.width}x${p.height} at ${p.left},${p.top}"); p = p.parent as? View }
        val c0 = rv.getChildAt(0); println("CHILD ${c0.width}x${c0.height}"); (c0 as ViewGroup).let { g -> (0 until g.childCount).forEach { val ch = g.getChildAt(it); println("  GRAND ${ch.javaClass.simpleName} ${ch.width}x${ch.height} at ${ch.left},${ch.top}") } }
        // Tapping the first row opens the detail fragment on the same activity.
        rv.getChildAt(0).performClick()
        Screens.waitFor("detail") { screen.supportFragmentManager.fragments.lastOrNull() is GuideDetailFragment }
        println("DETAIL: " + texts(screen.window.decorView))
        Screens.idle(); Screens.writePng(Screens.render(screen), "guide-fav-detail")
        val detail = screen.supportFragmentManager.fragments.last() as GuideDetailFragment
        // In the detail header the fifth icon toggles the favourite: the first tap removes it and
        // the second restores it.
        val header = detail.view!!.findViewById<View>(R.id.fifthIcon)
        header.performClick()
        assertFalse(milk.isFoodFav)
        header.performClick()
        assertTrue(milk.isFoodFav)
        // The fourth icon starts GuideNoteEntryActivity; the mode it was given is printed.
        detail.view!!.findViewById<View>(R.id.fourthIcon).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(GuideNoteEntryActivity::class.java.name, next.component!!.className)
        println("NOTE INTENT mode=" + next.getBundleExtra("bundle_data")!!.getSerializable("mode"))
        screen.onBackPressedDispatcher.onBackPressed(); shadowOf(Looper.getMainLooper()).idle()
        println("BACK: " + texts(screen.window.decorView))
        // Removed last so the following tests start with no favourites.
        milk.removeFromFav()
    }

    @Test
    fun filtersShowCountriesAndStoreChoices() {
        val screen = Robolectric.buildActivity(GuideFilterActivity::class.java).setup().get()
        // Waits for the countries section, which appears only after setup has finished.
        Screens.waitFor("countries section") { texts(screen.window.decorView).contains("Select countries") }
        println("FILTERS: " + texts(screen.window.decorView))
        val list = find(screen.window.decorView, ListView::class.java)!!
        val switches = ArrayList<Switch>()
        fun collect(v: View) { if (v is Switch && v.isShown) switches.add(v); if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
        collect(list)
        switches[0].performClick(); shadowOf(Looper.getMainLooper()).idle()
        // The first switch leaves six entries in activeFilters.
        assertEquals(6, AppConfig.instance.activeFilters!!.size)
        switches[1].performClick(); shadowOf(Looper.getMainLooper()).idle()
        // Measures and lays the list out at 320 by 4000 so its rows, the country checks among
        // them, exist as children before they are collected.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 320, 4000)
        val checks = ArrayList<CheckedTextView>()
        fun collect2(v: View) { if (v is CheckedTextView) checks.add(v); if (v is ViewGroup) (0 until v.childCount).forEach { collect2(v.getChildAt(it)) } }
        collect2(list)
        println("CHECKS: " + checks.map { it.text })
        checks.first { it.text == "New Zealand" }.performClick()
        // Checking New Zealand stores its code NZ as the only country filter.
        assertEquals(arrayListOf("NZ"), AppConfig.instance.countryActiveFilters)
        // Resets both filter settings so later tests start unfiltered.
        AppConfig.instance.activeFilters = null
        AppConfig.instance.countryActiveFilters = ArrayList()
    }

    @Test
    fun bulkRefreshOncePerCooldown() {
        val milk = dairy().first { it.name == "Lactose-free milk" }
        milk.addToFav()
        val vm = FoodLocalDataViewModel()
        vm.mode = FoodLocalDataViewModel.Mode.fav
        // The timestamp starts at 0, so the first call must refresh and record the time.
        assertEquals(0L, AppConfig.instance.lastCombinedRefreshTimestamp)
        vm.onListUpdated()
        assertTrue(AppConfig.instance.lastCombinedRefreshTimestamp > 0)
        Screens.waitFor("refreshed") { vm.foods.value!!.isNotEmpty() }
        println("REFRESHED: " + vm.foods.value!!.map { it.name })
        val stamp = AppConfig.instance.lastCombinedRefreshTimestamp
        // Empties the list by hand; a second call within the cooldown must leave both the
        // timestamp and the empty list unchanged.
        vm.foods.value = ArrayList()
        vm.onListUpdated()
        // Allows 300 ms for any background refresh and drains the main looper before checking that
        // none took place.
        Thread.sleep(300); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stamp, AppConfig.instance.lastCombinedRefreshTimestamp)
        assertTrue(vm.foods.value!!.isEmpty())
        milk.removeFromFav()
    }
}
