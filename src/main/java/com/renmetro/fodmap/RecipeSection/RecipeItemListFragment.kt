package com.renmetro.fodmap.RecipeSection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.ListScrollObserver
import com.renmetro.fodmap.databinding.FragmentRecipeItemListBinding
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.RecipeCategory
import listeners.RecipeInteractionListener
import recipe.RecipeSearchViewModel
import recipelist.RecipeListAdapter
import java.io.Serializable

/**
 * A list of recipes in the recipe screen, by [Mode]: a category's recipes under their
 * sub-category headers, a certified manufacturer's recipes, or the results of the search, page
 * after page. A chosen recipe goes to the host, a RecipeInteractionListener.
 */
class RecipeItemListFragment : Fragment() {

    companion object {
        enum class Mode : Serializable { category, certified, search }

        /** The recipes of a certified manufacturer. */
        fun newInstance(recipes: ArrayList<Any?>, certifiedManufacturer: CertifiedManufacturer): RecipeItemListFragment {
            val fragment = RecipeItemListFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("recipes", recipes)
                putSerializable(CertifiedManufacturer::class.simpleName, certifiedManufacturer)
                putSerializable("display_mode", Mode.certified)
            }
            return fragment
        }
    }

    private lateinit var binding: FragmentRecipeItemListBinding
    private lateinit var mode: Mode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecipeItemListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        mode = BundleCompat.getSerializable(arguments, "display_mode", Mode::class.java)!!
        val host = activity as? RecipeInteractionListener
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.textView.visibility = View.GONE
        binding.progressIndicator.visibility = View.GONE

        if (mode == Mode.search) {
            // The search lives in the screen's view model, so the results outlast this list.
            val search = ViewModelProvider(requireActivity())[RecipeSearchViewModel::class.java]
            val adapter = RecipeListAdapter({ search.items.value ?: emptyList() }, null, host)
            binding.recyclerView.adapter = adapter
            search.items.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
            search.isLoading.observe(viewLifecycleOwner) { loading ->
                binding.progressIndicator.visibility = if (loading) View.VISIBLE else View.GONE
            }
            binding.recyclerView.addOnScrollListener(ListScrollObserver(search, 6))
        } else {
            val recipes = BundleCompat.getSerializable(arguments, "recipes", ArrayList::class.java)!!
            binding.recyclerView.adapter = RecipeListAdapter({ recipes }, null, host)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The search results are left: the same search again is to show them anew.
        if (isRemoving && mode == Mode.search) ViewModelProvider(requireActivity())[RecipeSearchViewModel::class.java].query = null
    }

    override fun onResume() {
        super.onResume()
        // The screen's title names the category or the manufacturer whose recipes are listed.
        val arguments = requireArguments()
        when (mode) {
            Mode.category -> activity?.title =
                BundleCompat.getSerializable(arguments, "recipeCategory", RecipeCategory::class.java)!!.title
            Mode.certified -> activity?.title = BundleCompat.getSerializable(arguments,
                CertifiedManufacturer::class.simpleName!!, CertifiedManufacturer::class.java)!!.name
            Mode.search -> {}
        }
    }
}
