package symptoms.ui

import android.view.View
import com.kizitonwose.calendar.core.DayPosition
import com.renmetro.fodmap.SymptomsSection.SymptomMainScreen

/**
 * A long press on a day selects it, as a tap does, and opens the choice of entry to add to it.
 */
class DayLongClickListener(private val container: DayViewContainer, private val screen: SymptomMainScreen) : View.OnLongClickListener {
	override fun onLongClick(view: View): Boolean {
		val day = container.boundDay
		val date = if (day != null && day.position == DayPosition.MonthDate) day.date else container.date
		if (date == null) {
			return false
		}
		SymptomMainScreen.selectDate(screen, date)
		screen.showEntrySelection()
		return true
	}
}
