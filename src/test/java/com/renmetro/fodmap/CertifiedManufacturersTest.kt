/*
 * Loads the manufacturers through CertifiedManufacturersAPIConnector, waiting on its callback with
 * Screens.await. It then builds and binds one ManufacturerGridAdapter cell per manufacturer and
 * checks the names, which images are visible and which listener method each tapped view reaches. A
 * second test drives ManufacturerListViewModel's error flag into its message.
 */
package com.renmetro.fodmap

import adapter.ManufacturerActionListener
import adapter.ManufacturerGridAdapter
import android.view.View
import android.widget.FrameLayout
import com.renmetro.fodmap.HttpConnectors.CertifiedManufacturersAPIConnector
import com.renmetro.fodmap.models.CertifiedManufacturer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import viewmodel.ManufacturerListViewModel

/** The certified manufacturers grid: companylist.json into the view model and the grid's cells. */
@RunWith(RealmRobolectricTestRunner::class)
class CertifiedManufacturersTest {

    @Test
    fun eachCellOffersWhatItsManufacturerIsCertifiedFor() {
        // The connector answers through a callback; await blocks until done is called and returns
        // the value, which must not be null here.
        val list = Screens.await<ArrayList<CertifiedManufacturer>?> { done ->
            CertifiedManufacturersAPIConnector().getCertifiedManufacturersList { done(it) }
        }!!
        val opened = ArrayList<String>()
        val listener = object : ManufacturerActionListener {
            override fun onInfoClicked(certifiedManufacturer: CertifiedManufacturer) { opened.add("info " + certifiedManufacturer.name) }
            override fun onRecipesClicked(certifiedManufacturer: CertifiedManufacturer) { opened.add("recipes " + certifiedManufacturer.name) }
            override fun onCategoriesClicked(certifiedManufacturer: CertifiedManufacturer) { opened.add("foods " + certifiedManufacturer.name) }
        }
        val adapter = ManufacturerGridAdapter(list, listener)
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Cells are made and bound straight through the adapter, with a detached FrameLayout as
        // parent and view type 0, so no RecyclerView is needed.
        val cells = list.indices.map { i ->
            adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, i) }.binding
        }

        assertEquals(listOf("Green Valley Bakery", "Coastal Dairy Co."), cells.map { it.nameText.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), cells.map { it.firstImage.visibility })
        // Green Valley Bakery shows both images, Coastal Dairy Co. only the first.
        assertEquals(listOf(View.VISIBLE, View.GONE), cells.map { it.secondImage.visibility })

        cells[0].secondImage.performClick()
        cells[1].firstImage.performClick()
        cells[1].rootLayout.performClick()
        // Taps are recorded in order: Green Valley's secondImage reaches onRecipesClicked,
        // Coastal's firstImage reaches onCategoriesClicked, and Coastal's cell root reaches
        // onInfoClicked.
        assertEquals(listOf("recipes Green Valley Bakery", "foods Coastal Dairy Co.", "info Coastal Dairy Co."), opened)
    }

    @Test
    fun aFailedListBecomesTheErrorMessage() {
        val model = ManufacturerListViewModel()
        // A mapped LiveData computes its value only while it has an active observer, so an empty
        // observer is added before the flag changes.
        model.message.observeForever { }
        model.errorFlag.value = false
        assertNull(model.message.value)
        model.errorFlag.value = true
        // The text of R.string.error_data_not_exists in the test's locale.
        assertEquals("The data could not be loaded. Please check your connection and try again.", model.message.value)
    }
}
