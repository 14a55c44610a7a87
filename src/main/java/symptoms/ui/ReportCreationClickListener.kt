/*
 * Handles the report-creation buttons: actions 0 and 1 open date pickers seeded from the current
 * start or end date, or today if it is unset. Action 2 cancels, and any other code builds the date
 * range and opens the preview screen before closing this one.
 */
package symptoms.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.renmetro.fodmap.SymptomsSection.SymptomReportCreationActivity
import com.renmetro.fodmap.SymptomsSection.SymptomReportPreviewActivity
import com.renmetro.fodmap.models.toDate

import java.time.LocalDate
import java.time.LocalTime

class ReportCreationClickListener(
    val activity: SymptomReportCreationActivity,
    val action: Int
): View.OnClickListener {

    override fun onClick(view: View?) {
        when(action){
            0 -> {
                val date = activity.startDate ?: LocalDate.now()
                val year = date.year
                // LocalDate months run from 1 to 12 but DatePickerDialog expects 0 to 11, so March
                // (3) is passed as 2.
                val month = date.monthValue - 1
                val day = date.dayOfMonth

                val dpd = DatePickerDialog(activity, activity.endDatePickerListener, year, month, day)
                dpd.show()
            }
            1 -> {
                val date = activity.endDate ?: LocalDate.now()
                val year = date.year
                val month = date.monthValue - 1
                val day = date.dayOfMonth

                val dpd = DatePickerDialog(activity, activity.startDatePickerListener, year, month, day)
                dpd.show()
            }
            2 -> {
                activity.finish()
            }
            else -> {
                // Both dates must be set here or !! throws. The range runs from midnight of the
                // start day to LocalTime.MAX, the last nanosecond of the end day, so the whole end
                // day is included.
                val startDate = activity.startDate!!.atStartOfDay()
                val startDateDate = startDate.toDate()
                val endDate = activity.endDate!!.atTime(LocalTime.MAX)
                val endDateDate = endDate.toDate()

                val mlistener = SymptomReportCreationActivity.mlistener
                val i = Intent(mlistener, SymptomReportPreviewActivity::class.java)

                val b = Bundle()

                b.putSerializable("startDate", startDateDate)
                b.putSerializable("endDate", endDateDate)

                i.putExtra("bundle_data", b)
                mlistener.startActivity(i)

                activity.finish()
            }
        }
    }
}
