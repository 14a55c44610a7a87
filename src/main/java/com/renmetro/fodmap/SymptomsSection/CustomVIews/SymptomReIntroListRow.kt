/*
 * Row view for one reintroduction entry: setSymptom shows its time, a category name, and a line
 * built from the challenge food data that the entry's version selects.
 */
package com.renmetro.fodmap.SymptomsSection.CustomVIews

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import challenges.ChallengeFoodsProvider
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.SymptomReintroListRowBinding
import com.renmetro.fodmap.models.SymptomReIntro

class SymptomReIntroListRow(context: Context) : LinearLayout(context) {
    lateinit var theSymptom: SymptomReIntro
    var binding: SymptomReintroListRowBinding

    init {
        binding = SymptomReintroListRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setSymptom(s: SymptomReIntro){
        theSymptom = s
        binding.thirdText.text = theSymptom.getDisplayTimeNew()

        val categories = resources.getStringArray(R.array.challanges_category)
        binding.firstText.text = categories[s.challangeType]
        val dataSource = ChallengeFoodsProvider.forVersion(s.challangeVersion)

        val foodList = dataSource[s.challangeType]
        val food = foodList[s.foodData]
        val prefix = context.getString(R.string.challange_level)
        // qtyData is zero-based: it picks the serve option directly but is shown plus one, so
        // qtyData 0 reads as level 1 with the first serve option; challangeType likewise indexes
        // both the category names and the food lists.
        val level = s.qtyData + 1
        val title = food.title
        val serve = food.serveOptions[s.qtyData].getDisplayText()

        binding.secondText.text = "$prefix $level: $title, $serve"
    }
}
