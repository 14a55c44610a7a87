/*
 * A detail screen section that fills its binding's root with either the recipe's ingredients or
 * its steps, using one inflated item view per entry and shading alternate rows. The recipe,
 * binding and fragment fields are set from outside, and the populate methods read recipe and
 * binding straight away. Each method clears the root first, so calling either one again, or
 * switching between them, leaves only the latest list.
 */
package com.renmetro.fodmap.RecipeSection.CustomViews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.renmetro.fodmap.R
import com.renmetro.fodmap.RecipeSection.RecipeDetailFragment
import com.renmetro.fodmap.databinding.RecipeDetailIngredientsItemBinding
import com.renmetro.fodmap.databinding.RecipeDetailStepsIngredientsRowBinding
import com.renmetro.fodmap.databinding.RecipeDetailStepsItemBinding
import com.renmetro.fodmap.models.Recipe

class RecipeDetailStepsIngredientsRow
constructor(context: Context): RelativeLayout(context) {
    lateinit var recipe: Recipe
    lateinit var binding: RecipeDetailStepsIngredientsRowBinding
    lateinit var fragment: RecipeDetailFragment
    // Each ingredient shows its display string. The grams text appears only when grams is above
    // zero; otherwise it is set to GONE so it takes no space. The dividers use the dining list
    // colour on top and the list colour at the bottom.
    fun populateIngredients() {
        binding.root.removeAllViews()
        binding.topDivider.setBackgroundResource(R.color.recipeDiningListDividerColor)
        binding.bottomDivider.setBackgroundResource(R.color.recipeListDividerColor)
        for ((index, ingredient) in recipe.ingredients.withIndex()) {
            val itemBinding = RecipeDetailIngredientsItemBinding.inflate(LayoutInflater.from(context))
            val item = itemBinding.root
            val ingredientText = ingredient.ingredientsDisplayString
            itemBinding.ingredientAmount.text = ingredientText
            val gramsDouble = ingredient.grams
            val grams = itemBinding.ingredientName
            if (gramsDouble > 0) {
                grams.visibility = View.VISIBLE
                grams.text = ingredient.gramsValueInString
            } else {
                grams.visibility = View.GONE
            }

            // every second row gets its own background
            if (index % 2 != 0) {
                item.setBackgroundResource(R.color.recipeListDayRowOddBackgroundColor)
            }
            binding.root.addView(item)
        }
    }

    // Rebuilds the list from recipe.steps, each under its number; the dividers mark the steps
    // as shown, the other way round from populateIngredients.
    fun populateSteps() {
        binding.root.removeAllViews()
        binding.topDivider.setBackgroundResource(R.color.recipeListDividerColor)
        binding.bottomDivider.setBackgroundResource(R.color.recipeDiningListDividerColor)
        for ((index, step) in recipe.steps.withIndex()) {
            val itemBinding = RecipeDetailStepsItemBinding.inflate(LayoutInflater.from(context))
            // The label is the step's stored number, not its position in the list, so any gaps or
            // reordering show exactly as stored.
            itemBinding.stepNumber.text = step.number.toString()
            itemBinding.stepText.text = step.text
            // Same shading rule as for ingredients: positions 1, 3, 5 and so on take the odd-row
            // colour.
            if (index % 2 != 0) {
                itemBinding.rootView.setBackgroundResource(R.color.recipeListDayRowOddBackgroundColor)
            }
            binding.root.addView(itemBinding.rootView)
        }
    }
}
