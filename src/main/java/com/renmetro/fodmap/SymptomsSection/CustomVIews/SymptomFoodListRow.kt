/*
 * Row view for one food entry: the binding is inflated once at construction, and setFood keeps the
 * entry, showing its display time as the subtitle and its food title as the title.
 */
package com.renmetro.fodmap.SymptomsSection.CustomVIews

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.renmetro.fodmap.databinding.SymptomFoodListRowBinding
import com.renmetro.fodmap.models.SymptomFood

class SymptomFoodListRow(context: Context) : LinearLayout(context) {
    lateinit var theFood: SymptomFood
    var binding: SymptomFoodListRowBinding

    init {
        binding = SymptomFoodListRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setFood(f: SymptomFood){
        theFood = f
        binding.subtitleText.text = f.getDisplayTimeNew()
        binding.titleText.text = f.foodTitle
    }
}
