/*
 * Shows each setting held by AppConfig.instance in a widget and writes every change straight back
 * to it. onCreate first sets each widget from the stored value and only then attaches its
 * listener, so filling the screen stores nothing. Language and units are picked in single-choice
 * dialogs whose positions are the stored indexes into the same string arrays used for the labels.
 * A new language rebuilds the activity, while a new unit only updates its label.
 */
package com.renmetro.fodmap

import android.app.AlertDialog
import android.os.Bundle
import android.widget.SeekBar
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.ActivitySettingsBinding

/**
 * The settings AppConfig keeps and the app reads: language, serve units, colour-blind mode, offline
 * mode and image quality. Each change is stored at once.
 */
class SettingsActivity : BaseActivity() {

    lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        binding.toolbar.title = getString(R.string.settings_title)
        setUIAppearance(binding.toolbar)

        val config = AppConfig.instance

        // currentLanguage is a position in settings_languages, the array the language dialog
        // lists, so the label and the dialog's checked item agree.
        binding.primaryText.text = resources.getStringArray(R.array.settings_languages)[config.currentLanguage]
        binding.primaryText.setOnClickListener { chooseLanguage() }

        showUnits()
        binding.secondaryText.setOnClickListener { chooseUnits() }

        binding.firstSwitch.isChecked = config.colorBlindModeEnabled
        // The switch is set before this listener is attached, so the stored value is not written
        // back when the screen opens.
        binding.firstSwitch.setOnCheckedChangeListener { _, isChecked ->
            config.colorBlindModeEnabled = isChecked
        }

        binding.secondSwitch.isChecked = config.isOfflineModeEnabled()
        binding.secondSwitch.setOnCheckedChangeListener { _, isChecked ->
            config.setOfflineEnabled(isChecked)
        }

        // The bar runs from 1 to 2, the image types the web API serves
        binding.seekBar.progress = config.imageQuality
        showImageQuality()
        // Attached after the initial progress is set, so only later moves store a value. It stores
        // on every change, whether it comes from the user or from code, since fromUser is ignored.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                config.imageQuality = progress
                // showImageQuality reads the bar's progress, not AppConfig: progress 1 shows the
                // first entry of settings_image_qualities, 2 the second.
                showImageQuality()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * A new language is stored and the screen is built again, so that BaseActivity's context
     * wrapper gives it the new locale.
     */
    private fun chooseLanguage() {
        val config = AppConfig.instance
        AlertDialog.Builder(this)
            .setTitle(R.string.settings_language)
            .setSingleChoiceItems(R.array.settings_languages, config.currentLanguage) { dialog, which ->
                dialog.dismiss()
                // Picking the language already in use only closes the dialog, with no rebuild.
                if (which != config.currentLanguage) {
                    config.currentLanguage = which
                    config.setUserChoosenLanguage(true)
                    recreate()
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun chooseUnits() {
        val config = AppConfig.instance
        AlertDialog.Builder(this)
            .setTitle(R.string.settings_units)
            .setSingleChoiceItems(R.array.settings_measurements, config.guideServeMeasurementUnits) { dialog, which ->
                config.guideServeMeasurementUnits = which
                // Any pick is stored, even the current one, and the label is refreshed from
                // AppConfig before the dialog closes.
                showUnits()
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun showUnits() {
        binding.secondaryText.text =
            resources.getStringArray(R.array.settings_measurements)[AppConfig.instance.guideServeMeasurementUnits]
    }

    private fun showImageQuality() {
        binding.footerText.text =
            resources.getStringArray(R.array.settings_image_qualities)[binding.seekBar.progress - 1]
    }
}
