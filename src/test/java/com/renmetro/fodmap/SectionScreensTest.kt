/*
 * Drives the shopping list, certified manufacturer and About screens under Robolectric with the
 * Realm test runner. Each test checks what a screen shows and what a tap opens. Shopping items are
 * written through RealmDatabaseConnector before the screen is built, so the screen reads them
 * during setup. Screens.idle runs queued main-looper work between a tap and its assertion. Started
 * activities are taken from the shadow activity's queue, so each nextStartedActivity call must
 * follow the tap that caused it. Every intent argument travels inside a "bundle_data" bundle.
 */
package com.renmetro.fodmap

import adapter.ManufacturerGridAdapter
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.renmetro.fodmap.AboutSection.AboutContentDetailFragment
import com.renmetro.fodmap.AboutSection.AboutMainScreen
import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerInfoActivity
import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerListActivity
import com.renmetro.fodmap.CommonInterface.CommonWebInterfaceFragment
import com.renmetro.fodmap.GuideSection.CategoryList
import com.renmetro.fodmap.RecipeSection.RecipeMainScreen
import com.renmetro.fodmap.ShoppingListSection.ShoppingInterfaceActivity
import com.renmetro.fodmap.ShoppingListSection.ShoppingListViewRow
import com.renmetro.fodmap.ShoppingListSection.ShoppingMainScreen
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import com.renmetro.fodmap.models.ShoppingItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The shopping list screen, the certified manufacturers screens and the About booklet, as the app joins them. */
@RunWith(RealmRobolectricTestRunner::class)
class SectionScreensTest {
    /**
     * JUnit makes a new class instance for each test, so each test gets its own connector.
     */
    private val db = RealmDatabaseConnector()

    /**
     * Polls the condition through Screens.waitFor and then idles once more, so work queued by the
     * last change runs before the caller asserts.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        Screens.waitFor(what, cond)
        Screens.idle()
    }

    /**
     * Only rows currently attached to the RecyclerView are returned, in child order, not every
     * adapter item.
     */
    private fun rows(rv: RecyclerView): List<View> = (0 until rv.childCount).map { rv.getChildAt(it) }

    // ---- Shopping list ----

    @Test
    fun anEmptyShoppingListShowsItsEmptyText() {
        // setup() runs create, start and resume. The binding is filled and an empty store has been
        // read before the checks.
        val screen = Robolectric.buildActivity(ShoppingMainScreen::class.java).setup().get()
        assertEquals(View.VISIBLE, screen.binding.placeholderText.visibility)
        assertEquals(View.GONE, screen.binding.listLayout.visibility)
        assertEquals(screen.getString(R.string.shopping_list_empty), screen.binding.placeholderText.text.toString())
    }

    @Test
    fun theListSortsByTitleAndEachRowOpensItsEditorOrTicksBought() {
        // The Food is never stored itself; only its realmEquivalent goes in, attached to item pk 2
        // as the guide food.
        val carrot = Food().apply { uuid = "433a0a51-626d-50fc-a7df-7ee20ba10cd2"; name = "Carrot"; overall = 1 }
        // itemType 1 is a free-text item with a customItem name, while itemType 0 at pk 2 points
        // at a guide food.
        db.addShoppingItem(ShoppingItem().apply { pk = 1; itemType = 1; customItem = "Rice"; qty = "1 bag" })
        db.addShoppingItem(ShoppingItem().apply { pk = 2; itemType = 0; guideFood = carrot.realmEquivalent; qty = "" })

        val screen = Robolectric.buildActivity(ShoppingMainScreen::class.java).setup().get()
        Screens.idle()
        // Rows are read as ShoppingListViewRow so their bindings can be checked.
        val list = rows(screen.binding.recyclerView).map { it as ShoppingListViewRow }
        // Carrot (pk 2) comes before Rice (pk 1), so the list is ordered by title, not by key.
        assertEquals(listOf("Carrot", "Rice"), list.map { it.binding.titleText.text.toString() })
        assertEquals(View.GONE, screen.binding.placeholderText.visibility)

        // The custom row opens the edit dialog, which refuses an empty name.
        list[1].performClick()
        Screens.idle()
        // The custom row's click shows its editor as the newest dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.custom_desc)!!.setText("  ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
        // A name of only spaces counts as empty: the dialog stays open, a toast is shown, and the
        // stored name below is unchanged.
        assertTrue(dialog.isShowing)
        assertEquals(screen.getString(R.string.shopping_empty_name), ShadowToast.getTextOfLatestToast())
        assertEquals("Rice", db.getFirstShoppingItemFor(1)!!.customItem)
        dialog.dismiss()

        // The food row opens ShoppingInterfaceActivity's edit screen for its item.
        list[0].performClick()
        // nextStartedActivity removes and returns the oldest started intent, here the one from the
        // food row.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ShoppingInterfaceActivity::class.java.name, started.component!!.className)
        // Bundle has no value equality, so the expected editIntent for pk 2 and the started one
        // are compared by their string forms.
        assertEquals(ShoppingInterfaceActivity.editIntent(screen, 2).getBundleExtra("bundle_data")!!.toString(),
            started.getBundleExtra("bundle_data")!!.toString())

        // Ticking a row stores it bought.
        list[1].binding.checkBox.performClick()
        // The checkbox click writes the bought flag straight away, with no idle needed.
        assertTrue(db.getFirstShoppingItemFor(1)!!.hasItemBeenBought)
    }

    // ---- Certified manufacturers ----

    private fun manufacturerOf(intent: Intent): CertifiedManufacturer =
        BundleCompat.getSerializable(intent.getBundleExtra("bundle_data")!!, CertifiedManufacturer::class.simpleName!!, CertifiedManufacturer::class.java)!!

    @Test
    fun theGridFromTheStandInStartsEachManufacturersScreens() {
        // The manufacturer list arrives through a callback, so the adapter is not filled when
        // setup returns.
        val screen = Robolectric.buildActivity(CertifiedManufacturerListActivity::class.java).setup().get()
        // Waits until the adapter exists and holds exactly the two manufacturers this test
        // expects.
        waitFor("manufacturers") { (screen.binding.recyclerView.adapter as? ManufacturerGridAdapter)?.itemCount == 2 }
        val rv = screen.binding.recyclerView
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // cast would fail if either cell were missing.
        val cells = (0 until 2).map { (rv.findViewHolderForAdapterPosition(it) as ManufacturerGridAdapter.CellHolder).binding }
        assertEquals(listOf("Green Valley Bakery", "Coastal Dairy Co."), cells.map { it.nameText.text.toString() })
        // The second image is the recipes link (see the tap on cells[0] below), and it is hidden
        // for the second manufacturer.
        assertEquals(View.GONE, cells[1].secondImage.visibility)

        // One shadow reads every activity the three taps start, in tap order.
        val app = shadowOf(screen)
        // A tap on the cell body opens the info screen. manufacturerOf reads the manufacturer,
        // serialized under its class's simple name.
        cells[1].rootLayout.performClick()
        val info = app.nextStartedActivity
        assertEquals(CertifiedManufacturerInfoActivity::class.java.name, info.component!!.className)
        assertEquals("Coastal Dairy Co.", manufacturerOf(info).name)

        // The first image opens CategoryList in its certified display mode.
        cells[1].firstImage.performClick()
        val foods = app.nextStartedActivity
        assertEquals(CategoryList::class.java.name, foods.component!!.className)
        assertEquals(CategoryList.Companion.DisplayMode.certified, foods.getBundleExtra("bundle_data")!!.getSerializable("display_mode"))

        // The first cell's second image opens RecipeMainScreen in certified mode for that cell's
        // manufacturer.
        cells[0].secondImage.performClick()
        val recipes = app.nextStartedActivity
        assertEquals(RecipeMainScreen::class.java.name, recipes.component!!.className)
        assertEquals(RecipeMainScreen.Companion.DisplayMode.certified, recipes.getBundleExtra("bundle_data")!!.getSerializable("display_mode"))
        assertEquals("Green Valley Bakery", manufacturerOf(recipes).name)
        // Null here shows that each of the three taps started exactly one activity.
        assertNull(app.nextStartedActivity)
    }

    @Test
    fun theInfoScreensWebsiteLinkOpensTheWebFragment() {
        // Screens.await turns the connector's callback into a return value. The !! fails the test
        // if the list comes back null.
        val list = Screens.await<ArrayList<CertifiedManufacturer>?> { done ->
            com.renmetro.fodmap.HttpConnectors.CertifiedManufacturersAPIConnector().getCertifiedManufacturersList { done(it) }
        }!!
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // newIntent packs the first manufacturer into the intent the info screen reads at
        // creation.
        val info = Robolectric.buildActivity(CertifiedManufacturerInfoActivity::class.java,
            CertifiedManufacturerInfoActivity.newIntent(list[0], context)).setup().get()
        Screens.idle()
        // The action bar title is the manufacturer's name.
        assertEquals("Green Valley Bakery", info.title.toString())
        // third_text shows the manufacturer's website address.
        val website = info.findViewById<TextView>(R.id.third_text)
        assertEquals("https://greenvalley-bakery.example.com/", website.text.toString())
        // The row with id sixth_layout opens the site inside this activity's fragmentContainer,
        // not in a new activity.
        info.findViewById<View>(R.id.sixth_layout).performClick()
        Screens.idle()
        val shown = info.supportFragmentManager.findFragmentById(info.binding.fragmentContainer.id)
        assertTrue(shown is CommonWebInterfaceFragment)
        // The argument key is not named here: the first key of the arguments is read, so the
        // fragment must carry the address as its only argument.
        assertEquals("https://greenvalley-bakery.example.com/", shown!!.requireArguments().getString(shown.requireArguments().keySet().first()))
    }

    // ---- About booklet ----

    @Test
    fun aContentsRowOpensItsPageInTheDetail() {
        // setup() fills the contents list, which is then idled so its rows are laid out.
        val screen = Robolectric.buildActivity(AboutMainScreen::class.java).setup().get()
        Screens.idle()
        val contents = screen.findViewById<RecyclerView>(R.id.recycler_view_2)
        // The contents list has four entries.
        assertEquals(4, contents.adapter!!.itemCount)
        // Taps the third contents row, index 2.
        rows(contents)[2].performClick()
        Screens.idle()

        // The detail fragment is found by a tag equal to its class's simple name.
        val detail = screen.supportFragmentManager.findFragmentByTag(AboutContentDetailFragment::class.java.simpleName)!!
        assertTrue(detail.isVisible)
        // The pager opens on the tapped index, so contents rows and pages share positions.
        assertEquals(2, detail.requireView().findViewById<ViewPager2>(R.id.pager).currentItem)
        assertEquals("Using the food guide", detail.requireView().findViewById<TextView>(R.id.text_view).text.toString())
    }
}
