/*
 * Walks the guide's main path on CategoryList, from the category list into a category's foods,
 * their second page and then one food's detail. It also runs a search, once with hits and once
 * without. Each step waits until the top fragment or the window's texts reach the expected state,
 * then finds views by searching the window's tree. The counts asserted (20 foods on the first
 * page, 22 after the second) tie the test to the data the connectors return.
 */
package com.renmetro.fodmap

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renmetro.fodmap.GuideSection.CategoryList
import com.renmetro.fodmap.GuideSection.FoodListFragment
import com.renmetro.fodmap.GuideSection.GuideDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RealmRobolectricTestRunner::class)
class GuideScreensTest {
    private fun texts(v: View): List<String> = Screens.viewTexts(v)

    /**
     * Returns the first attached child of the list whose texts include text; rows not currently
     * laid out are not searched, so an off-screen row gives null.
     */
    private fun rowWithText(rv: RecyclerView, text: String): View? =
        (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { texts(it).contains(text) }

    /**
     * Searches the whole window on each call, since the shown list changes as fragments are
     * replaced.
     */
    private fun recycler(a: CategoryList): RecyclerView {
        fun find(v: View): RecyclerView? = if (v is RecyclerView && v.isShown) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        return find(a.window.decorView)!!
    }

    @Test
    fun browseCategoryThenFoodThenDetail() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryList::class.java)
        val screen = Robolectric.buildActivity(CategoryList::class.java, intent).setup().get()
        // Waits until the adapter holds at least one Country item and Vegetables is on screen; the
        // adapter mixes Category and Country items.
        Screens.waitFor("categories") { (recycler(screen).adapter as guidelist.GuideListAdapter).items.any { it is com.renmetro.fodmap.models.Country } && texts(screen.window.decorView).contains("Vegetables") }
        // Each item is printed by name or title; an item that is neither Category nor Country
        // would make the cast throw.
        println("CATEGORIES: " + (recycler(screen).adapter as guidelist.GuideListAdapter).items.map { (it as? com.renmetro.fodmap.models.Category)?.name ?: (it as com.renmetro.fodmap.models.Country).title })
        println("VISIBLE: " + texts(screen.window.decorView))
        Screens.writePng(Screens.render(screen), "guide-categories")
        rowWithText(recycler(screen), "Vegetables")!!.performClick()
        Screens.waitFor("foods") { (screen.supportFragmentManager.fragments.lastOrNull() as? FoodListFragment)?.viewModel?.items?.value?.isNotEmpty() == true }
        val list = screen.supportFragmentManager.fragments.last() as FoodListFragment
        // The first page holds 20 foods.
        assertEquals(20, list.viewModel.items.value!!.size)
        println("TITLE: " + screen.title)
        val rv = recycler(screen)
        // Scrolls to the last loaded row and then far past it; the wait below expects this to
        // bring in the second page, for 22 foods in all.
        rv.scrollToPosition(19); shadowOf(Looper.getMainLooper()).idle()
        rv.scrollBy(0, 10000)
        Screens.waitFor("second page") { list.viewModel.items.value!!.size == 22 }
        rv.scrollToPosition(0); shadowOf(Looper.getMainLooper()).idle()
        // After scrolling back, child 0 is the first food, which the detail below must show as
        // Carrot.
        val first = rv.getChildAt(0)
        println("ROW: " + texts(first))
        first.performClick()
        Screens.waitFor("detail") { screen.supportFragmentManager.fragments.lastOrNull() is GuideDetailFragment }
        assertTrue(texts(screen.window.decorView).contains("Carrot"))
        // The detail's first icon shows the low-FODMAP active drawable for this food.
        assertEquals(R.drawable.ic_low_fodmap_active, shadowOf(screen.findViewById<android.widget.ImageView>(R.id.firstIcon).drawable).createdFromResId)
        println("DETAIL: " + texts(screen.window.decorView))
        Screens.writePng(Screens.render(screen), "guide-detail")
    }

    @Test
    fun searchFindsMilk() {
        val screen = Robolectric.buildActivity(CategoryList::class.java, Intent(RuntimeEnvironment.getApplication(), CategoryList::class.java)).setup().get()
        Screens.waitFor("categories") { texts(screen.window.decorView).contains("Vegetables") }
        // search is not public, so the test reaches it by reflection.
        val m = CategoryList::class.java.getDeclaredMethod("search", String::class.java).apply { isAccessible = true }
        m.invoke(screen, "milk")
        Screens.waitFor("results") { (screen.supportFragmentManager.fragments.lastOrNull() as? FoodListFragment)?.viewModel?.items?.value?.isNotEmpty() == true }
        println("SEARCH: " + texts(screen.window.decorView))
        Screens.writePng(Screens.render(screen), "guide-search")
        val list = screen.supportFragmentManager.fragments.last() as FoodListFragment
        // With hits, the empty text is hidden.
        assertEquals(View.GONE, list.binding.emptyTextView.visibility)

        // One tap on the toolbar's search opens its text box; a search without hits says so
        val item = (screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)).menu.findItem(R.id.button_search)
        item.expandActionView(); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!(item.actionView as androidx.appcompat.widget.SearchView).isIconified)
        // A query that matches nothing; once loading is false, the empty text is visible with its
        // message.
        list.search("xyzzy")
        Screens.waitFor("no results") { list.viewModel.loading.value == false }
        assertEquals(View.VISIBLE, list.binding.emptyTextView.visibility)
        assertEquals("No foods match your search.", list.binding.emptyTextView.text.toString())
    }
}
