/*
 * Feeds a view pager one AboutWebView fragment per Page, with the pager's position used directly
 * as the index into listOfItems.
 */
package com.renmetro.fodmap.AboutSection.CustomView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.renmetro.fodmap.models.Page

class AboutDetailViewPagerAdapter(fragmentManager: FragmentManager, var listOfItems: ArrayList<Page>) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Builds a new fragment on each call; a position outside listOfItems throws.
     */
    override fun getItem(position: Int): Fragment {
        val page = listOfItems[position]
        return AboutWebView.newInstance(page)
    }

    override fun getCount(): Int {
        return listOfItems.size
    }
}
