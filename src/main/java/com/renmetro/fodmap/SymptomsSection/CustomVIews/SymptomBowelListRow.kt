/*
 * Row view for one bowel entry: the binding is inflated into the row once at construction, and
 * setSymptom then fills in the time, icon and label from the given entry.
 */
package com.renmetro.fodmap.SymptomsSection.CustomVIews

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.SymptomBowelListRowBinding
import com.renmetro.fodmap.models.SymptomBowel

class SymptomBowelListRow(context: Context) : LinearLayout(context) {
    lateinit var theSymptom: SymptomBowel
    var binding: SymptomBowelListRowBinding

    init {
        binding = SymptomBowelListRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setSymptom(s: SymptomBowel){
        theSymptom = s
        binding.valueText.text = theSymptom.displayTimeNew

        val iconIds = intArrayOf(
            R.drawable.type1icon,
            R.drawable.type2icon,
            R.drawable.type3icon,
            R.drawable.type4icon,
            R.drawable.type5icon,
            R.drawable.type6icon,
            R.drawable.type7icon
        )

        val labels = context.resources.getStringArray(R.array.bowelTypeLabels)
        // bowelMovement is a zero-based index into both arrays, so 0 gives type1icon and the first
        // label, and a value outside 0..6 throws on the icon lookup.
        binding.iconImage.setImageDrawable(ContextCompat.getDrawable(context, iconIds[s.bowelMovement]))
        binding.labelText.text = labels[s.bowelMovement]
    }
}
