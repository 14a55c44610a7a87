/*
 * Drives a RecyclerView whose list mixes Recipe items with section headers. getItemViewType
 * decides the view type from the item's runtime class, onCreateViewHolder builds the matching row
 * type, and onBindViewHolder casts the holder's view back to that row type. Recipe rows forward
 * taps to the optional listener. listOfItems is a var, so the whole list can be swapped out;
 * RecyclerView only redraws after it is told about the change.
 */
package com.renmetro.fodmap.RecipeSection

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import com.renmetro.fodmap.CustomInterface.RecipeInteractionListener
import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeItemListViewRow
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeItemSectionHeaderListViewRow
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.RecipeSubCategory

class RecipeItemRecycleAdapter : RecyclerView.Adapter<BaseHolder>
{
    var listOfItems : ArrayList<Any>
    val mListener : RecipeInteractionListener?

    private val TYPE_RECIPE : Int = 1111
    /**
     * The two type values only need to differ from each other, since they are compared only within
     * this adapter.
     */
    private val TYPE_HEADER : Int = 2222

    constructor(listOfItems : ArrayList<Any>, mListener : RecipeInteractionListener?)
    {
        this.listOfItems = listOfItems
        this.mListener = mListener
    }

    override fun getItemViewType(position: Int): Int {
        // Every item that is not a Recipe counts as a header. At bind time such an item is cast to
        // RecipeSubCategory, so the list may hold only those two classes.
        if (this.listOfItems[position] is Recipe)
        {
            return TYPE_RECIPE
        }
        else
        {
            return TYPE_HEADER
        }
    }

    override fun getItemCount(): Int { return this.listOfItems.size }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder
    {
        if (viewType == TYPE_RECIPE)
        {
            // The listener is also passed to the recipe row itself.
            var view : RecipeItemListViewRow = RecipeItemListViewRow(parent.context, this.mListener)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return BaseHolder(view)

        }
        else
        {
            var view : RecipeItemSectionHeaderListViewRow = RecipeItemSectionHeaderListViewRow(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return BaseHolder(view)

        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int)
    {
        val item = this.listOfItems[position]
        // Recipe rows in this list hide the serving and time fields and show the star and notes
        // fields.
        if (item is Recipe)
        {
            (holder.itemView as RecipeItemListViewRow).setDisplayServeAndTimeFields(false)
            (holder.itemView as RecipeItemListViewRow).setDisplayStarAndNotesFields(true)
            (holder.itemView as RecipeItemListViewRow).setRecipeToDisplay(item)
            holder.itemView.setOnClickListener {
                // The recipe is read from the row when the tap happens. If the row holds no recipe
                // or there is no listener, the tap does nothing.
                if ((holder.itemView as RecipeItemListViewRow).recipe != null)
                {
                    if (mListener != null)
                    {
                        mListener!!.onListItemClicked((holder.itemView as RecipeItemListViewRow).recipe as Any)
                    }
                }
            }
        }
        else
        {
            (holder.itemView as RecipeItemSectionHeaderListViewRow).setHeader(item as RecipeSubCategory)
        }
    }
}
