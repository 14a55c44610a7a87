/*
 * Feeds an adapter view seven bowel-chart choices. Each row shows the icon at that position in
 * imagesArry and the label at the same position in the bowelChart string array. Rows are inflated
 * once and then recycled, and their two child views are cached in a holder kept in the row's tag.
 */
package com.renmetro.fodmap.SymptomsSection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.renmetro.fodmap.R

class SymptomBowelListAdapter(val context: Context, val imagesArry: Array<Int>) : BaseAdapter() {

    val mInflater: LayoutInflater  = LayoutInflater.from(context)

    /**
     * Finds the label and icon views once per inflated row, so recycled rows skip findViewById.
     */
    private class ItemRowHolder(row: View?) {
        val label : TextView
        val imgV : ImageView

        init {
            this.label = row?.findViewById(R.id.label_text) as TextView
            this.imgV = row?.findViewById(R.id.bowel_icon_image) as ImageView
        }
    }

    override fun getCount(): Int {
        // This count is fixed, so imagesArry and the bowelChart array must each hold at least
        // seven entries or getView indexes past their end.
        return 7
    }

    /**
     * No item object or id is exposed, so callers must work from the selected position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: SymptomBowelListAdapter.ItemRowHolder

        val strArray = context.resources.getStringArray(R.array.bowelChart)

        if (convertView == null) {
            view = this.mInflater.inflate(R.layout.symptom_bowel_spinner_item, parent, false)
            viewHolder = ItemRowHolder(view)
            view?.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ItemRowHolder
        }

        viewHolder.imgV.setImageDrawable(context.getDrawable(imagesArry[position]))
        viewHolder.label.text = strArray[position]

        return view
    }
}
