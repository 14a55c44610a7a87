/*
 * Binds one contents row to its page: the row draws the page, and a new MultiClickListener built
 * from this holder and the row handles its taps.
 */
package com.renmetro.fodmap.AboutSection

import androidx.recyclerview.widget.RecyclerView

import app.clicklisteners.MultiClickListener

import com.renmetro.fodmap.AboutSection.CustomView.AboutContentListViewRow
import com.renmetro.fodmap.models.Page

/**
 * A contents row; a tap selects its page (MultiClickListener kind 12).
 */
class AboutContentViewHolder(val row: AboutContentListViewRow, val viewModel: AboutViewModel) : RecyclerView.ViewHolder(row) {

    fun bind(page: Page) {
        row.setUpListViewUI(page)
        row.setOnClickListener(MultiClickListener(this, 12, row))
    }
}
