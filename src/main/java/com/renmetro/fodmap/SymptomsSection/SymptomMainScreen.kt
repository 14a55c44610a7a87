package com.renmetro.fodmap.SymptomsSection

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.ActivitySymptomEntrySelectionBinding
import com.renmetro.fodmap.databinding.SymptomMainScreenBinding
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.SymptomFood
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.SymptomStress
import com.renmetro.fodmap.models.epochSecond
import com.renmetro.fodmap.models.toLocalDate
import reports.HtmlReportable
import symptoms.ui.CalendarScrollHandler
import symptoms.ui.DayViewContainer
import symptoms.ui.MonthDayCellBinder
import symptoms.ui.SymptomEntryAdapter
import symptoms.ui.ToggleAnimationListener
import symptoms.ui.WeekDayCellBinder
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The symptom diary: a month calendar, which folds into a week strip, marks the days that hold
 * entries; the entries of the selected day are listed under it by time. A long press on a day
 * offers the kinds of entry to add; the toolbar opens the report.
 */
class SymptomMainScreen : BaseActivity(), SymptomEntryScreenListener {

    lateinit var binding: SymptomMainScreenBinding
    lateinit var adapter: SymptomEntryAdapter

    /**
     * The month the calendar shows.
     */
    var currentMonth: YearMonth? = null

    var selectedDate: LocalDate = LocalDate.now()

    /**
     * The days that hold at least one entry, read again whenever the screen shows.
     */
    private var entryDates: Set<LocalDate> = emptySet()

    /**
     * Height of the month calendar before it folded, which it unfolds to again.
     */
    private var expandedHeight = 0

    companion object {
        /**
         * Makes [date] the screen's selected day: both calendars redraw the old and the new day,
         * and the list shows the new day's entries.
         */
        fun selectDate(screen: SymptomMainScreen, date: LocalDate) {
            val previous = screen.selectedDate
            screen.selectedDate = date
            screen.binding.calendarView.notifyDateChanged(previous)
            screen.binding.calendarView.notifyDateChanged(date)
            screen.binding.weekCalendarView.notifyDateChanged(previous)
            screen.binding.weekCalendarView.notifyDateChanged(date)
            screen.showEntries(date)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SymptomMainScreenBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        setUIAppearance(binding.toolbar)

        adapter = SymptomEntryAdapter(this)
        binding.symptomListRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.symptomListRecyclerView.adapter = adapter

        val month = YearMonth.from(selectedDate)
        val firstDayOfWeek = firstDayOfWeekFromLocale()
        val startMonth = month.minusYears(5)
        val endMonth = month.plusYears(1)

        binding.calendarView.dayBinder = MonthDayCellBinder(this)
        binding.calendarView.monthScrollListener = CalendarScrollHandler(this, 0)
        binding.calendarView.setup(startMonth, endMonth, firstDayOfWeek)
        binding.calendarView.scrollToMonth(month)

        binding.weekCalendarView.dayBinder = WeekDayCellBinder(this)
        binding.weekCalendarView.weekScrollListener = CalendarScrollHandler(this, 1)
        binding.weekCalendarView.setup(startMonth.atDay(1), endMonth.atEndOfMonth(), firstDayOfWeek)
        binding.weekCalendarView.scrollToWeek(selectedDate)

        binding.imageButton.setOnClickListener { toggleCalendar() }
    }

    override fun onResume() {
        super.onResume()
        // An entry screen may have added, moved or deleted entries.
        entryDates = loadEntryDates()
        binding.calendarView.notifyCalendarChanged()
        binding.weekCalendarView.notifyCalendarChanged()
        showEntries(selectedDate)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.symptom_main_screen, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_report) {
            // The report screen starts its preview from this screen.
            SymptomReportCreationActivity.mlistener = this
            startActivity(Intent(this, SymptomReportCreationActivity::class.java))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Draws one day cell: its number, a highlight when it is the selected day and a dot when it
     * holds entries.
     */
    fun bindDay(container: DayViewContainer, date: LocalDate) {
        container.dayText.visibility = View.VISIBLE
        container.dayText.text = date.dayOfMonth.toString()
        if (date == selectedDate) {
            container.view.setBackgroundColor(ContextCompat.getColor(this, R.color.diary_selected_day))
        } else {
            container.view.setBackgroundColor(Color.TRANSPARENT)
        }

        container.dotsContainer.removeAllViews()
        if (date in entryDates) {
            val size = (6 * resources.displayMetrics.density).toInt()
            val dot = View(this)
            dot.layoutParams = LinearLayout.LayoutParams(size, size)
            dot.setBackgroundColor(ContextCompat.getColor(this, R.color.diary_entry_dot))
            container.dotsContainer.addView(dot)
            container.dotsContainer.visibility = View.VISIBLE
        } else {
            container.dotsContainer.visibility = View.GONE
        }
    }

    /**
     * Names the month the calendar shows in the toolbar.
     */
    fun updateMonth(month: YearMonth) {
        supportActionBar?.subtitle = month.format(DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault()))
    }

    /**
     * The week strip, shown while the month calendar is folded.
     */
    fun collapsedView(): View = binding.linearLayout4

    /**
     * The month calendar.
     */
    fun expandedView(): View = binding.linearLayout3

    /**
     * Lists the entries of [date], earliest first.
     */
    fun showEntries(date: LocalDate) {
        val entries = ArrayList<HtmlReportable>()
        entries.addAll(Symptom.getSymptomsForDate(date))
        entries.addAll(SymptomBowel.getSymptomsBowelForDate(date))
        entries.addAll(SymptomFood.getSymptomFoodsForDate(date))
        entries.addAll(SymptomNote.getSymptomNotesForDate(date))
        entries.addAll(SymptomReIntro.getSymptomReIntroForDate(date))
        entries.addAll(SymptomStress.getSymptomsStressForDate(date))
        adapter.items = entries.sortedBy { it.time }
        adapter.notifyDataSetChanged()
        binding.summaryTextView.text = AppConfig.instance.toDisplayDate(date)
    }

    /**
     * Offers the six kinds of entry; the one chosen opens its screen for a new entry on the
     * selected day.
     */
    fun showEntrySelection() {
        val selection = ActivitySymptomEntrySelectionBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(this).setView(selection.rootView).create()
        val choices = listOf(
            selection.symptomImage1 to ::displyMealInterfaceClicked,
            selection.symptomImage2 to ::displyReIntroInterfaceClicked,
            selection.symptomImage3 to ::displaySymtompClicked,
            selection.symptomImage4 to ::displayBowelClicked,
            selection.symptomImage5 to ::displayStressSymtompClicked,
            selection.symptomImage6 to ::displayNotesClicked
        )
        for ((image, choice) in choices) {
            image.setOnClickListener {
                dialog.dismiss()
                choice()
            }
        }
        dialog.show()
    }

    override fun displyMealInterfaceClicked() = startNewEntry(SymptomFoodEntryActivity::class.java)

    override fun displyReIntroInterfaceClicked() = startNewEntry(SymptomReIntroEntryActivity::class.java)

    override fun displaySymtompClicked() = startNewEntry(SymptomEntryActivity::class.java)

    override fun displayBowelClicked() = startNewEntry(SymptomBowelEntryActivity::class.java)

    override fun displayStressSymtompClicked() = startNewEntry(SymptomStressEntryActivity::class.java)

    override fun displayNotesClicked() = startNewEntry(SymptomNoteEntryActivity::class.java)

    /**
     * Opens an entry screen for a new entry on the selected day at the present time of day.
     */
    private fun startNewEntry(screen: Class<out SymptomEntryBaseActivity>) {
        val bundle = Bundle()
        bundle.putSerializable("mode", SymptomEntryBaseActivity.Companion.Mode.new)
        bundle.putLong("dateSeconds", selectedDate.atTime(LocalTime.now()).epochSecond())
        val intent = Intent(this, screen)
        intent.putExtra("bundle_data", bundle)
        startActivity(intent)
    }

    private fun loadEntryDates(): Set<LocalDate> {
        val realm = AppConfig.instance.realm
        val times = ArrayList<Long>()
        realm.query(Symptom::class).find().mapTo(times) { it.timeOfOccurance }
        realm.query(SymptomBowel::class).find().mapTo(times) { it.timeOfOccurance }
        realm.query(SymptomFood::class).find().mapTo(times) { it.timeOfOccurance }
        realm.query(SymptomNote::class).find().mapTo(times) { it.timeOfOccurance }
        realm.query(SymptomReIntro::class).find().mapTo(times) { it.timeOfOccurance }
        realm.query(SymptomStress::class).find().mapTo(times) { it.timeOfOccurance }
        return times.map { it.toLocalDate() }.toSet()
    }

    /**
     * Folds the month calendar into the week strip of the selected day, or unfolds it again.
     */
    private fun toggleCalendar() {
        val monthView = expandedView()
        val animator: ValueAnimator
        if (monthView.visibility == View.VISIBLE) {
            expandedHeight = monthView.height
            binding.weekCalendarView.scrollToWeek(selectedDate)
            // A month shows up to six weeks, so it folds to the height of one of them.
            animator = ValueAnimator.ofInt(expandedHeight, expandedHeight / 6)
            animator.addListener(ToggleAnimationListener(true, this, 0))
        } else {
            binding.calendarView.scrollToMonth(YearMonth.from(selectedDate))
            animator = ValueAnimator.ofInt(collapsedView().height, expandedHeight)
            animator.addListener(ToggleAnimationListener(false, this, 1))
            animator.addListener(ToggleAnimationListener(false, this, 0))
        }
        animator.addUpdateListener {
            val layoutParams: ViewGroup.LayoutParams = monthView.layoutParams
            layoutParams.height = it.animatedValue as Int
            monthView.layoutParams = layoutParams
        }
        animator.duration = 250
        animator.start()
    }
}
