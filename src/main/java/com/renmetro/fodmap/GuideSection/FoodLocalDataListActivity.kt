/*
 * Shows a list of the user's locally stored foods, either favourites or notes, by hosting
 * FoodLocalDataListFragment in the main container and putting an empty selection prompt in a
 * second container when the layout has one. The display mode comes from the launching intent's
 * bundle and is handed to the fragment. The activity acts as the fragment's GuideListener and
 * turns its callbacks into screen navigation or network requests. A local "filters-changed"
 * broadcast rebuilds the options menu, so the filter button's tint follows the current
 * sensitive-filter state.
 */
package com.renmetro.fodmap.GuideSection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.endpoint.CertifiedManufacturerRecipeListEndpoint
import app.endpoint.EndpointUrlBuilder
import app.guide.ResultCallback
import app.guide.ScreenObserver
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerInfoActivity
import com.renmetro.fodmap.CommonInterface.EmptySelectionFragment
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.GuideSection.FilterSection.GuideFilterActivity
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.ActivityCategoryListBinding
import com.renmetro.fodmap.databinding.ContentCategoryListBinding
import com.renmetro.fodmap.models.CertifiedManufacturer
import listeners.GuideListener
import com.renmetro.fodmap.APIController.APIController
import com.renmetro.fodmap.APIController.ServiceVolley
import viewmodels.GuideViewModel

class FoodLocalDataListActivity : BaseActivity(), GuideListener {
    private lateinit var binding : ActivityCategoryListBinding
    lateinit var mergedBinding : ContentCategoryListBinding
    lateinit var theViewModel: GuideViewModel
    private var displayMode:FoodLocalDataViewModel.Mode = FoodLocalDataViewModel.Mode.fav

    override fun onItemSelected(item: Any?) {
    }

    /**
     * Only rebuilds the menu, which re-runs onCreateOptionsMenu and so recolours the filter icon;
     * the list itself reloads through the fragment's own receiver.
     */
    private val filtersChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            invalidateOptionsMenu()
        } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryListBinding.inflate(layoutInflater)
        mergedBinding = ContentCategoryListBinding.bind(binding.root)
        setContentView(binding.root)

        //region Initialise View Models
        theViewModel = ViewModelProvider(this)[GuideViewModel::class.java]
        // The fragment fetches this same GuideViewModel through requireActivity(), so the activity
        // and its list share one screen state.
        theViewModel.screenState.observe(this, ScreenObserver(this, 0))
        //endregion

        //region Set up screen appearance
        setUIAppearance(binding.toolbar)
        //endregion

        //region Set display mode from bundle passed in intent
        val b = intent.getBundleExtra("bundle_data")
        if (b != null)
            // A missing key or a value of the wrong type falls back to fav, and with no bundle at
            // all the field keeps its fav default.
            displayMode = BundleCompat.getSerializable(b, "display_mode", FoodLocalDataViewModel.Mode::class.java) ?: FoodLocalDataViewModel.Mode.fav
        //endregion

        //region Initialise fragment(s) for food list & selection prompt (if the layout has a content container)
        if (savedInstanceState == null) {
            // Runs only on first creation; after recreation the fragment manager restores both
            // fragments, and adding them again would stack duplicates.
            supportFragmentManager.commit {
                add(R.id.fragment_container_main, FoodLocalDataListFragment.newInstance(displayMode), "LOCAL_DATA_LIST")
            }
            // The second container is null in layouts without that view, and then no selection
            // prompt is shown.
            if (mergedBinding.secondContainer != null) {
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace(
                        mergedBinding.secondContainer!!.id,
                        EmptySelectionFragment.instance(EmptySelectionFragment.Companion.Mode.guide),
                        EmptySelectionFragment::class.simpleName
                    )
                }
            }
        }
        //endregion

        //region Register broadcast receiver for when filter settings are changed
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(filtersChangedReceiver, IntentFilter("filters-changed"))
        //endregion
    }

    //region Interface callbacks
    override fun onFiltersChanged() {}

    override fun openCertifiedManufacturer(certifiedManufacturer:
    CertifiedManufacturer
    ) {
        // Reached when the list's host callback asks to show a manufacturer's details.
        startActivity(CertifiedManufacturerInfoActivity.newIntent(certifiedManufacturer, this))
    }

    override fun openImage(url:String ) {
        startActivity(LargeImageDisplayActivity.newIntent(this, url))
        // Replaces the default activity transition with a fade for the full-size image.
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }

    override fun cacheManufacturerImage(certifiedManufacturer: CertifiedManufacturer) {
        val client = APIController(ServiceVolley())
        val completion = ResultCallback(this, 0, certifiedManufacturer)
        // The endpoint URL is built from the manufacturer's uuid, so that uuid must identify it on
        // the server.
        val se = EndpointUrlBuilder.buildUrl(CertifiedManufacturerRecipeListEndpoint(certifiedManufacturer.uuid))
        // The response goes to a fresh ResultCallback built around the manufacturer and the
        // completion callback created above.
        client.getObjectResopnse(se) { ResultCallback(certifiedManufacturer, completion)(it) }
    }

    override fun openCategoryList(certifiedManufacturer: CertifiedManufacturer) {
        val intent = Intent (this, CategoryList::class.java)
        val bundle = Bundle()

        // Uses the same "bundle_data" wrapper and "display_mode" key that this activity reads,
        // with the manufacturer stored under its class's simple name.
        bundle.putSerializable("display_mode", CategoryList.Companion.DisplayMode.certified)
        bundle.putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)

        intent.putExtra("bundle_data", bundle)

        startActivity(intent)
    }
    //endregion

    //region Menu + toolbar configuration
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_fodmap_category_list, menu)

        val c = AppConfig.instance

        if (c.isSensitiveFilterActive()) {
            // The !! requires the inflated menu resource to contain button_filter, or this throws.
            val menuItem = menu.findItem(R.id.button_filter)!!
            // Green tint marks an active sensitive filter; when it is off the icon keeps its
            // default colour from the freshly inflated menu.
            menuItem.icon?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.GREEN, BlendModeCompat.SRC_ATOP)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.button_filter -> {
                // Opens the filter settings screen and reports the item as handled.
                startActivity(Intent (this, GuideFilterActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration made in onCreate so the receiver no longer holds this destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(filtersChangedReceiver)
    }
    //endregion

    companion object
}
