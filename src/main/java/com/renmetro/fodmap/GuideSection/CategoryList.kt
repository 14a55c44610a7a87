/*
 * Hosts the food guide as a stack of fragments in one container: it starts with the category list,
 * or with one manufacturer's foods when opened in certified mode, and pushes a food list or food
 * detail on top for each pick, search or selection. Picks reach it through the GuideListener
 * callbacks from its fragments. A food chosen in the activity-wide GuideViewModel reaches it
 * through the screenState observer. The "filters-changed" local broadcast rebuilds the options
 * menu, so the filter button's tint follows the sensitivity filters. It also opens the screens for
 * manufacturers, images, recipes, filters, favourites and notes.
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
import androidx.appcompat.widget.SearchView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.endpoint.CertifiedManufacturerRecipeListEndpoint
import app.endpoint.EndpointUrlBuilder
import app.guide.FoodLocalDataIntentFactory
import app.guide.GuideDetailFragmentFactory
import app.guide.ResultCallback
import com.renmetro.fodmap.APIController.APIController
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerInfoActivity
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.GuideSection.FilterSection.GuideFilterActivity
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.RecipeMainScreen
import com.renmetro.fodmap.databinding.ActivityCategoryListBinding
import com.renmetro.fodmap.models.Category
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Country
import com.renmetro.fodmap.models.Food
import listeners.GuideListener
import viewmodels.GuideViewModel
import java.io.Serializable

/**
 * The food guide: its categories and countries, the foods of one of them or of a search, and a
 * food's detail, one above the other. In certified mode it shows the foods of one certified
 * manufacturer instead ("bundle_data" holds "display_mode" and, under its class name, the
 * manufacturer).
 */
class CategoryList : BaseActivity(), GuideListener {
    companion object {
        /**
         * Serializable so it can travel in an intent Bundle; openCategoryList writes it under the
         * same "display_mode" key that onCreate reads.
         */
        enum class DisplayMode : Serializable { normal, certified }

        /**
         * Tag of the search list in the back stack, so a later search can find it and reuse it
         * while it is visible.
         */
        private const val SEARCH_FRAGMENT = "SEARCH_FRAGMENT"
    }

    private lateinit var binding: ActivityCategoryListBinding
    private lateinit var viewModel: GuideViewModel
    /**
     * Stays normal when the intent carries no bundle or no mode. Certified leaves search,
     * favourites and notes out of the menu and drops the manufacturer row from food detail.
     */
    private var displayMode = DisplayMode.normal
    /**
     * Read only at first creation to build the first fragment; if it is null in certified mode,
     * the category list is shown instead.
     */
    private var certifiedManufacturer: CertifiedManufacturer? = null

    /** Rebuilding the options menu re-tints the filter button. */
    private val filtersChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onFiltersChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUIAppearance(binding.toolbar)

        viewModel = ViewModelProvider(this)[GuideViewModel::class.java]
        // A null value is ignored, so only a chosen food pushes a detail screen.
        viewModel.screenState.observe(this) { food -> food?.let { showDetail(it) } }

        intent.getBundleExtra("bundle_data")?.let { b ->
            displayMode = BundleCompat.getSerializable(b, "display_mode", DisplayMode::class.java) ?: DisplayMode.normal
            // The manufacturer is stored under its class's simple name, the same key that
            // openCategoryList and cacheManufacturerImage write.
            certifiedManufacturer = BundleCompat.getSerializable(b, CertifiedManufacturer::class.simpleName, CertifiedManufacturer::class.java)
        }

        // After recreation the fragment manager restores the stack by itself; adding the first
        // fragment again would put a second copy under it.
        if (savedInstanceState == null) {
            val manufacturer = certifiedManufacturer
            val first: Fragment = if (displayMode == DisplayMode.certified && manufacturer != null)
                FoodListFragment.newInstance(FoodListFragment.Companion.Mode.certified, manufacturer)
            else
                CategoryListFragment()
            supportFragmentManager.commit {
                add(R.id.fragment_container_main, first)
            }
        }

        // Registered for the whole life of the activity and removed in onDestroy, so the menu also
        // updates while the filter screen is in front.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(filtersChangedReceiver, IntentFilter("filters-changed"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(filtersChangedReceiver)
    }

    /** Shows the foods of the picked category, "new foods" entry or country. */
    override fun onItemSelected(item: Any?) {
        // Anything other than a Category or Country returns before a transaction is made, so
        // nothing is pushed.
        val fragment = when (item) {
            is Category -> FoodListFragment.newInstance(
                if (item.isNewFoods) FoodListFragment.Companion.Mode.newFoods else FoodListFragment.Companion.Mode.category,
                item
            )
            is Country -> FoodListFragment.newInstance(FoodListFragment.Companion.Mode.country, item)
            else -> return
        }
        show(fragment, null)
    }

    private fun showDetail(food: Food) {
        // Within one manufacturer's foods the row that leads to that manufacturer is left out.
        show(GuideDetailFragmentFactory.newInstance(food, displayMode != DisplayMode.certified), Food::class.java.simpleName)
        viewModel.selectedFood.value = null
    }

    private fun search(query: String) {
        // Null when no fragment carries the tag.
        val shown = supportFragmentManager.findFragmentByTag(SEARCH_FRAGMENT) as FoodListFragment?
        if (shown != null && shown.isVisible)
            // A visible search list runs the new query in place, so repeated searches do not pile
            // up on Back; a search list hidden in the back stack is not reused, and a new one is
            // pushed.
            shown.search(query)
        else
            show(FoodListFragment.newInstance(FoodListFragment.Companion.Mode.search, query), SEARCH_FRAGMENT)
    }

    /** Puts fragment over the one shown; Back returns to it. */
    private fun show(fragment: Fragment, tag: String?) {
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace(R.id.fragment_container_main, fragment, tag)
            addToBackStack(null)
        }
    }

    //region Interface callbacks
    override fun onFiltersChanged() {
        // Makes the system call onCreateOptionsMenu again, which re-reads the sensitivity filter
        // for the tint.
        invalidateOptionsMenu()
    }

    override fun openCertifiedManufacturer(certifiedManufacturer: CertifiedManufacturer) {
        startActivity(CertifiedManufacturerInfoActivity.newIntent(certifiedManufacturer, this))
    }

    override fun openImage(url: String) {
        startActivity(LargeImageDisplayActivity.newIntent(this, url))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** Loads the manufacturer's certified recipes and shows them in the recipe screen. */
    override fun cacheManufacturerImage(certifiedManufacturer: CertifiedManufacturer) {
        // Handed to ResultCallback together with the manufacturer. A null result starts nothing,
        // and Unit is returned either way.
        val showRecipes = object : Function1<Any?, Any?> {
            override fun invoke(recipes: Any?): Any? {
                if (recipes != null) {
                    val bundle = Bundle().apply {
                        // The result is cast to Serializable to fit the bundle; a value that is
                        // not Serializable throws here.
                        putSerializable("recipes", recipes as Serializable)
                        putSerializable("display_mode", RecipeMainScreen.Companion.DisplayMode.certified)
                        putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)
                    }
                    // Uses the same bundle layout this activity reads, but with the recipe
                    // screen's own DisplayMode.
                    startActivity(Intent(this@CategoryList, RecipeMainScreen::class.java).putExtra("bundle_data", bundle))
                }
                return Unit
            }
        }
        val url = EndpointUrlBuilder.buildUrl(CertifiedManufacturerRecipeListEndpoint(certifiedManufacturer.uuid))
        APIController(ServiceVolley()).getObjectResopnse(url) { ResultCallback(certifiedManufacturer, showRecipes).invoke(it) }
    }

    override fun openCategoryList(certifiedManufacturer: CertifiedManufacturer) {
        // Same keys that onCreate reads, so the new CategoryList instance opens on this
        // manufacturer's foods in certified mode.
        val bundle = Bundle().apply {
            putSerializable("display_mode", DisplayMode.certified)
            putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)
        }
        startActivity(Intent(this, CategoryList::class.java).putExtra("bundle_data", bundle))
    }
    //endregion

    //region Menu + toolbar configuration
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_fodmap_category_list, menu)
        // Runs each time the menu is rebuilt, so the icon is green only while the sensitivity
        // filter is active. The menu resource must contain button_filter, or the !! throws.
        if (AppConfig.instance.isSensitiveFilterActive()) {
            menu.findItem(R.id.button_filter)!!.icon?.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.GREEN, BlendModeCompat.SRC_ATOP)
        }
        // Search, favourites and notes are added only in normal mode; in certified mode the menu
        // holds only what the resource inflates.
        if (displayMode == DisplayMode.normal) {
            val searchView = SearchView(this)
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // A blank query returns false, so the SearchView handles the submit itself and
                    // no list is pushed. Other queries are trimmed: "  rice " searches "rice".
                    if (query.isBlank()) return false
                    search(query.trim())
                    // Takes focus off the field once the search is under way.
                    searchView.clearFocus()
                    return true
                }

                // Typing alone never searches; only a submit does.
                override fun onQueryTextChange(newText: String) = false
            })
            menu.add(Menu.NONE, R.id.button_search, Menu.NONE, R.string.guide_search).apply {
                setIcon(android.R.drawable.ic_menu_search)
                actionView = searchView
                // The item shows as its icon and expands into the search field when tapped.
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            }
            menu.add(Menu.NONE, R.id.button_favourites, Menu.NONE, R.string.title_your_favourites)
            menu.add(Menu.NONE, R.id.button_notes, Menu.NONE, R.string.title_your_notes)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.button_filter -> {
                // The filter screen announces its changes by broadcast, which reaches
                // onFiltersChanged here and the fragments' own receivers.
                startActivity(Intent(this, GuideFilterActivity::class.java))
                true
            }
            R.id.button_favourites -> {
                // Favourites and notes share one screen, opened in the mode given by
                // FoodLocalDataViewModel.Mode.
                startActivity(FoodLocalDataIntentFactory.createIntent(this, FoodLocalDataViewModel.Mode.fav))
                true
            }
            R.id.button_notes -> {
                startActivity(FoodLocalDataIntentFactory.createIntent(this, FoodLocalDataViewModel.Mode.notes))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    //endregion
}
