/*
 * Builds FoodListViewRow views for foods fetched through the category and food connectors, then
 * checks which marks, texts and icons each row shows. dairyFood finds a category by name, fetches
 * page 0 of its foods and picks one food by name. row attaches that food to a row whose context is
 * a freshly set-up MenuScreen. The tests change shared state (favourites, notes and the
 * sensitivity filters) and undo it at the end. The filter and toggle tests undo it in finally
 * blocks, so a failed assertion leaves nothing behind.
 */
package com.renmetro.fodmap

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.renmetro.fodmap.GuideSection.CustomViews.FoodListViewRow
import com.renmetro.fodmap.HttpConnectors.CategoryAPIConnector
import com.renmetro.fodmap.HttpConnectors.FoodAPIConnector
import com.renmetro.fodmap.Keys.Keys
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Food
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import listeners.GuideListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A food of the stand-in's guide drawn as a row of the guide's food lists. */
@RunWith(RealmRobolectricTestRunner::class)
class FoodListViewRowTest {
    /**
     * Every URL the row passes to openImage, in the order received; the thumbnail test expects
     * exactly one entry.
     */
    private val opened = ArrayList<String>()

    /**
     * Only openImage records anything; every other callback does nothing, so taps on other parts
     * of the row leave the assertions untouched.
     */
    private val listener = object : GuideListener {
        override fun onItemSelected(item: Any?) {}
        override fun onFiltersChanged() {}
        override fun openCertifiedManufacturer(certifiedManufacturer: CertifiedManufacturer) {}
        override fun openImage(url: String) { opened.add(url) }
        override fun cacheManufacturerImage(certifiedManufacturer: CertifiedManufacturer) {}
        override fun openCategoryList(certifiedManufacturer: CertifiedManufacturer) {}
    }

    /**
     * The page comes back as an untyped map, so the list under Keys.food is cast unchecked. Both
     * lookups use first, which throws NoSuchElementException when the category or food name is
     * absent. The category defaults to dairy, but the traffic-light test passes Vegetables.
     */
    @Suppress("UNCHECKED_CAST")
    private fun dairyFood(name: String, category: String = "Dairy & alternatives"): Food {
        val dairy = Screens.await<ArrayList<com.renmetro.fodmap.models.Category>> { done ->
            CategoryAPIConnector().getCategoryList(RuntimeEnvironment.getApplication()) { done(it!!) }
        }.first { it.name == category }
        // Only page 0 is fetched, so a food listed on a later page is never found.
        val page = Screens.await<HashMap<String, Any>?> { done -> FoodAPIConnector().getFoodListPaginated(dairy.getFoodListURL(0)) { done(it) } }
        return (page!![Keys.food] as ArrayList<Food>).first { it.name == name }
    }

    /**
     * Each call sets up a new MenuScreen activity to serve as the row's context, and
     * setFoodDisplay runs before the binding is returned for inspection.
     */
    private fun row(food: Food): FoodListViewRow {
        val screen = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        return FoodListViewRow(screen, listener).apply { setFoodDisplay(food) }
    }

    /**
     * Collects the text of every TextView in the tree, depth first and in child order; a view that
     * is neither a group nor a text view adds nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun aCertifiedNewFavouriteWithANoteShowsEveryMark() {
        // The favourite and the note are added before the row is built, so the row has every mark
        // to show from the start.
        val food = dairyFood("Lactose-free natural yoghurt")
        food.addToFav()
        food.addNotes("Good for breakfast")

        val row = row(food)
        with(row.binding) {
            assertEquals("Lactose-free natural yoghurt", subtitle.text.toString())
            assertEquals(View.VISIBLE, actionIcon.visibility)
            assertEquals(View.VISIBLE, flagIcon.visibility)
            assertEquals("Coastal Dairy Co.", title.text.toString())
            // The container holds one text per country, in this order.
            assertEquals(listOf("United States", "United Kingdom"), texts(container))
            assertEquals(View.VISIBLE, rightIcon.visibility)
            assertEquals("Note: Good for breakfast", detailText.text.toString())
            // The footer has one child for each serve of the food.
            assertEquals(food.serves.size, footer.childCount)
            assertEquals(View.VISIBLE, chevron.visibility)
        }

        // A thumbnail tap must hand the large image URL, not another image URL, to openImage
        // exactly once.
        row.binding.thumbnail.performClick()
        assertEquals(listOf(food.largeImageURL), opened)

        // Removes the favourite and the note again so later tests see the food without them.
        food.removeFromFav()
        food.deleteNote()
    }

    @Test
    fun theTrafficLightIsGreenForALowFoodAndRedForAHighOne() {
        // light builds a row for a Vegetables food and returns the resource id its chevron
        // drawable was created from.
        fun light(name: String) = shadowOf(row(dairyFood(name, "Vegetables")).binding.chevron.drawable).createdFromResId
        assertEquals(R.drawable.ic_low_fodmap_active, light("Carrot"))
        assertEquals(R.drawable.ic_makes_you_sick_active, light("Garlic"))
    }

    @Test
    fun withTheSensitivityFiltersOnTheTrafficLightIsHidden() {
        val food = dairyFood("Lactose-free milk")
        // Turns the sensitivity filters on; resetting activeFilters to null in finally keeps the
        // change away from other tests.
        AppConfig.instance.setSensitiveFiltersToBaseValue()
        try {
            with(row(food).binding) {
                assertEquals(View.GONE, chevron.visibility)
                assertEquals(View.GONE, actionIcon.visibility)
                assertEquals(View.GONE, rightIcon.visibility)
                // With the filters on, the three icons are gone but the footer still shows some
                // text.
                assertTrue(texts(footer).isNotEmpty())
            }
        } finally {
            AppConfig.instance.activeFilters = null
        }
    }

    @Test
    fun aShownRowRedrawsItsMarksWhenAFavouriteIsToggled() {
        val food = dairyFood("Lactose-free milk")
        // Setting the row as the activity's content makes it a shown row, the case this test
        // checks.
        val row = row(food)
        (row.context as android.app.Activity).setContentView(row)
        assertEquals(View.GONE, row.binding.rightIcon.visibility)

        food.addToFav()
        try {
            // The favourite is made first, then the local filters-changed broadcast is sent and
            // pending work is run before the icon is checked again.
            LocalBroadcastManager.getInstance(row.context).sendBroadcast(Intent("filters-changed"))
            Screens.idle()
            assertEquals(View.VISIBLE, row.binding.rightIcon.visibility)
        } finally {
            food.removeFromFav()
        }
    }
}
