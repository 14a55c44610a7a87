/*
 * Shows the current sensitivity level of each of six groups as an image. Each stored value from
 * AppConfig.activeFilters goes through mapFilterLevel and is then turned into a drawable resource
 * by AppConfig.getDetailImageForSensitive.
 */
package com.renmetro.fodmap.CommonInterface

import android.os.Bundle
import androidx.appcompat.content.res.AppCompatResources
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.UpgradeFilterActivityBinding

class UpgradeFilterActivity : BaseActivity() {

    private lateinit var binding: UpgradeFilterActivityBinding

    // Maps a stored filter value to the level passed to getDetailImageForSensitive
    private fun mapFilterLevel(level: Int): Int {
        // A stored 0 gives 1 and a stored 1 gives 2. Every other value, such as 2 or -1, gives 0.
        return when (level) {
            0 -> 1
            1 -> 2
            else -> 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UpgradeFilterActivityBinding.inflate(layoutInflater);

        setContentView(binding.rootLayout)

        //load the images with correct level
        val currentSettings = AppConfig.instance.activeFilters!!

        // activeFilters is forced non-null, so it must be set before this screen opens. Each group
        // is looked up by an exact key string. AppCompatResources.getDrawable also loads vector
        // drawables on older API levels.
        binding.fructoseImage.setImageDrawable(AppCompatResources.getDrawable(this, AppConfig.instance.getDetailImageForSensitive(mapFilterLevel(currentSettings.getValue("Fructose")))))
        binding.gosImage.setImageDrawable(AppCompatResources.getDrawable(this, AppConfig.instance.getDetailImageForSensitive(mapFilterLevel(currentSettings.getValue("GOS")))))
        binding.fructanImage.setImageDrawable(AppCompatResources.getDrawable(this, AppConfig.instance.getDetailImageForSensitive(mapFilterLevel(currentSettings.getValue("Fructan")))))
        binding.lactoseImage.setImageDrawable(AppCompatResources.getDrawable(this, AppConfig.instance.getDetailImageForSensitive(mapFilterLevel(currentSettings.getValue("Lactose")))))
        binding.mannitolImage.setImageDrawable(AppCompatResources.getDrawable(this, AppConfig.instance.getDetailImageForSensitive(mapFilterLevel(currentSettings.getValue("Mannitol")))))
        binding.sorbitolImage.setImageDrawable(AppCompatResources.getDrawable(this, AppConfig.instance.getDetailImageForSensitive(mapFilterLevel(currentSettings.getValue("Sorbitol")))))
    }

}
