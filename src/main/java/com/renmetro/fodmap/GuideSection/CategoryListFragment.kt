/*
 * Lists the guide's categories followed by its countries in one RecyclerView. Both are loaded when
 * the view is created, and the categories load again when a "filters-changed" broadcast brings a
 * different country filter. The two lists are kept in separate fields and joined by refresh, so
 * either load can finish first. Taps go from the adapter to the host's GuideListener.
 */
package com.renmetro.fodmap.GuideSection

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.endpoint.CategoriesListEndpoint
import app.endpoint.EndpointUrlBuilder
import app.fodmap.callbacks.DataCallbackHandler
import app.guide.ResultCallback
import com.renmetro.fodmap.APIController.APIController
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.HttpConnectors.CountryAPIConnector
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.FragmentCategoryListBinding
import com.renmetro.fodmap.models.Category
import com.renmetro.fodmap.models.Country
import guidelist.GuideListAdapter
import guidemodel.CategoriesCallback
import listeners.GuideListener

/**
 * The guide's food categories for the countries the filter allows, the "new foods" entry last
 * among them, followed by the countries. The host must implement [GuideListener], which gets the
 * tapped entry.
 */
class CategoryListFragment : Fragment() {
    private lateinit var binding: FragmentCategoryListBinding
    /**
     * Set in onAttach and cleared in onDetach; the adapter built in onViewCreated is given this
     * same listener.
     */
    private var listener: GuideListener? = null
    private var adapter: GuideListAdapter? = null
    private var categories: List<Any> = emptyList()
    private var countries: List<Country> = emptyList()

    /** The country filter the categories were loaded for. */
    private var loadedFor: String? = null

    /** The categories depend on the country filter. */
    private val filtersChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast from a sensitivity change leaves countrySelectedString as it was, so no
            // reload is made.
            if (AppConfig.instance.countrySelectedString != loadedFor) loadCategories()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? GuideListener
            ?: throw RuntimeException("$context must implement GuideListener")
        // Registered from attach to detach, so the categories also reload while the fragment sits
        // in the back stack without a view.
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(filtersChangedReceiver, IntentFilter("filters-changed"))
    }

    override fun onDetach() {
        super.onDetach()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(filtersChangedReceiver)
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCategoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.home_menu_guide)
        // Starts from whatever the fields already hold, so a fragment brought back from the back
        // stack shows its last lists at once, before the new loads arrive.
        adapter = GuideListAdapter(categories + countries, listener)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        loadCategories()
        loadCountries()
    }

    /** Shows the categories and countries loaded so far. */
    fun refresh() {
        adapter?.let {
            // The whole list is replaced and redrawn, with categories always before countries.
            it.items = categories + countries
            it.notifyDataSetChanged()
        }
    }

    private fun loadCategories() {
        // The "new foods" entry is not loaded: it is built here from string resources and handed
        // to ResultCallback with the loaded list.
        val newFoods = Category().apply {
            name = getString(R.string.guide_new_foods)
            description = getString(R.string.guide_new_food_desc)
            isNewFoods = true
        }
        val loaded = CategoriesCallback { list ->
            // A failed load keeps the categories shown before.
            if (list != null) {
                // Null entries in the server list are dropped.
                categories = list.filterNotNull()
                refresh()
            }
        }
        val countryFilter = AppConfig.instance.countrySelectedString
        // Recorded before the request, so a broadcast that arrives while it runs compares against
        // the filter being loaded.
        loadedFor = countryFilter
        val url = EndpointUrlBuilder.buildUrl(CategoriesListEndpoint(countryFilter))
        APIController(ServiceVolley()).getArrayResopnse(url) { ResultCallback(newFoods, 3, loaded).invoke(it) }
    }

    private fun loadCountries() {
        CountryAPIConnector().getCountryList { list ->
            countries = list ?: ArrayList()
            DataCallbackHandler(this, 1).invoke(countries)
        }
    }
}
