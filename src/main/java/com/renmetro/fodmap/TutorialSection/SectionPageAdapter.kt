/*
 * Supplies a ViewPager2 with one page per TutorialSection. Each page fragment comes from
 * tutorialSingleScreen.newInstance for the section at that position, and the page count is re-read
 * from the list size on each call.
 */
package com.renmetro.fodmap.TutorialSection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class SectionPageAdapter (fa: FragmentActivity, private val sections:ArrayList<TutorialSection>) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int
    {
        return sections.size
    }

    override fun createFragment(position: Int): Fragment
    {
        return tutorialSingleScreen.newInstance(sections[position])
    }

}
