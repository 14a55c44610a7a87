package symptoms.ui

import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.Week
import com.renmetro.fodmap.SymptomsSection.SymptomMainScreen
import java.time.YearMonth

/**
 * Scroll listener of the month calendar ([kind] 0) and of the week calendar (any other kind).
 * Stores the visible month in the screen and updates the screen for it; the week calendar
 * only does so when the month has changed.
 */
class CalendarScrollHandler(private val screen: SymptomMainScreen, private val kind: Int) : Function1<Any?, Unit> {
	override fun invoke(p1: Any?) {
		when (kind) {
			0 -> {
				// A kind that does not match the attached calendar throws ClassCastException.
				p1 as CalendarMonth
				val yearMonth = p1.yearMonth
				screen.currentMonth = yearMonth
				screen.updateMonth(yearMonth)
			}
			else -> {
				p1 as Week
				val yearMonth = YearMonth.from(p1.days.first().date)
				// Consecutive weeks often share a month, so the screen updates only on a change;
				// the month view updates every time.
				if (screen.currentMonth != yearMonth) {
					screen.currentMonth = yearMonth
					screen.updateMonth(yearMonth)
				}
			}
		}
	}
}
