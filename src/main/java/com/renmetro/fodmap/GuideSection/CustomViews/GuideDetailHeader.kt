/*
 * A RelativeLayout that holds a GuideListener, a Food and a header view binding as fields. Its
 * single constructor takes only a context and adds nothing.
 */
package com.renmetro.fodmap.GuideSection.CustomViews

import android.content.Context
import android.widget.RelativeLayout
import com.renmetro.fodmap.databinding.GuideDetailHeaderViewBinding
import com.renmetro.fodmap.models.Food
import listeners.GuideListener

class GuideDetailHeader: RelativeLayout {

	var mListener: GuideListener? = null
	lateinit var food: Food
	lateinit var binding : GuideDetailHeaderViewBinding

	constructor(context: Context) : super(context) {

	}

}
