/*
 * Loads the user's favourite foods or foods with notes from the Realm database and shows them in a
 * vertical RecyclerView. The mode is read from the fragment arguments set by newInstance.
 * loadFoodList maps each stored record to its non-Realm food, sorts the foods with
 * EntryDateComparator and publishes them through FoodLocalDataViewModel.items, which the adapter
 * and a ScreenObserver both use. The host must implement GuideListener, which is captured on
 * attach and passed to the adapter. A local "filters-changed" broadcast, registered on attach and
 * removed on detach, reloads the list while the fragment is visible.
 */
package com.renmetro.fodmap.GuideSection

import adapters.FoodListAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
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
import app.guide.ScreenObserver
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel
import com.renmetro.fodmap.GuideSection.UIModels.FoodLocalDataViewModel.Mode
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.FragmentFoodListBinding
import com.renmetro.fodmap.models.Favourites
import com.renmetro.fodmap.models.NoteForFood
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import java.util.ArrayList
import java.util.HashMap
import listeners.GuideListener
import viewmodels.EntryDateComparator
import viewmodels.GuideViewModel

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [GuideListener] interface.
 */
class FoodLocalDataListFragment constructor() : Fragment() {
    lateinit var binding : FragmentFoodListBinding
    lateinit var viewModel: FoodLocalDataViewModel

    var adapter: FoodListAdapter? = null

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var listener : GuideListener? = null

    private lateinit var theActivityViewModel: GuideViewModel

    //region Fragment creation
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFoodListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the fragment, while the GuideViewModel on the next line is shared with the
        // host activity.
        viewModel = ViewModelProvider(this)[FoodLocalDataViewModel::class.java]
        theActivityViewModel = ViewModelProvider(requireActivity())[GuideViewModel::class.java]


        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, which
        // avoids duplicate observers after the view is recreated.
        viewModel.items.observe(viewLifecycleOwner, ScreenObserver(this, 1))

        //region Set the display mode for the list
        if (arguments != null) {
            val b = requireArguments()
            // The key must match the one written in newInstance; without it the view model keeps
            // its own default mode.
            val m = BundleCompat.getSerializable(b, "food_list_display_mode", Mode::class.java)
            if (m != null)
                viewModel.mode = m!!
        }
        //endregion

        //region Set up recycler view
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        binding.recyclerView.layoutManager = layoutManager

        // Created after the mode is set so the adapter sees the final mode, and given the host
        // listener captured in onAttach.
        adapter = FoodListAdapter(viewModel, theActivityViewModel, listener)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        //endregion

        binding.emptyTextView.visibility = View.GONE
        binding.progressBarLoading.visibility = View.GONE

        // Sets the host's title for the chosen mode before the list is loaded.
        when (viewModel.mode) {
            Mode.fav -> activity?.setTitle(context?.getString(R.string.title_your_favourites))
            Mode.notes -> activity?.setTitle(context?.getString(R.string.title_your_notes))
        }
        loadFoodList()
    }
    //endregion

    //region Load food list
    private fun loadFoodList() {
        when (viewModel.mode) {
            Mode.fav -> {
                val r = RealmDatabaseConnector()
                val f : List<Favourites> = r.allFoodFav
                // An empty result publishes an empty list and skips onListUpdated.
                if (f.isEmpty()) {
                    HashMap<String, Any>().put("food", ArrayList<Any>())
                    viewModel.items.value = ArrayList()
                } else {
                    // Every favourite must still reference its food, or the !! throws; for
                    // example, three favourites become three food objects, ordered by
                    // EntryDateComparator(0).
                    val foods = ArrayList(f.map { it.theFood!!.nonRealmEquivalent }.sortedWith(EntryDateComparator(0)))
                    HashMap<String, Any>().put("food", foods)
                    viewModel.items.value = foods
                    // Called only after the non-empty list has been published to items.
                    viewModel.onListUpdated()
                }
            }
            Mode.notes -> {
                val r = RealmDatabaseConnector()
                val f : List<NoteForFood> = r.allFoodNotes
                if (f.isEmpty()) {
                    HashMap<String, Any>().put("food", ArrayList<Any>())
                    viewModel.items.value = ArrayList()
                } else {
                    // Same path as favourites, but sorted by EntryDateComparator(1).
                    val foods = ArrayList(f.map { it.theFood!!.nonRealmEquivalent }.sortedWith(EntryDateComparator(1)))
                    HashMap<String, Any>().put("food", foods)
                    viewModel.items.value = foods
                    viewModel.onListUpdated()
                }
            }
        }
    }
    //endregion

    //region Fragment attachment/detachment
    val filtersChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A hidden fragment ignores the broadcast, so its list stays unchanged until the next
            // load.
            if (isVisible) {
                loadFoodList()
            }
        } }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on attach so filter changes are caught for the whole time the fragment is
        // attached to its host.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(
                filtersChangedReceiver,
                IntentFilter("filters-changed")
            )

        // A host that does not implement GuideListener fails here right away, not later when the
        // adapter uses the listener.
        if (context is GuideListener) {
            listener = context
        } else {
            throw RuntimeException(
                context.toString() +
                        " must implement FragmentInteractionListener"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in onAttach.
        LocalBroadcastManager.getInstance(requireContext())
            .unregisterReceiver(filtersChangedReceiver)
        listener = null
    }
    //endregion

    companion object {
        /**
         * Creates the fragment showing the foods of the given display mode.
         */
        fun newInstance(mode: Mode): FoodLocalDataListFragment {
            val fragment = FoodLocalDataListFragment()
            val args = Bundle()
            // Fragment arguments survive recreation, so the mode is read back again in
            // onViewCreated.
            args.putSerializable("food_list_display_mode", mode)
            fragment.arguments = args
            return fragment
        }
    }
}
