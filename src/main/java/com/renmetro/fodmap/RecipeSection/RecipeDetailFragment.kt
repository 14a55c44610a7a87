package com.renmetro.fodmap.RecipeSection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.android.volley.toolbox.ImageLoader
import com.renmetro.fodmap.CommonInterface.EnergyViewActivity
import com.renmetro.fodmap.CommonInterface.PersonalNoteView
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeDetailCertifiedManufacturerRow
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeDetailHeader
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeDetailStepsIngredientsRow
import com.renmetro.fodmap.TutorialSection.TutorialDetailActivity
import com.renmetro.fodmap.databinding.FragmentRecipeDetailBinding
import com.renmetro.fodmap.databinding.RecipeDetailHeaderRowBinding
import com.renmetro.fodmap.databinding.RecipeDetailStepsIngredientsRowBinding
import com.renmetro.fodmap.models.Recipe
import listeners.RecipeInteractionListener
import listeners.RecipeItemListener

/**
 * One recipe: the header (image, title, serves, time, stack-cup rating, favourite star and note
 * icon), the ingredients or the steps, the nutrition button, the user's note and the certified
 * manufacturer. The host, a RecipeInteractionListener, opens what the detail links to.
 */
class RecipeDetailFragment : Fragment() {

    companion object {
        fun newInstance(recipe: Recipe): RecipeDetailFragment {
            val fragment = RecipeDetailFragment()
            fragment.arguments = Bundle().apply { putSerializable("recipe", recipe) }
            return fragment
        }
    }

    var mListener: RecipeInteractionListener? = null
    var recipeItemListener: RecipeItemListener? = null

    private lateinit var binding: FragmentRecipeDetailBinding
    private lateinit var recipe: Recipe
    private lateinit var header: RecipeDetailHeader

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = context as? RecipeInteractionListener
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecipeDetailBinding.inflate(inflater, container, false)
        recipe = BundleCompat.getSerializable(requireArguments(), "recipe", Recipe::class.java)!!
        return binding.root
    }

    // Built on every resume, so a note written or deleted in the note screen shows on return.
    override fun onResume() {
        super.onResume()
        activity?.title = recipe.title
        showRecipe()
    }

    private fun showRecipe() {
        val content = binding.contentLayout
        val inflater = LayoutInflater.from(requireContext())
        content.removeAllViews()

        header = RecipeDetailHeader(requireContext())
        header.fragment = this
        header.binding = RecipeDetailHeaderRowBinding.inflate(inflater, header, true)
        header.setRecipeToDisplay(recipe)
        FODMAP.getInstance().mImageLoader.get(recipe.imageURL,
            ImageLoader.getImageListener(header.binding.primaryImage, R.drawable.ic_loading, 0))
        content.addView(header)

        // The ingredients show first; the two buttons switch between ingredients and steps.
        val stepsIngredients = RecipeDetailStepsIngredientsRow(requireContext())
        stepsIngredients.fragment = this
        stepsIngredients.recipe = recipe
        stepsIngredients.binding = RecipeDetailStepsIngredientsRowBinding.inflate(inflater, stepsIngredients, true)
        stepsIngredients.binding.ingredentsButton.setOnClickListener { stepsIngredients.populateIngredients() }
        stepsIngredients.binding.stepsButton.setOnClickListener { stepsIngredients.populateSteps() }
        stepsIngredients.populateIngredients()
        content.addView(stepsIngredients)

        val nutrition = Button(requireContext())
        nutrition.text = getString(R.string.recipe_nutrition)
        nutrition.setOnClickListener {
            startActivity(Intent(requireContext(), EnergyViewActivity::class.java).putExtra("ENERGY_DATA", recipe.energyData))
        }
        content.addView(nutrition)

        if (recipe.hasNote()) {
            content.addView(PersonalNoteView(requireContext(), recipe.noteData))
        }

        recipe.certifiedManufacturer?.let {
            content.addView(RecipeDetailCertifiedManufacturerRow(this, it))
        }
    }

    fun toggleFavourite(recipe: Recipe) {
        if (recipe.isRecipeFav()) {
            recipe.removeFromFav()
        } else {
            recipe.addToFav()
        }
        // the header picks its star when it is given the recipe
        header.setRecipeToDisplay(recipe)
    }

    fun showRecipeImage() {
        mListener?.openLargeImage(recipe.largeImageURL)
    }

    // the stack-cup tutorial, at the page of this recipe's rating
    fun showStackCupInfo(recipe: Recipe) {
        startActivity(TutorialDetailActivity.newIntent(requireContext(),
            TutorialDetailActivity.Companion.DisplayMode.stackCup, recipe.stackCupValue))
    }
}
