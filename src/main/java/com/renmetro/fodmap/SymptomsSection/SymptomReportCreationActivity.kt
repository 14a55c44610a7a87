/*
 * Lets the user pick the start and end dates of a symptom diary report. Each date is shown as
 * text, and that text and its icon share one click listener. Both dates start as one month before
 * today and today, and showDates redraws them after they change.
 */
package com.renmetro.fodmap.SymptomsSection

import android.content.Context
import android.os.Bundle
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.databinding.SymptomReportGenerationActivityBinding
import java.time.LocalDate
import symptoms.ui.EntryDateSetListener
import symptoms.ui.ReportCreationClickListener

class SymptomReportCreationActivity : BaseActivity() {

    lateinit var binding: SymptomReportGenerationActivityBinding
    var startDate: LocalDate? = null

    /**
     * Requires both dates to be non-null, which holds once onCreate has run.
     */
    fun showDates() {
        binding.secondText.text = AppConfig.instance.toDisplayDate(startDate!!)
        binding.firstText.text = AppConfig.instance.toDisplayDate(endDate!!)
    }

    var endDate: LocalDate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = SymptomReportGenerationActivityBinding.inflate(layoutInflater)
        this.binding = binding
        val view = this.binding.root
        setContentView(view)

        // Fills only a date that is not yet set. minusMonths clamps to the month's last valid day,
        // so on the 31st following a 30-day month the start becomes the 30th.
        if (startDate == null) {
            startDate = LocalDate.now().minusMonths(1)
        }
        if (endDate == null) {
            endDate = LocalDate.now()
        }

        binding.secondText.text = AppConfig.instance.toDisplayDate(startDate!!)
        binding.firstText.text = AppConfig.instance.toDisplayDate(endDate!!)

        binding.firstButton.setOnClickListener(ReportCreationClickListener(this, 2))
        binding.secondButton.setOnClickListener(ReportCreationClickListener(this, 3))

        // Date text and icon share the same listener for each date.
        binding.secondText.setOnClickListener(startDateClickListener)
        binding.secondImageView.setOnClickListener(startDateClickListener)

        binding.firstText.setOnClickListener(endDateClickListener)
        binding.firstImageView.setOnClickListener(endDateClickListener)
    }

    /**
     * These listeners are built when the activity is constructed, before onCreate, with codes 0
     * and 1 wired to the start and end date views.
     */
    val startDateClickListener = ReportCreationClickListener(this, 0)
    val endDateClickListener = ReportCreationClickListener(this, 1)


    val endDatePickerListener = EntryDateSetListener(this, 1)
    val startDatePickerListener = EntryDateSetListener(this, 0)


    companion object {
        /**
         * The screen that starts the report preview: the diary's main screen, set before it opens
         * this one, which finishes as the preview starts.
         */
        lateinit var mlistener: Context
    }

}
