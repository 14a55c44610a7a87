/*
 * A RelativeLayout that carries the serve, food and GuideDetailFragment it relates to. Each is
 * lateinit, so each must be assigned before it is read.
 */
package com.renmetro.fodmap.GuideSection.CustomViews

import android.content.Context
import android.widget.RelativeLayout
import com.renmetro.fodmap.GuideSection.GuideDetailFragment
import com.renmetro.fodmap.models.Food
import com.renmetro.fodmap.models.Serve

class GuideDetailServeFODMAPView(context: Context) : RelativeLayout(context) {
    lateinit var serve: Serve
    lateinit var food: Food
    lateinit var guideDetailFragment: GuideDetailFragment
}
