/*
 * A section header row that inflates its layout into itself on construction and shows either a
 * subcategory's title or any given string in headerText.
 */
package com.renmetro.fodmap.RecipeSection.CustomViews

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.renmetro.fodmap.databinding.RecipeItemSectionHeaderListViewItemBinding
import com.renmetro.fodmap.models.RecipeSubCategory

class RecipeItemSectionHeaderListViewRow
        constructor(context: Context): LinearLayout(context){
    lateinit var recipeSubCategory: RecipeSubCategory
    // Inflated with attachToParent set to true, so the layout is added to this row at construction
    // and binding is ready before either setter runs.
    var binding = RecipeItemSectionHeaderListViewItemBinding.inflate(LayoutInflater.from(context), this, true)
    fun setHeader(recipeSubCategory: RecipeSubCategory){
        this.recipeSubCategory = recipeSubCategory
        binding.headerText.text = this.recipeSubCategory.title
    }
    // Sets the text without touching recipeSubCategory, which keeps its earlier value or stays
    // uninitialized.
    fun setHeaderString(theValue: String){
        binding.headerText.text = theValue
    }
}
