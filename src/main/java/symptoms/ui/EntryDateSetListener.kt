/*
 * Receives the date picked in a DatePickerDialog and routes it by mode: 0 sets the report end date
 * and 1 sets the start date, after which the dates are shown again. Any other mode merges the date
 * into the entry's date-time and opens a time picker to finish it.
 */
package symptoms.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker

import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity
import com.renmetro.fodmap.SymptomsSection.SymptomReportCreationActivity

import java.time.LocalDate

class EntryDateSetListener(
    val activity: BaseActivity,
    val mode: Int
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        when (mode) {
            0 -> {
                // DatePicker months run from 0 to 11, so month 0 becomes January (1).
                val date = LocalDate.of(year, month + 1, dayOfMonth)
                activity as SymptomReportCreationActivity
                activity.endDate = date
                activity.showDates()
            }

            1 -> {
                val date = LocalDate.of(year, month + 1, dayOfMonth)
                activity as SymptomReportCreationActivity
                activity.startDate = date
                activity.showDates()
            }

            else -> {
                val date = LocalDate.of(year, month + 1, dayOfMonth)
                activity as SymptomEntryBaseActivity
                // Keeps a time chosen earlier, or else the default time, so picking only a date
                // doesn't reset the hour.
                val defaultTime = activity.selectedDateTime?.toLocalTime() ?: activity.defaultDateTime.toLocalTime()
                activity.selectedDateTime = date.atTime(defaultTime)

                TimePickerDialog(activity, activity.timeSetListener, defaultTime.hour, defaultTime.minute, true).show()
            }
        }
    }

}
