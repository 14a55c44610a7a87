/*
 * Lists recipe categories in a RecyclerView. Each row is a RecipeCategoryListViewRow built in code
 * at full width and bound to the category at its position. A tap on the row passes that category
 * to the optional RecipeInteractionListener.
 */
package com.renmetro.fodmap.RecipeSection

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.renmetro.fodmap.CustomInterface.RecipeInteractionListener
import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeCategoryListViewRow
import com.renmetro.fodmap.models.RecipeCategory

class RecipeCategoryRecycleAdapter : RecyclerView.Adapter<BaseHolder>
{
    val listOfItems : ArrayList<RecipeCategory>
    /**
     * Nullable; when null, rows still display but taps are ignored through the safe call.
     */
    val mListener : RecipeInteractionListener?

    constructor(listOfItems : ArrayList<RecipeCategory>, mListener : RecipeInteractionListener?)
    {
        this.listOfItems = listOfItems
        this.mListener = mListener
    }

    override fun getItemCount(): Int { return this.listOfItems.size }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder
    {
        var view : RecipeCategoryListViewRow = RecipeCategoryListViewRow(parent.context)
        // The row is created without a parent, so it gets RecyclerView layout params here to fill
        // the width and wrap its height.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseHolder(view)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int)
    {
        val recipeCategory = this.listOfItems[position]
        (holder.itemView as RecipeCategoryListViewRow).setCategoryTpDisplay(recipeCategory)
        // The click handler is set again on every bind because holders are recycled across
        // positions. It reads the category from the row at click time, so the item bound most
        // recently is the one reported.
        holder.itemView.setOnClickListener {
            val row = holder.itemView as RecipeCategoryListViewRow
            mListener?.onListItemClicked(row.recipeCategory as Any)
        }
    }
}
