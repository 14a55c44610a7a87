package com.renmetro.fodmap.SymptomsSection

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import com.renmetro.fodmap.CustomInterface.BaseActivity
import symptoms.ui.EntryDateSetListener
import java.time.LocalDateTime
import kotlin.math.roundToInt

/**
 * Common part of the diary's entry screens: the entry's date and time, picked with a date picker
 * followed by a time picker, and the 0..10 levels read from seek bars that run from 0 to 100.
 */
abstract class SymptomEntryBaseActivity : BaseActivity() {

    companion object {
        /**
         * new: the screen makes an entry at the time passed in "dateSeconds"; edit: it changes or
         * deletes the stored entry whose key it is given.
         */
        enum class Mode { new, edit }

        /**
         * The level 0..10 that a seek bar of 0..100 shows, to the nearest step: 47 gives 5.
         */
        fun levelOf(seekBar: SeekBar): Int = (seekBar.progress / 10f).roundToInt()
    }

    /**
     * The date and time the user picked or the stored entry has; null while a new entry keeps its
     * default time.
     */
    var selectedDateTime: LocalDateTime? = null

    /**
     * The time a new entry gets when the user picks none.
     */
    var defaultDateTime: LocalDateTime = LocalDateTime.now()

    fun entryDateTime(): LocalDateTime = selectedDateTime ?: defaultDateTime

    fun updateEntryDateTime(dateTime: LocalDateTime) {
        selectedDateTime = dateTime
        showEntryDateTime()
    }

    /**
     * Shows the entry's date and time on the screen.
     */
    abstract fun showEntryDateTime()

    /**
     * Opens the date picker at the entry's date; the chosen date then opens the time picker.
     */
    val dateClickListener = View.OnClickListener {
        val date = entryDateTime()
        // DatePickerDialog months are zero-based.
        DatePickerDialog(this, EntryDateSetListener(this, 2), date.year, date.monthValue - 1, date.dayOfMonth).show()
    }

    val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        updateEntryDateTime(entryDateTime().toLocalDate().atTime(hourOfDay, minute))
    }

    /**
     * Lets a released seek bar settle on the nearest level, so that what it shows is what is saved.
     */
    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            seekBar.progress = levelOf(seekBar) * 10
        }
    }

    /**
     * The screen's "bundle_data". Without it the screen says so and closes, and this gives null.
     */
    protected fun entryBundleOrFinish(): Bundle? =
        intent.getBundleExtra("bundle_data") ?: run {
            Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
            finish()
            null
        }
}
