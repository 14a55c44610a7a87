/*
 * Shows one country as a horizontal row. setCountryToDisplay keeps the Country in country, fills
 * the name text from its title with HTML stripped, and fills the code text with what
 * CountryNameResolver gives for its code.
 */
package com.renmetro.fodmap.GuideSection.CustomViews

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.databinding.CountryListViewItemBinding
import com.renmetro.fodmap.models.Country
import util.CountryNameResolver

class CountryListViewRow(context: Context) : LinearLayout(context)
{
    val binding = CountryListViewItemBinding.inflate(LayoutInflater.from(context), this, true)
    var country: Country? = null

    init
    {
        orientation = HORIZONTAL
    }

    fun setCountryToDisplay(cat: Country)
    {
        country = cat
        binding.nameText.text = AppConfig.instance.stripHtml(cat.title)
        binding.codeText.text = CountryNameResolver.resolve(cat.code)
    }


}
