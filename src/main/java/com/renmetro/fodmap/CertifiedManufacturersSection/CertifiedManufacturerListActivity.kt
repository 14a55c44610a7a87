/*
 * Shows the certified manufacturers in a grid and sends taps on an item to its detail, recipe or
 * category screen. onCreate builds the binding and subscribes three observers to the view model's
 * manufacturers, refreshing and message streams. It then sizes the grid from the screen density,
 * marks loading as started, and asks the API connector for the list, handing the response to a
 * callback handler tied to the view model. Each click handler packs the chosen manufacturer for
 * the next screen.
 */
package com.renmetro.fodmap.CertifiedManufacturersSection

import certified.GridSpacingItemDecoration
import certified.ListObserver

import adapter.ManufacturerActionListener

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.fodmap.callbacks.DataCallbackHandler
import viewmodel.ManufacturerListViewModel

import com.kaopiz.kprogresshud.KProgressHUD
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.GuideSection.CategoryList
import com.renmetro.fodmap.HttpConnectors.CertifiedManufacturersAPIConnector
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.RecipeMainScreen
import com.renmetro.fodmap.databinding.ActivityCertifiedManufacturerListBinding
import com.renmetro.fodmap.models.CertifiedManufacturer

class CertifiedManufacturerListActivity : BaseActivity(),
    ManufacturerActionListener {

    lateinit var binding: ActivityCertifiedManufacturerListBinding
    var progressHud: KProgressHUD? = null
    private lateinit var viewModel: ManufacturerListViewModel

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCertifiedManufacturerListBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setUIAppearance(binding.toolbar)

        viewModel = ViewModelProvider(this)[ManufacturerListViewModel::class.java]

        // Each observer gets this activity and its own index, one per stream.
        viewModel.manufacturers.observe(this, ListObserver(this, 0))

        viewModel.refreshing.observe(this, ListObserver(this, 1))

        viewModel.message.observe(this, ListObserver(this, 2))

        // size the grid cells and spacing to the screen density
        val displayMetrics = resources.displayMetrics
        // itemWidth is in density-independent units, so the column count is the screen width in
        // those units divided by it, truncated. For example, at density 2.0 and 1080 pixels wide,
        // 1080 / 2 / 180 = 3 columns, with spacing 20 and insets 50.
        val density = displayMetrics.density
        var insets = 20
        var spacing = 10
        val itemWidth: Int
        if (density <= 1.0) {
            itemWidth = 120
        } else if (density <= 1.5) {
            itemWidth = 150
            insets = 30
        } else if (density <= 2.0f) {
            itemWidth = 180
            spacing = 20
            insets = 50
        } else {
            insets = 50
            itemWidth = 180
            spacing = 30
        }
        val spanCount = (displayMetrics.widthPixels / density / itemWidth).toInt()
        binding.recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        title = getString(R.string.home_menu_certified)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, insets))

        // Initiate data loading via the view model
        viewModel.loading.value = true
        // Loading is set to true and error to false before the request is made, so the observers
        // start from a loading state.
        viewModel.error.value = false

        // Built with the view model and index 0; the connector's response is passed straight to
        // this handler.
        val callbackHandler = DataCallbackHandler(viewModel, 0)

        // request the company list and hand the response to the view model
        CertifiedManufacturersAPIConnector().getCertifiedManufacturersList { callbackHandler(it) }
    }

    override fun onInfoClicked(certifiedManufacturer: CertifiedManufacturer) {
        // The info activity builds its own intent from the manufacturer and this context.
        startActivity(CertifiedManufacturerInfoActivity.create(certifiedManufacturer,this))
    }

    override fun onRecipesClicked(certifiedManufacturer: CertifiedManufacturer) {
        val intent = Intent(this@CertifiedManufacturerListActivity,
            RecipeMainScreen::class.java)
        // The extras travel inside one Bundle under "bundle_data": the display mode, plus the
        // manufacturer stored under the class's simple name, the same key the info fragment uses
        // to read its argument.
        Bundle().apply {
            putSerializable("display_mode", RecipeMainScreen.Companion.DisplayMode.certified)
            putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)
        }.also {
            intent.putExtra("bundle_data", it)
        }
        startActivity(intent)
    }

    override fun onCategoriesClicked(certifiedManufacturer: CertifiedManufacturer) {
        val intent = Intent(this@CertifiedManufacturerListActivity,
            CategoryList::class.java)
        // This uses the same packing as the recipes handler, but with the category list's display
        // mode.
        Bundle().apply {
            putSerializable("display_mode", CategoryList.Companion.DisplayMode.certified)
            putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)
        }.also {
            intent.putExtra("bundle_data", it)
        }
        startActivity(intent)
    }
}
