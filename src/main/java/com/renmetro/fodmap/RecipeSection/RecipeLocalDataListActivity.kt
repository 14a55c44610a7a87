/*
 * Shows a list of locally stored recipes, either favourites or notes, chosen by the serializable
 * "display_mode" entry of the "bundle_data" extra and falling back to fav. On first creation it
 * adds the list fragment with that mode in its arguments. On two-pane layouts it also puts an
 * empty-selection placeholder into the second container. As the fragment's
 * RecipeInteractionListener, it shows recipe detail in the second pane when present and otherwise
 * in the main container with a back-stack entry. Manufacturer actions start other activities or
 * send network requests whose results are passed to a ResultCallback.
 */
package com.renmetro.fodmap.RecipeSection

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.os.BundleCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.guide.ResultCallback
import app.guide.ScreenObserver
import com.kaopiz.kprogresshud.KProgressHUD
import com.renmetro.fodmap.APIController.APIController
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerInfoActivity
import com.renmetro.fodmap.CommonInterface.EmptySelectionFragment
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.UIModels.RecipeLocalDataViewModel
import com.renmetro.fodmap.databinding.ActivityRecipeMainScreenBinding
import com.renmetro.fodmap.databinding.ContentRecipeMainScreenBinding
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Recipe
import app.endpoint.CertifiedManufacturerRecipeListEndpoint
import app.endpoint.EndpointUrlBuilder
import listeners.RecipeInteractionListener
import loaders.FoodListLoader
import recipes.ManufacturerCallback
import viewmodels.RecipeActivityViewModel

class RecipeLocalDataListActivity: BaseActivity(), RecipeInteractionListener {

    private lateinit var binding: ActivityRecipeMainScreenBinding
    /**
     * Bound to the same root as binding so the included content views are reachable; its
     * secondContainer is null on single-pane layouts, which is how every two-pane check below
     * decides.
     */
    private lateinit var mergedBinding: ContentRecipeMainScreenBinding
    /**
     * Obtained from the activity's ViewModelProvider, so the list fragment's requireActivity()
     * lookup receives this same instance.
     */
    lateinit var theViewModel: RecipeActivityViewModel
    /**
     * Only a starting value; onCreate always overwrites it, from the intent or with the same fav
     * fallback.
     */
    private var displayMode: RecipeLocalDataViewModel.Mode = RecipeLocalDataViewModel.Mode.fav
    /**
     * Built in onCreate, so it exists before downloadManufacturerImage calls show on it.
     */
    var progressHud: KProgressHUD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRecipeMainScreenBinding.inflate(layoutInflater)
        mergedBinding = ContentRecipeMainScreenBinding.bind(binding.rootLayout)

        setContentView(binding.rootLayout)
        theViewModel = ViewModelProvider(this)[RecipeActivityViewModel::class.java]

        // start observing the live data
        theViewModel.recipeLiveData.observe(this, ScreenObserver(this, 2))

        //set the UI appearance
        setUIAppearance(binding.toolbar)

        //Prepare the progress indicator
        progressHud = KProgressHUD.create(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            // Not cancellable, so the user cannot dismiss the spinner with back while a request is
            // running.
            setCancellable(false)
            setAnimationSpeed(2)
            setDimAmount(0.5f)
        }

        //know which kind of data this is about, fav or notes
        val passedBundle = intent.getBundleExtra("bundle_data")
        // A missing bundle or a missing "display_mode" entry both end in the fav fallback.
        this.displayMode = passedBundle?.let {
            BundleCompat.getSerializable(it, "display_mode", RecipeLocalDataViewModel.Mode::class.java)
        } ?: RecipeLocalDataViewModel.Mode.fav

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragments, and adding again would stack a second list.
        if (savedInstanceState == null) {
            val newFragment = RecipeLocalDataListFragment()
            val fragmentArguments = Bundle()
            // This key must match the one the list fragment reads in onViewCreated, or the
            // fragment falls back to its view model's own mode.
            fragmentArguments.putSerializable("recipe_list_display_mode", this.displayMode)
            newFragment.arguments = fragmentArguments
            supportFragmentManager.commit {
                // Added rather than replaced, under the tag "LOCAL_DATA_LIST".
                add(R.id.main_secondary_container, newFragment, "LOCAL_DATA_LIST")
            }
            //open empty selection fragment, if two-pane view is present
            if (mergedBinding.secondContainer != null) {
                val theDetailFrag = EmptySelectionFragment.newInstance(EmptySelectionFragment.Companion.Mode.recipe)
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    // No back-stack entry, so the placeholder is simply swapped out when a recipe
                    // is later chosen.
                    replace(mergedBinding.secondContainer!!.id, theDetailFrag, EmptySelectionFragment::class.simpleName)
                }
            }
        }

    }

    // send the user to the manufacturer detail
    override fun openManufacturerInfo(certifiedManufacturer: CertifiedManufacturer) {
        val intent = CertifiedManufacturerInfoActivity.newIntent(certifiedManufacturer, this)
        startActivity(intent)
    }

    // opens the full size display activity
    override fun openLargeImage(url: String) {
        val targetIntent = LargeImageDisplayActivity.newIntent(this, url)
        startActivity(targetIntent)
        // Called right after startActivity so the fade replaces the default transition for this
        // launch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // load the manufacturer's recipes, then show them (ManufacturerCallback kind 1)
    override fun downloadManufacturerImage(certifiedManufacturer: CertifiedManufacturer) {
        // first make the spinner appear
        progressHud?.show()

        // A new controller is built on every call; nothing is kept between requests.
        val customDownloader = APIController(ServiceVolley())
        val targetNamespace = CertifiedManufacturerRecipeListEndpoint(certifiedManufacturer.uuid)
        val completion = ResultCallback(
            certifiedManufacturer,
            ManufacturerCallback(this, certifiedManufacturer, 1))
        // The endpoint built for the manufacturer's uuid becomes the URL, and the response is
        // handed to completion.
        customDownloader.getObjectResopnse(EndpointUrlBuilder.buildUrl(targetNamespace)) { completion(it) }

    }

    override fun openFoodList(certifiedManufacturer: CertifiedManufacturer) {
        val targetEndpoint = certifiedManufacturer.getFoodListURL(0)
        val targetCommand = FoodListLoader(1)
        val newCallback = ResultCallback(
            ManufacturerCallback(this,
                certifiedManufacturer,
                0),
            targetCommand,
            certifiedManufacturer
        )
        // Unlike downloadManufacturerImage, this request goes through the loader's own client and
        // does not show the progress spinner.
        targetCommand.client.getObjectResopnse(targetEndpoint) { newCallback(it) }
    }

    // a recipe was selected, open the recipe detail fragment
    override fun onRecipeSelected(item: Any) {
        // Items of any other type are ignored.
        if (item is Recipe) {
            val theDetailFrag = RecipeDetailFragment.newInstance(item)

            // Two-pane: the detail replaces whatever is in the second pane with no back-stack
            // entry, so only the latest selection is kept there.
            if (mergedBinding.secondContainer != null) {
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace(mergedBinding.secondContainer!!.id, theDetailFrag, Recipe::class.simpleName)
                }
            } else {
                // Single pane: the detail replaces the list itself, and addToBackStack lets back
                // bring the list back.
                supportFragmentManager.commit {
                    setReorderingAllowed(true)
                    replace(R.id.main_secondary_container, theDetailFrag, Recipe::class.simpleName)
                    addToBackStack(null)
                }
            }
        }
    }

    // the recipe chosen in the list (RecipeActivityViewModel.selectedRecipe)
    fun loadRecipeScreen(recipe: Recipe) {
        onRecipeSelected(recipe)
    }

    override fun onRecipeListRefreshed() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating anything, so the options menu is enabled but has no
        // items.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    companion object {

    }
}
