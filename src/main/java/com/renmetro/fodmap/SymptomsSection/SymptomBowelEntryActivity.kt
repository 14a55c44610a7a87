package com.renmetro.fodmap.SymptomsSection

import android.os.Bundle
import android.view.View
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.R
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity.Companion.Mode
import com.renmetro.fodmap.databinding.SymptomBowlEntryActivityBinding
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.toLocalDateTime
import io.realm.kotlin.ext.query
import symptoms.ui.BowelEntryClickListener

/**
 * Entry screen for a bowel movement, picked from the seven types of the stool chart. Edit mode
 * loads a stored entry by key; any other mode starts a new entry at the date passed in.
 */
class SymptomBowelEntryActivity : SymptomEntryBaseActivity() {
    lateinit var binding: SymptomBowlEntryActivityBinding
    var bowelEntry: SymptomBowel? = null

    override fun showEntryDateTime() {
        binding.titleText.text = AppConfig.instance.toDisplayDateAndTime(entryDateTime())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SymptomBowlEntryActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        val bundle = entryBundleOrFinish() ?: return

        // The spinner's position is the stored type, so the icons are in type order.
        val icons = arrayOf(R.drawable.type1icon, R.drawable.type2icon, R.drawable.type3icon, R.drawable.type4icon,
            R.drawable.type5icon, R.drawable.type6icon, R.drawable.type7icon)
        binding.spinner.adapter = SymptomBowelListAdapter(this, icons)

        if (bundle.getSerializable("mode") as Mode == Mode.edit) {
            val entry = AppConfig.instance.realm.query<SymptomBowel>("pk = $0", bundle.getLong("entry")).first().find()!!
            bowelEntry = entry
            selectedDateTime = entry.localDateTime
            binding.spinner.setSelection(entry.bowelMovement)
            binding.thirdButton.visibility = View.VISIBLE
            binding.firstButton.setOnClickListener(BowelEntryClickListener(this, 0))
            binding.thirdButton.setOnClickListener(BowelEntryClickListener(this, 1))
        } else {
            defaultDateTime = bundle.getLong("dateSeconds").toLocalDateTime()
            binding.thirdButton.visibility = View.GONE
            binding.firstButton.setOnClickListener(BowelEntryClickListener(this, 2))
        }
        showEntryDateTime()

        binding.titleText.setOnClickListener(dateClickListener)
        binding.iconImage.setOnClickListener(dateClickListener)
        binding.secondButton.setOnClickListener(BowelEntryClickListener(this, 3))
    }
}
