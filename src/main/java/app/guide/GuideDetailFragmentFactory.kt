/*
 * Creates a GuideDetailFragment whose arguments Bundle holds the food as a Serializable under food
 * and the certified flag under showcertified, the keys the fragment must read.
 */
package app.guide

import android.os.Bundle

import com.renmetro.fodmap.GuideSection.GuideDetailFragment
import com.renmetro.fodmap.models.Food

object GuideDetailFragmentFactory {
    @JvmStatic
    fun newInstance(food: Food, showCertified: Boolean): GuideDetailFragment {
        val fragment = GuideDetailFragment()
        val bundle = Bundle().apply {
            putSerializable("food", food)
            putBoolean("showcertified", showCertified)
        }
        fragment.arguments = bundle
        return fragment
    }
}
