/*
 * Lists favourite or note recipes read from local Realm storage in a RecyclerView. The host must
 * implement RecipeInteractionListener, which is passed to the adapter and cleared on detach. In
 * onViewCreated it takes its own RecipeLocalDataViewModel and the activity's shared
 * RecipeActivityViewModel, then applies the mode from its arguments and sets the activity title.
 * It then converts the stored Realm entries to plain Recipe objects, sorts them and writes them to
 * the observed recipes LiveData. The observer is registered before any value is assigned.
 */
package com.renmetro.fodmap.RecipeSection

import viewmodels.EntryDateComparator
import recipelist.RecipeListAdapter
import viewmodels.RecipeActivityViewModel
import listeners.RecipeInteractionListener
import callbacks.ListScrollObserver
import app.guide.ScreenObserver
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.UIModels.RecipeLocalDataViewModel
import com.renmetro.fodmap.databinding.FragmentRecipeItemListBinding
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector

class RecipeLocalDataListFragment : Fragment() {

    lateinit var binding: FragmentRecipeItemListBinding
    /**
     * Scoped to this fragment, unlike theActivityViewModel, which is shared with the host
     * activity.
     */
    lateinit var theViewModel: RecipeLocalDataViewModel
    private lateinit var theActivityViewModel: RecipeActivityViewModel
    /**
     * Null until onViewCreated creates it.
     */
    var recipeAdapter: RecipeListAdapter? = null

    private var listener: RecipeInteractionListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the interface fails immediately rather than
        // later on the first click.
        if (context is RecipeInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement RecipeInteractionListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // Inflate the layout for this fragment
        binding = FragmentRecipeItemListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no reference to an activity it has left.
        listener = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        theViewModel = ViewModelProvider(this)[RecipeLocalDataViewModel::class.java]
        // get reference to the activity's viewmodel
        theActivityViewModel = ViewModelProvider(requireActivity())[RecipeActivityViewModel::class.java]
        // Tied to viewLifecycleOwner so observation stops when the view is destroyed, and
        // registered before the loads below so it receives their values.
        theViewModel.recipes.observe(viewLifecycleOwner, ScreenObserver(this, 3))

        // extract any passed information
        if (arguments != null) {
            // If the mode argument is missing or null, the view model keeps its own default
            // mode.
            arguments?.let {
                // Applied before the adapter is created and before either when below, both of
                // which rely on the mode.
                BundleCompat.getSerializable(it, "recipe_list_display_mode", RecipeLocalDataViewModel.Mode::class.java)?.let { passedMode ->
                    theViewModel.mode = passedMode
                }
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The adapter receives both view models and the listener, which onAttach guarantees was
        // set.
        recipeAdapter = RecipeListAdapter(theViewModel, theActivityViewModel, listener)
        binding.recyclerView.adapter = recipeAdapter
        binding.recyclerView.addOnScrollListener(ListScrollObserver(this, 5))
        // Hidden up front; nothing in this fragment shows it again.
        binding.progressIndicator.visibility = android.view.View.GONE

        // Update the title
        when (theViewModel.mode) {
            RecipeLocalDataViewModel.Mode.fav -> activity?.title = context?.getString(R.string.fav)
            RecipeLocalDataViewModel.Mode.notes -> activity?.title = context?.getString(R.string.notes_title)
        }

        // populate a list, using Realm data, if present
        when(theViewModel.mode) {
            RecipeLocalDataViewModel.Mode.fav -> {
                val theFavouritesData = RealmDatabaseConnector().allRecFav
                // An empty store still assigns an empty list, so observers get a value, but
                // refresh is not called in this branch.
                if (theFavouritesData.isEmpty()) {
                    HashMap<String, List<Recipe>>().put("recipes", ArrayList<Recipe>())
                    theViewModel.recipes.value = ArrayList<Recipe>()
                } else {
                    var newList = mutableListOf<Recipe>()
                    var theProcessedList = mutableListOf<Recipe>()
                    // Each Realm entry is converted with nonRealmEquivalent before sorting.
                    theFavouritesData.forEach { theProcessedList.add(it.theRecipe!!.nonRealmEquivalent) }
                    // Favourites are sorted with EntryDateComparator(4), notes below with
                    // EntryDateComparator(5); the rest of both branches is the same.
                    newList.addAll(theProcessedList.sortedWith(EntryDateComparator(4)))
                    HashMap<String, List<Recipe>>().put("recipes", newList)
                    // A direct value assignment, which requires the main thread, where
                    // onViewCreated runs.
                    theViewModel.recipes.value = newList
                    theViewModel.refresh()
                }
            }
            RecipeLocalDataViewModel.Mode.notes -> {
                val theNotesData = RealmDatabaseConnector().allRecipeNotes
                if (theNotesData.isEmpty()) {
                    HashMap<String, List<Recipe>>().put("recipes", ArrayList<Recipe>())
                    theViewModel.recipes.value = ArrayList<Recipe>()
                } else {
                    var newList = mutableListOf<Recipe>()
                    var theProcessedList = mutableListOf<Recipe>()
                    // Same conversion as in the favourites branch, including the !! on each
                    // entry's recipe.
                    theNotesData.forEach { theProcessedList.add(it.theRecipe!!.nonRealmEquivalent) }
                    newList.addAll(theProcessedList.sortedWith(EntryDateComparator(5)))
                    HashMap<String, List<Recipe>>().put("recipes", newList)
                    theViewModel.recipes.value = newList
                    theViewModel.refresh()
                }
            }
        }
    }

    companion object {

    }
}
