package symptoms.ui

import android.view.View
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.WeekDayBinder
import com.renmetro.fodmap.SymptomsSection.SymptomMainScreen

/**
 * Day-cell binder of the month calendar: dates of the shown month are stored in the cell and
 * bound by the screen, in and out dates are hidden.
 */
class MonthDayCellBinder(private val screen: SymptomMainScreen) : MonthDayBinder<DayViewContainer> {
	override fun create(view: View): DayViewContainer = DayViewContainer(screen, view)

	override fun bind(container: DayViewContainer, data: CalendarDay) {
		if (data.position == DayPosition.MonthDate) {
			// Show the month dates. Remember that views are recycled!
			container.day = data
			screen.bindDay(container, data.date)
		} else { // Hide in and out dates
			// Visibility is not restored in the branch above, so a recycled cell hidden here stays
			// hidden unless bindDay shows it; day also keeps its old value.
			container.dayText.visibility = View.INVISIBLE
			container.dotsContainer.visibility = View.GONE
		}
	}
}

/**
 * Day-cell binder of the week calendar: stores the date in the cell and lets the screen bind it.
 */
class WeekDayCellBinder(private val screen: SymptomMainScreen) : WeekDayBinder<DayViewContainer> {
	override fun create(view: View): DayViewContainer = DayViewContainer(screen, view)

	override fun bind(container: DayViewContainer, data: WeekDay) {
		// Week cells have no in or out dates, so every day is stored and bound.
		container.date = data.date
		screen.bindDay(container, data.date)
	}
}
