/*
 * Builds the filter screen by hand. A header holds the sensitivity switch, one level bar per
 * FODMAP name and then the country switch, and sits above a ListView whose adapter rows are the
 * countries. Each control writes straight into AppConfig.instance. Sensitivity changes are
 * broadcast at once, while country changes are broadcast when the screen is left or when the
 * switch clears them. The country list comes from CountryAPIConnector behind a progress indicator
 * that cannot be cancelled.
 */
package com.renmetro.fodmap.GuideSection.FilterSection

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.guide.ResultCallback
import com.kaopiz.kprogresshud.KProgressHUD
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.HttpConnectors.CountryAPIConnector
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.ActivityGuideFilterBinding
import com.renmetro.fodmap.databinding.GuideFilterListHeaderBinding
import com.renmetro.fodmap.databinding.GuideFilterPaddingRowBinding
import com.renmetro.fodmap.databinding.GuideFilterRowBinding
import com.renmetro.fodmap.databinding.GuideFilterSwitchRowBinding
import com.renmetro.fodmap.models.Country
import guidefilter.CountryFilterAdapter

/**
 * The guide's filters, stored in AppConfig: the sensitivity filters (a level of 0, 1 or 2 for each
 * FODMAP, or off) and the countries the foods are limited to. Each change is announced to the
 * lists with the "filters-changed" local broadcast.
 */
class GuideFilterActivity : BaseActivity() {
    private lateinit var binding: ActivityGuideFilterBinding
    private lateinit var countryAdapter: CountryFilterAdapter
    private lateinit var countrySwitch: GuideFilterSwitchRowBinding
    private lateinit var countrySection: LinearLayout
    /**
     * Added in the order of AppConfig.orderedFilters, so row i belongs to the filter at index i;
     * showLevels relies on this.
     */
    private val levelRows = ArrayList<GuideFilterRowBinding>()
    /**
     * Kept so the country switch can show the countries again without a new load.
     */
    private var availableCountries = ArrayList<Country>()

    /** The country filter the lists were last told about. */
    private var announcedCountries = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGuideFilterBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setUIAppearance(binding.toolbar)
        setTitle(R.string.guide_filters_title)
        announcedCountries = AppConfig.instance.countryActiveFilters

        val header = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        addSensitiveSection(header)
        countrySection = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        addCountrySection(countrySection)
        header.addView(countrySection)
        // The header is not selectable, so list taps only reach the country rows.
        binding.listView.addHeaderView(header, null, false)

        countryAdapter = CountryFilterAdapter(ArrayList())
        binding.listView.adapter = countryAdapter
        // Called with no countries, so the country section stays hidden until the load finishes.
        showFoods(ArrayList())

        val hud = KProgressHUD.create(this)
            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            .setCancellable(false)
            .show()
        CountryAPIConnector().getCountryList { ResultCallback(hud, 1, this).invoke(it) }
    }

    /** The country filter is announced once the user leaves the screen, after all its ticks. */
    override fun onPause() {
        super.onPause()
        // List equality compares contents, so ticking and then unticking the same country sends
        // nothing.
        if (AppConfig.instance.countryActiveFilters != announcedCountries) announceChange()
    }

    /**
     * Shows the countries the foods can be limited to; without any, the country section is left
     * out.
     */
    fun showFoods(countries: ArrayList<Country>) {
        availableCountries = countries
        // Visibility follows whether any countries were loaded, not the switch.
        countrySection.visibility = if (countries.isEmpty()) View.GONE else View.VISIBLE
        // With the switch off the rows are emptied, though the countries stay in
        // availableCountries.
        countryAdapter.countries = if (countrySwitch.filterSwitch.isChecked) countries else emptyList()
        countryAdapter.notifyDataSetChanged()
    }

    private fun addSensitiveSection(parent: LinearLayout) {
        GuideFilterListHeaderBinding.inflate(layoutInflater, parent, true).apply {
            titleText.setText(R.string.sensitiveFilters)
            subtitleText.setText(R.string.sensitiveFiltersSubText)
        }
        val switchRow = GuideFilterSwitchRowBinding.inflate(layoutInflater, parent, true)
        switchRow.filterSwitch.setText(R.string.useSensitiveFilters)
        switchRow.filterSwitch.isChecked = AppConfig.instance.isSensitiveFilterActive()
        // On sets every level to its base value, and off clears the whole map to null. Either way
        // the rows are redrawn and the change is broadcast at once.
        switchRow.filterSwitch.setOnCheckedChangeListener { _, isOn ->
            if (isOn) AppConfig.instance.setSensitiveFiltersToBaseValue()
            else AppConfig.instance.activeFilters = null
            showLevels()
            announceChange()
        }
        for (name in AppConfig.orderedFilters) {
            val row = GuideFilterRowBinding.inflate(layoutInflater, parent, true)
            row.valueText.text = name
            // Progress runs 0 to 100, so the three levels sit at 0, 50 and 100.
            row.seekBar.max = 100
            row.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Tints live while dragging, and also when showLevels or the snap sets the
                    // progress in code. levelOf gives 0 for 33, 1 for 34, 2 for 67, and 3 for 100,
                    // which is capped to 2.
                    tint(seekBar, levelOf(progress))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                /** The bar snaps to the level nearest to where it was let go. */
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    val level = levelOf(seekBar.progress)
                    // Let go at 60: levelOf gives 1 (60 / 33.33 is 1.8), and the bar jumps to 50.
                    seekBar.progress = level * 50
                    // With the sensitivity filters off there is no map to write into, so only the
                    // snap happens.
                    val filters = AppConfig.instance.activeFilters ?: return
                    filters[name] = level
                    // The changed map is assigned back through AppConfig's setter, not only
                    // changed in place.
                    AppConfig.instance.activeFilters = filters
                    announceChange()
                }
            })
            levelRows.add(row)
        }
        GuideFilterPaddingRowBinding.inflate(layoutInflater, parent, true)
        showLevels()
    }

    private fun addCountrySection(parent: LinearLayout) {
        GuideFilterListHeaderBinding.inflate(layoutInflater, parent, true).apply {
            titleText.setText(R.string.filterByCountry)
            subtitleText.setText(R.string.filterByCountrySubText)
        }
        countrySwitch = GuideFilterSwitchRowBinding.inflate(layoutInflater, parent, true)
        countrySwitch.filterSwitch.setText(R.string.selectCountries)
        countrySwitch.filterSwitch.isChecked = AppConfig.instance.isCountryFilterActive()
        countrySwitch.filterSwitch.setOnCheckedChangeListener { _, isOn ->
            if (!isOn) {
                // Turning the filter off shows the foods of every country again.
                countryAdapter.activeFilters.clear()
                // The stored filter becomes an empty list, matching the adapter ticks cleared just
                // above.
                AppConfig.instance.countryActiveFilters = ArrayList()
                // The lists are told only if they last knew of some countries; turning the switch
                // on changes nothing stored and sends nothing.
                if (announcedCountries.isNotEmpty()) announceChange()
            }
            // Refills or empties the rows to match the switch.
            showFoods(availableCountries)
        }
    }

    /** The level rows show the stored levels while the sensitivity filters are on. */
    private fun showLevels() {
        val filters = AppConfig.instance.activeFilters
        for ((i, row) in levelRows.withIndex()) {
            // A filter missing from the map, or a null map, hides its row.
            val level = filters?.get(AppConfig.orderedFilters[i])
            row.rootView.visibility = if (level == null) View.GONE else View.VISIBLE
            if (level != null) {
                // Stored levels 0, 1 and 2 map to progress 0, 50 and 100.
                row.seekBar.progress = level * 50
                tint(row.seekBar, level)
            }
        }
    }

    private fun announceChange() {
        // Recorded first, so onPause sees this filter as already announced.
        announcedCountries = AppConfig.instance.countryActiveFilters
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("filters-changed"))
    }

    /** Progress 0 to 100 in three equal bands: levels 0, 1 and 2. */
    private fun levelOf(progress: Int) = (progress / 33.333333f).toInt().coerceAtMost(2)

    /** Green, orange and red for levels 0, 1 and 2. */
    private fun tint(seekBar: SeekBar, level: Int) {
        val colour = when (level) {
            0 -> Color.rgb(0, 181, 30)
            1 -> Color.rgb(255, 165, 0)
            else -> Color.rgb(181, 0, 0)
        }
        // The bar and its thumb take the same colour.
        seekBar.progressTintList = ColorStateList.valueOf(colour)
        seekBar.thumbTintList = ColorStateList.valueOf(colour)
    }
}
