package com.renmetro.fodmap.GuideSection.RecycleAdapters

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.renmetro.fodmap.CustomInterface.FragmentInteractionListener
import com.renmetro.fodmap.GuideSection.CustomViews.FoodListViewRow
import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.models.Food

/**
 * Adapter used for the Food recycler view
 *
 * @param foodList the data to display
 * @param mListener the call back to notify the when a list item is clicked
 * @param showCertifedInfo whether this is being displayed within the certified section or not
 */
class FoodListRecycleAdapter( var foodList:ArrayList<Food>, private val mListener: FragmentInteractionListener?, var showCertifedInfo: Boolean) : RecyclerView.Adapter<BaseHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {

        // The listener is also given to the row so its own controls can call back, separately from
        // the whole-row click below.
        val row = FoodListViewRow(parent.context, mListener)
        return BaseHolder(row)
    }



    override fun onBindViewHolder(holder: BaseHolder, position: Int) {

        val food = foodList[position]
        val row = holder.itemView as FoodListViewRow
        row.setFoodDisplay(food)

        //attach on click listener
        holder.itemView.setOnClickListener(View.OnClickListener {
            // food is fixed at bind time, but showCertifedInfo is a var read at click time, so
            // changing it affects rows already on screen.
            mListener?.onFoodListItemClicked(food, showCertifedInfo)
        })
    }

    /**
     * foodList is a var, so after replacing or changing it the adapter must be notified before the
     * count is trusted.
     */
    override fun getItemCount() = foodList.size

}
