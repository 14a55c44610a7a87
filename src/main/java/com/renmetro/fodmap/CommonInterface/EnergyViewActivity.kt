/*
 * Shows one food's nutrition panel from an EnergyData object passed as a serializable intent extra
 * under "ENERGY_DATA". Energy goes through AppConfig's joules display and six nutrients through
 * its weight display, each into a fixed text view, and the action button closes the screen.
 */
package com.renmetro.fodmap.CommonInterface

import android.os.Build
import android.os.Bundle
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.EnergyInlineViewBinding
import com.renmetro.fodmap.models.EnergyData

class EnergyViewActivity : BaseActivity() {

    private lateinit var binding: EnergyInlineViewBinding
    private lateinit var energyData: EnergyData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EnergyInlineViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The class-typed getSerializableExtra overload exists from API 33 (TIRAMISU), and older
        // releases use the deprecated untyped call plus a cast. In both branches a missing extra
        // makes onCreate throw.
        energyData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("ENERGY_DATA", EnergyData::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            (intent.getSerializableExtra("ENERGY_DATA") as EnergyData)!!
        }

        // All seven values read here are forced non-null, so an EnergyData with any of them null
        // throws before the screen is shown.
        binding.secondText.text = AppConfig.instance.getNutritionJoulesDisplay(energyData.energy!!)
        binding.firstText.text = AppConfig.instance.getNutirtionWeightDisplay(energyData.carbohydrate!!)
        binding.fourthText.text = AppConfig.instance.getNutirtionWeightDisplay(energyData.protein!!)
        binding.sixthText.text = AppConfig.instance.getNutirtionWeightDisplay(energyData.sugar!!)
        binding.seventhText.text = AppConfig.instance.getNutirtionWeightDisplay(energyData.total_fat!!)
        binding.fifthText.text = AppConfig.instance.getNutirtionWeightDisplay(energyData.saturated_fat!!)
        binding.thirdText.text = AppConfig.instance.getNutirtionWeightDisplay(energyData.fibre!!)


        binding.actionButton.setOnClickListener {
            finish()
        }

    }

    companion object {
        const val defaultCode = 0
    }


}
