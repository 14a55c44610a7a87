/*
 * Shows a list of Page items as AboutContentListViewRow rows, each full width and as tall as its
 * content. Binding hands the Page to its row and tints odd positions light green. A click reports
 * the row's page to the optional listener.
 */
package com.renmetro.fodmap.AboutSection

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.renmetro.fodmap.AboutSection.CustomView.AboutContentListViewRow
import com.renmetro.fodmap.CustomInterface.AboutInteractionListener
import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.R
import com.renmetro.fodmap.models.Page

class AboutContentListRecycleAdapter : RecyclerView.Adapter<BaseHolder> {
    val listOfItems: ArrayList<Page>

    /**
     * Clicks do nothing when this is null.
     */
    val mListener: AboutInteractionListener?

    constructor(listOfItems: ArrayList<Page>, mListener: AboutInteractionListener?) {
        this.listOfItems = listOfItems
        this.mListener = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        // Rows are built in code rather than inflated, so layout params must be set here for the
        // row to span the list width.
        val v = AboutContentListViewRow(parent.context)
        v.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT)
        return BaseHolder(v)
    }

    override fun getItemCount(): Int {
        return listOfItems.size
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        // Throws IndexOutOfBounds if listOfItems shrinks without the adapter being notified.
        val pages = listOfItems[position]
        val v = holder.itemView
        (v as AboutContentListViewRow).setUpListViewUI(pages)
        // Alternate row background
        if (position % 2 != 0) v.setBackgroundColor(v.context.getColor(R.color.lightestGreen))
        // Positions 1, 3, 5 and so on get the tint; position 0 and other even positions are left
        // unchanged by this adapter.
        v.setOnClickListener {
            (holder.itemView as AboutContentListViewRow).apply {
                // Reads page from the row rather than the pages value bound here; the cast throws
                // if it is not a Page.
                mListener?.onListItemClicked(page as Page)
            }
        }
    }
}
