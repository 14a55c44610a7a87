package com.renmetro.fodmap.GuideSection.RecycleAdapters.Holders

import androidx.recyclerview.widget.RecyclerView
import android.view.View

/**
 * View holder usd by all recycler adapters
 *
 * @param v the view that will be used to display
 */
class BaseHolder (v:View) : RecyclerView.ViewHolder(v)
