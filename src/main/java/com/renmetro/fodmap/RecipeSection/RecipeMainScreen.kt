package com.renmetro.fodmap.RecipeSection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.os.BundleCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.endpoint.CertifiedManufacturerRecipeListEndpoint
import app.endpoint.EndpointUrlBuilder
import app.fodmap.callbacks.DataCallbackHandler
import app.guide.ResultCallback
import app.guide.ScreenObserver
import com.kaopiz.kprogresshud.KProgressHUD
import com.renmetro.fodmap.APIController.APIController
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerInfoActivity
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.GuideSection.CategoryList
import com.renmetro.fodmap.HttpConnectors.RecipeAPIConnector
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.UIModels.RecipeLocalDataViewModel
import com.renmetro.fodmap.databinding.ActivityRecipeMainScreenBinding
import com.renmetro.fodmap.databinding.FragmentRecipeCategoryListBinding
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.RecipeCategory
import listeners.RecipeInteractionListener
import loaders.RecipeListCallback
import recipe.RecipeListViewModel
import recipe.RecipeSearchViewModel
import recipelist.RecipeCategoryAdapter
import java.io.Serializable

/**
 * The recipe section: the recipe categories, a category's recipes, the search by name and a
 * recipe's detail, with the favourite and noted recipes a menu choice away. In the certified mode
 * it shows the recipes of one certified manufacturer instead of the categories.
 */
class RecipeMainScreen : BaseActivity(), RecipeInteractionListener, RecipeCategoryAdapter.Listener {

    companion object {
        enum class DisplayMode : Serializable { categories, certified }

        /**
         * The recipe screen of one certified manufacturer; without [recipes] the screen loads
         * them itself.
         */
        fun certifiedIntent(context: Context, certifiedManufacturer: CertifiedManufacturer, recipes: ArrayList<Recipe>?): Intent {
            val bundle = Bundle()
            if (recipes != null) {
                bundle.putSerializable("recipes", recipes)
            }
            bundle.putSerializable("display_mode", DisplayMode.certified)
            bundle.putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)
            return Intent(context, RecipeMainScreen::class.java).putExtra("bundle_data", bundle)
        }
    }

    lateinit var binding: ActivityRecipeMainScreenBinding
    var progressHUD: KProgressHUD? = null
    lateinit var searchViewModel: RecipeSearchViewModel
    private var displayMode = DisplayMode.categories

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecipeMainScreenBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        setUIAppearance(binding.toolbar)

        progressHUD = KProgressHUD.create(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            setCancellable(false)
            setAnimationSpeed(2)
            setDimAmount(0.5f)
        }

        // A search with results opens the search list (ScreenObserver kind 4).
        searchViewModel = ViewModelProvider(this)[RecipeSearchViewModel::class.java]
        searchViewModel.recipes.observe(this, ScreenObserver(this, 4))
        searchViewModel.hasError.observe(this) { failed ->
            if (failed) {
                Toast.makeText(this, getString(R.string.error_data_not_exists), Toast.LENGTH_LONG).show()
            }
        }

        val passedBundle = intent.getBundleExtra("bundle_data")
        displayMode = passedBundle?.let {
            BundleCompat.getSerializable(it, "display_mode", DisplayMode::class.java)
        } ?: DisplayMode.categories

        if (displayMode == DisplayMode.certified) {
            val certifiedManufacturer = BundleCompat.getSerializable(passedBundle!!,
                CertifiedManufacturer::class.simpleName!!, CertifiedManufacturer::class.java)!!
            title = certifiedManufacturer.name
            // After recreation the fragment manager has restored the list already.
            if (savedInstanceState == null) {
                showManufacturerRecipes(certifiedManufacturer, passedBundle)
            }
        } else {
            title = getString(R.string.home_menu_recipes)
            showCategories()
            // Back at the categories, the title is the section's again.
            supportFragmentManager.addOnBackStackChangedListener {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    title = getString(R.string.home_menu_recipes)
                }
            }
        }
    }

    // The recipes passed in, or else those loaded for the manufacturer, as a list
    // (ResultCallback kind 8; kind 5 tags the loaded ones with the manufacturer).
    private fun showManufacturerRecipes(certifiedManufacturer: CertifiedManufacturer, bundle: Bundle) {
        progressHUD?.show()
        val showList = ResultCallback(this, 8, certifiedManufacturer)
        val recipes = BundleCompat.getSerializable(bundle, "recipes", ArrayList::class.java)
        if (recipes != null) {
            showList(recipes)
        } else {
            val url = EndpointUrlBuilder.buildUrl(CertifiedManufacturerRecipeListEndpoint(certifiedManufacturer.uuid))
            val tagAndShow = ResultCallback(certifiedManufacturer, showList)
            APIController(ServiceVolley()).getObjectResopnse(url) { tagAndShow(it) }
        }
    }

    // The category list, loaded once (DataCallbackHandler kind 6 keeps it in the view model).
    private fun showCategories() {
        val categoriesViewModel = ViewModelProvider(this)[RecipeListViewModel::class.java]
        val listBinding = FragmentRecipeCategoryListBinding.inflate(layoutInflater, binding.recipeListContainer, true)
        val adapter = RecipeCategoryAdapter(categoriesViewModel)
        adapter.listener = this
        listBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        listBinding.recyclerView.adapter = adapter

        categoriesViewModel.hasData.observe(this) {
            progressHUD?.dismiss()
            adapter.notifyDataSetChanged()
        }
        categoriesViewModel.failed.observe(this) {
            progressHUD?.dismiss()
            Toast.makeText(this, getString(R.string.error_data_not_exists), Toast.LENGTH_LONG).show()
            finish()
        }

        if (categoriesViewModel.items.isEmpty()) {
            progressHUD?.show()
            val keep = DataCallbackHandler(categoriesViewModel, 6)
            RecipeAPIConnector().getCategoryList { keep(it) }
        }
    }

    // A category was chosen: its recipes, with their sub-category headers (DataCallbackHandler
    // kind 5), go to a list over the categories (ResultCallback kind 9).
    override fun onItemSelected(category: RecipeCategory) {
        progressHUD?.show()
        val api = RecipeAPIConnector()
        val showList = ResultCallback(this, 9, category)
        val readList = DataCallbackHandler(RecipeListCallback { showList(it) }, api)
        api.apiController.getObjectResopnse(category.listURl) { readList(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The manufacturer's recipes are a list of their own, without search or saved recipes.
        if (displayMode == DisplayMode.certified) {
            return false
        }
        menuInflater.inflate(R.menu.menu_recipe_main_screen, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                searchViewModel.search(query)
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean = false
        })
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val mode = when (item.itemId) {
            R.id.action_favourites -> RecipeLocalDataViewModel.Mode.fav
            R.id.action_notes -> RecipeLocalDataViewModel.Mode.notes
            else -> return super.onOptionsItemSelected(item)
        }
        val bundle = Bundle()
        bundle.putSerializable("display_mode", mode)
        startActivity(Intent(this, RecipeLocalDataListActivity::class.java).putExtra("bundle_data", bundle))
        return true
    }

    // a recipe was chosen in a list: its detail goes over the lists, back returns to them
    override fun onRecipeSelected(item: Any) {
        if (item is Recipe) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                replace(binding.recipeMainRootContainer.id, RecipeDetailFragment.newInstance(item), Recipe::class.simpleName)
                addToBackStack(null)
            }
        }
    }

    override fun openManufacturerInfo(certifiedManufacturer: CertifiedManufacturer) {
        startActivity(CertifiedManufacturerInfoActivity.newIntent(certifiedManufacturer, this))
    }

    override fun openLargeImage(url: String) {
        startActivity(LargeImageDisplayActivity.newIntent(this, url))
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    // the manufacturer's recipes, on a recipe screen of their own that loads them
    override fun downloadManufacturerImage(certifiedManufacturer: CertifiedManufacturer) {
        startActivity(certifiedIntent(this, certifiedManufacturer, null))
    }

    // the manufacturer's foods, in the food guide
    override fun openFoodList(certifiedManufacturer: CertifiedManufacturer) {
        val bundle = Bundle()
        bundle.putSerializable("display_mode", CategoryList.Companion.DisplayMode.certified)
        bundle.putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)
        startActivity(Intent(this, CategoryList::class.java).putExtra("bundle_data", bundle))
    }

    override fun onRecipeListRefreshed() {
    }
}
