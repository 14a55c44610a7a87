package symptoms.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.clicklisteners.MultiClickListener
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.view.ViewContainer
import com.renmetro.fodmap.R
import com.renmetro.fodmap.SymptomsSection.SymptomMainScreen
import java.time.LocalDate

/**
 * Day cell of the symptom calendars, used by both the month and the week view.
 * Taps and long presses on the cell are handed to the screen.
 */
class DayViewContainer(screen: SymptomMainScreen, view: View) : ViewContainer(view) {
	/**
	 * day is set only by the month binder and date only by the week binder; boundDay is day once
	 * the month binder has set it, else null.
	 */
	lateinit var day: CalendarDay
	var date: LocalDate? = null
	val boundDay: CalendarDay?
		get() = if (this::day.isInitialized) day else null
	val dayText: TextView = view.findViewById<View>(R.id.dayText) as TextView
	val dotsContainer: LinearLayout = view.findViewById<View>(R.id.dotsContainer) as LinearLayout

	init {
		// Listeners get the container itself, so a tap uses whatever date the recycled cell holds
		// at that moment.
		view.setOnClickListener(MultiClickListener(this, 11, screen))
		view.setOnLongClickListener(DayLongClickListener(this, screen))
	}
}
