/*
 * Shows one paged list of foods. Its source is chosen by Mode, passed in the fragment arguments
 * and cast back by mode on each load. Its own FoodSearchViewModel holds the loaded items, page
 * counters, loading and failed flags and the filters the list was loaded under. The activity's
 * GuideViewModel holds the filters currently chosen, and updateList compares the two when a
 * "filters-changed" broadcast arrives. Scrolling to the last row requests the next page, and the
 * view model's LiveData drive the progress views, empty text and rows through FoodListObserver.
 */
package com.renmetro.fodmap.GuideSection

import adapters.FoodListAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.endpoint.EndpointUrlBuilder
import app.endpoint.FoodSearchEndpoint
import app.fodmap.callbacks.DataCallbackHandler
import app.guide.FoodListObserver
import app.guide.ResultCallback
import com.kaopiz.kprogresshud.KProgressHUD
import com.renmetro.fodmap.HttpConnectors.FoodAPIConnector
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.FragmentFoodListBinding
import com.renmetro.fodmap.models.Category
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.Country
import guidemodel.FoodSearchViewModel
import listeners.GuideListener
import viewmodels.GuideViewModel
import java.io.Serializable
import java.util.ArrayList

/**
 * The foods of a category, of the "new foods" entry, of a country, of a certified manufacturer or
 * of a search, a page at a time: the next page loads when the list is scrolled to its end. The
 * host must implement [GuideListener].
 */
class FoodListFragment : Fragment() {
    companion object {
        /**
         * Serializable so it fits the argument bundle.
         */
        enum class Mode : Serializable { category, newFoods, country, certified, search }

        private const val MODE = "mode"
        private const val SOURCE = "source"

        /** source: the Category, Country or CertifiedManufacturer, or the search text. */
        fun newInstance(mode: Mode, source: Serializable): FoodListFragment {
            // Mode and source must agree, because loadPage and search cast source by mode:
            // Mode.search with a Category throws ClassCastException.
            val fragment = FoodListFragment()
            // Arguments outlive the instance, so a fragment the system recreates reads the same
            // mode and source.
            fragment.arguments = Bundle().apply {
                putSerializable(MODE, mode)
                putSerializable(SOURCE, source)
            }
            return fragment
        }
    }

    lateinit var binding: FragmentFoodListBinding
    lateinit var viewModel: FoodSearchViewModel
    lateinit var sharedViewModel: GuideViewModel
    var progressHud: KProgressHUD? = null
    var adapter: FoodListAdapter? = null
    private var listener: GuideListener? = null
    /**
     * Read from the arguments in onViewCreated and replaced by search.
     */
    private lateinit var source: Serializable

    private val filtersChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Skipped while the fragment has no view, such as while it waits in the back stack.
            if (view != null) updateList()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? GuideListener
            ?: throw RuntimeException("$context must implement GuideListener")
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(filtersChangedReceiver, IntentFilter("filters-changed"))
    }

    override fun onDetach() {
        super.onDetach()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(filtersChangedReceiver)
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFoodListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Both !! need the arguments set by newInstance; a fragment made any other way throws
        // here.
        source = BundleCompat.getSerializable(args, SOURCE, Serializable::class.java)!!
        viewModel = ViewModelProvider(this)[FoodSearchViewModel::class.java]
        sharedViewModel = ViewModelProvider(requireActivity())[GuideViewModel::class.java]
        viewModel.mode = BundleCompat.getSerializable(args, MODE, Mode::class.java)!!

        binding.progressBarLoading.visibility = View.GONE
        binding.indicatorView.visibility = View.GONE
        binding.emptyTextView.visibility = View.GONE

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        // The adapter reads the view model's items through this lambda on each call, so it sees
        // the current list rather than a copy taken now.
        adapter = FoodListAdapter({ viewModel.items.value.orEmpty() }, sharedViewModel, listener)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // With 20 rows, showing row 19 counts as the end. With pageNumber 0 and totalPages
                // 3, the next load asks for page 1, and no load is made past the last page.
                val atEnd = layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1
                // The loading check stops the repeated onScrolled calls of one fling from asking
                // for the same page twice.
                if (atEnd && viewModel.loading.value != true && viewModel.pageNumber + 1 < viewModel.totalPages)
                    loadPage(viewModel.pageNumber + 1)
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, FoodListObserver(this, 0))
        viewModel.loading.observe(viewLifecycleOwner, FoodListObserver(this, 1))
        viewModel.failed.observe(viewLifecycleOwner, FoodListObserver(this, 2))
        viewModel.foods.observe(viewLifecycleOwner, FoodListObserver(this, 5))
        viewModel.items.observe(viewLifecycleOwner, FoodListObserver(this, 6))
        // Loaded with no foods, the list says so.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.emptyTextView.visibility = if (!loading && viewModel.items.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        activity?.title = when (val shown = source) {
            is Category -> shown.getStrippedName()
            is Country -> shown.title
            is CertifiedManufacturer -> shown.name
            else -> shown.toString()
        }

        // A list brought back from the back stack keeps the pages it has.
        if (viewModel.secondaryFilter == null) {
            // secondaryFilter is assigned by the first load in loadPage or search, so it marks a
            // view model that has loaded before.
            if (viewModel.mode == Mode.search) search(source as String) else loadPage(0)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed so the indicator does not stay on screen after the view goes.
        progressHud?.dismiss()
        // A search's first page is shown again with the view; it is to bring back all the pages.
        if (viewModel.foods.value != null) viewModel.foods.value = viewModel.items.value
    }

    /** Shows the first page of the foods found for query, in place of the list. */
    fun search(query: String) {
        source = query
        // Also written into the arguments, so a view created again searches the latest query.
        requireArguments().putSerializable(SOURCE, query)
        activity?.title = query
        // Captured so updateList can later tell whether the secondary filter changed under this
        // search.
        viewModel.secondaryFilter = sharedViewModel.secondaryFilter
        viewModel.loading.value = true
        // The query is URL-encoded and always starts at page 0: "rice cake" is sent as
        // "rice%20cake".
        FoodAPIConnector().getFoodListPaginated(EndpointUrlBuilder.buildUrl(FoodSearchEndpoint(Uri.encode(query), 0))) {
            ResultCallback(viewModel, 2, query).invoke(it)
        }
    }

    /** Loads a page and adds its foods to the list. */
    private fun loadPage(page: Int) {
        // Filters are captured only with the first page, so later pages of the same list keep the
        // filters it started with.
        if (page == 0) {
            viewModel.primaryFilter = sharedViewModel.primaryFilter
            viewModel.secondaryFilter = sharedViewModel.secondaryFilter
        }
        // Set before the request, so the scroll listener does not ask again while it runs.
        viewModel.loading.value = true
        val addPage = DataCallbackHandler(viewModel, 3)
        val foods = FoodAPIConnector()
        when (viewModel.mode) {
            Mode.category -> foods.getFoodListPaginated((source as Category).getFoodListURL(page)) { addPage.invoke(it) }
            Mode.newFoods -> foods.getNewFoodList(page) { addPage.invoke(it) }
            Mode.country -> foods.getFoodListPaginated((source as Country).getFoodListURL(page)) { addPage.invoke(it) }
            Mode.certified -> {
                val manufacturer = source as CertifiedManufacturer
                foods.getFoodListCertifiedManufacturerPaginated(manufacturer.getFoodListURL(page), manufacturer) { addPage.invoke(it) }
            }
            Mode.search -> foods.getFoodListPaginated(
                EndpointUrlBuilder.buildUrl(FoodSearchEndpoint(Uri.encode(source as String), page))
            ) { addPage.invoke(it) }
        }
    }

    /**
     * Shows the foods under the current filters: the rows follow the sensitivity filters when
     * they are drawn, and foods loaded under another country filter are loaded again.
     */
    fun updateList() {
        // items is emptied before reloading, so the old rows vanish at once. In search mode the
        // stored query is cleared and search reruns the source text.
        if (viewModel.secondaryFilter != sharedViewModel.secondaryFilter) {
            viewModel.items.value = ArrayList()
            if (viewModel.mode == Mode.search) {
                viewModel.query = null
                search(source as String)
            } else {
                loadPage(0)
            }
            return
        }
        // No request is made here: the primary filter is copied and the adapter redraws the foods
        // already held.
        viewModel.primaryFilter = sharedViewModel.primaryFilter
        adapter?.notifyDataSetChanged()
    }
}
