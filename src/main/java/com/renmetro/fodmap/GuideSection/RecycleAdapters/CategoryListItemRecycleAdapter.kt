/*
 * Shows each Category as a CategoryListViewRow inside a RecyclerView and reports taps to an
 * optional FragmentInteractionListener. onCreateViewHolder builds a bare row wrapped in
 * BaseHolder, onBindViewHolder assigns the category and a fresh click listener, and onViewRecycled
 * calls refreshItem on the row before it is reused.
 */
package com.renmetro.fodmap.GuideSection.RecycleAdapters

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.renmetro.fodmap.CustomInterface.FragmentInteractionListener
import com.renmetro.fodmap.GuideSection.CustomViews.CategoryListViewRow
import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.models.Category

/**
 * Adapter used for the category recycler view
 *
 * @param listOfItems the data to display
 * @param mListener the call back to notify the when a list item is clicked
 */
class CategoryListItemRecycleAdapter(private val listOfItems:ArrayList<Category>, private val mListener: FragmentInteractionListener?) : RecyclerView.Adapter<BaseHolder>(){


    override fun getItemCount() = listOfItems.size



    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val category = listOfItems[position]
        // The cast holds because onCreateViewHolder only ever creates CategoryListViewRow items.
        val categoryListViewRow = holder.itemView as CategoryListViewRow
        categoryListViewRow.categoryToDisplay = category

        holder.itemView.setOnClickListener(View.OnClickListener {
            // Reads the row's category property when tapped instead of capturing the bound item; a
            // null listener makes taps do nothing.
            mListener?.onListItemClicked((holder.itemView as CategoryListViewRow).category as Any)
        })
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val row = CategoryListViewRow(parent.context)
        return BaseHolder(row)
    }



    /**
     * Runs when a row leaves the screen, so refreshItem resets it before another category is
     * bound.
     */
    override fun onViewRecycled(holder: BaseHolder) {
        super.onViewRecycled(holder)
        val categoryListViewRow = holder.itemView as CategoryListViewRow
        categoryListViewRow.refreshItem()
    }
}
