/*
 * Shows each CertifiedManufacturer as a CertifiedManufacturerListItem row and sends taps to
 * mListener. onCreateViewHolder builds a bare row and wraps it in a BaseHolder. onBindViewHolder
 * gives each reused row its manufacturer and rewires three click targets: the whole row, a guide
 * button and a recipe button. Each handler reads the row's manufacturer when it is tapped, so a
 * reused row reports what it now shows.
 */
package com.renmetro.fodmap.CertifiedManufacturersSection

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.renmetro.fodmap.CustomInterface.CertifiedManufacturerInteractionInterface
import com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders.BaseHolder
import com.renmetro.fodmap.R
import com.renmetro.fodmap.models.CertifiedManufacturer

class CertifiedManufacturerListItemRecycleAdapter(private val listOfItems: ArrayList<CertifiedManufacturer>, private val mListener: CertifiedManufacturerInteractionInterface?) : RecyclerView.Adapter<BaseHolder>() {

    override fun getItemCount(): Int {
        return listOfItems.size
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val company = listOfItems[position]
        // The cast holds only because onCreateViewHolder makes every row a
        // CertifiedManufacturerListItem.
        val item = holder.itemView as CertifiedManufacturerListItem
        item.certifiedManufacturer = company
        item.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // When mListener is null, taps do nothing.
                mListener?.displayCertifiedInfo(item.certifiedManufacturer!!)
            }
        })

        item.findViewById<ImageView>(R.id.certified_list_guide_Btn).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.displayListOfFoodProducts(item.certifiedManufacturer!!)
            }
        })

        item.findViewById<ImageView>(R.id.certified_list_recipe_Btn).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.displayListOfRecipeProducts(item.certifiedManufacturer!!)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val item = CertifiedManufacturerListItem(parent.context)
        return BaseHolder(item)
    }
}
