/*
 * Runs the symptom diary end to end. The tests cover SymptomMainScreen's list and calendar over
 * stored entries of six kinds, adding a record through each kind's entry activity, and editing,
 * cancelling and deleting records opened from list rows. Entries are written straight into
 * AppConfig.instance.realm with fixed pks, at whole hours of a day. Entry activities open with a
 * "bundle_data" bundle holding "mode" and either "dateSeconds" for a new entry or a pk under a
 * kind-specific key for an edit. Seek bars store progress in tenths, and Screens.idle lets posted
 * work finish after taps.
 */
package com.renmetro.fodmap

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import com.renmetro.fodmap.SymptomsSection.*
import com.renmetro.fodmap.models.*
import io.realm.kotlin.ext.query
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalTime

@RunWith(RealmRobolectricTestRunner::class)
class SymptomDiaryTest {
    /**
     * Taken from the system clock, so the calendar checks follow the day the tests run.
     */
    val today = LocalDate.now()
    /**
     * Epoch seconds for hour h of day d, using the same conversion the entries store.
     */
    fun at(d: LocalDate, h: Int) = d.atTime(h, 0).epochSecond()

    @Test
    fun mainScreenListsAndMarks() {
        AppConfig.instance.realm.writeBlocking {
            copyToRealm(SymptomFood().apply { pk = 1; foodTitle = "Lunch"; timeOfOccurance = at(today, 12) })
            copyToRealm(SymptomNote().apply { pk = 2; note = "Morning"; timeOfOccurance = at(today, 7) })
            copyToRealm(Symptom().apply { pk = 3; abdominalPain = 5; timeOfOccurance = at(today, 15) })
            copyToRealm(SymptomStress().apply { pk = 4; stress = 3; timeOfOccurance = at(today, 9) })
            copyToRealm(SymptomBowel().apply { pk = 5; bowelMovement = 2; timeOfOccurance = at(today, 10) })
            // A re-introduction entry with qtyData 0 and challenge version 1.
            copyToRealm(SymptomReIntro().apply { pk = 6; challangeVersion = 1; qtyData = 0; timeOfOccurance = at(today, 11) })
            // Yesterday's entry must not appear in today's list.
            copyToRealm(SymptomFood().apply { pk = 7; foodTitle = "Other day"; timeOfOccurance = at(today.minusDays(1), 12) })
        }
        val ctl = Robolectric.buildActivity(SymptomMainScreen::class.java).setup()
        val screen = ctl.get()
        Screens.idle()
        println("ITEMS " + screen.adapter.items.map { it::class.simpleName })
        // Today's six entries are ordered by time: note 7, stress 9, bowel 10, re-introduction 11,
        // meal 12, symptom 15.
        assertEquals(listOf("SymptomNote","SymptomStress","SymptomBowel","SymptomReIntro","SymptomFood","Symptom"), screen.adapter.items.map { it::class.simpleName })
        val rv = screen.binding.symptomListRecyclerView
        println("RV children " + rv.childCount + " size " + rv.width + "x" + rv.height)
        println("TEXTS " + Screens.viewTexts(screen.window.decorView))
        val cal = screen.binding.calendarView
        println("CAL children " + cal.childCount + " h=" + cal.height)
        // find today's cell and yesterday's
        fun cells(v: View): List<View> = if (v.id == com.renmetro.fodmap.R.id.linear_layout) listOf(v.parent as View) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { cells(v.getChildAt(it)) } else emptyList()
        val all = cells(cal)
        println("cells " + all.size)
        // A matching visible day number picks this month's cell, skipping days whose number is
        // hidden.
        val todayCell = all.first { (it.findViewById<android.widget.TextView>(com.renmetro.fodmap.R.id.dayText)).text == today.dayOfMonth.toString() && it.findViewById<View>(com.renmetro.fodmap.R.id.dayText).visibility == View.VISIBLE }
        // A day that has entries shows its dots container.
        assertEquals(View.VISIBLE, todayCell.findViewById<View>(com.renmetro.fodmap.R.id.dotsContainer).visibility)
        Screens.writePng(Screens.render(screen), "diary-main")
        // tap yesterday's cell if in same month
        val y = today.minusDays(1)
        // Yesterday is only in the shown month when today is not the 1st, so the block is skipped
        // then.
        if (y.month == today.month) {
            val yc = all.first { (it.findViewById<android.widget.TextView>(com.renmetro.fodmap.R.id.dayText)).text == y.dayOfMonth.toString() && it.findViewById<View>(com.renmetro.fodmap.R.id.dayText).visibility == View.VISIBLE }
            yc.performClick(); Screens.idle()
            // Tapping a day selects it and filters the list to that day's single meal.
            assertEquals(y, screen.selectedDate)
            assertEquals(listOf("SymptomFood"), screen.adapter.items.map { it::class.simpleName })
            // long press -> chooser
            yc.performLongClick(); Screens.idle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(2131296396)!!.performClick()
            val started = shadowOf(screen).nextStartedActivity
            assertEquals(SymptomFoodEntryActivity::class.java.name, started.component!!.className)
            val b = started.getBundleExtra("bundle_data")!!
            // The new-entry intent carries the pressed day's date as dateSeconds.
            assertEquals(y, b.getLong("dateSeconds").toLocalDate())
        }
        // toggle calendar
        screen.binding.imageButton.performClick(); Screens.idle(1000)
        assertEquals(View.VISIBLE, screen.collapsedView().visibility)
        assertEquals(View.GONE, screen.expandedView().visibility)
        Screens.writePng(Screens.render(screen), "diary-week")
        screen.binding.imageButton.performClick(); Screens.idle(1000)
        assertEquals(View.GONE, screen.collapsedView().visibility)
        assertEquals(View.VISIBLE, screen.expandedView().visibility)
        // report menu
        assertTrue(shadowOf(screen).clickMenuItem(com.renmetro.fodmap.R.id.action_report))
        assertEquals(SymptomReportCreationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The main screen is registered as the report screen's static listener.
        assertSame(screen, SymptomReportCreationActivity.mlistener)
    }

    fun newIntent(cls: Class<*>): Intent {
        // New entries start at 14:00 today.
        val b = Bundle(); b.putSerializable("mode", SymptomEntryBaseActivity.Companion.Mode.new); b.putLong("dateSeconds", at(today, 14))
        return Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls).putExtra("bundle_data", b)
    }
    fun editIntent(cls: Class<*>, key: String, pk: Long): Intent {
        // The key naming the pk differs by entry kind.
        val b = Bundle(); b.putSerializable("mode", SymptomEntryBaseActivity.Companion.Mode.edit); b.putLong(key, pk)
        return Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls).putExtra("bundle_data", b)
    }

    @Test
    fun addEachKind() {
        val realm = AppConfig.instance.realm
        // meal
        Robolectric.buildActivity(SymptomFoodEntryActivity::class.java, newIntent(SymptomFoodEntryActivity::class.java)).setup().get().apply {
            binding.foodEditText.setText("Rice"); binding.firstButton.performClick(); assertTrue(isFinishing) }
        assertEquals("Rice", realm.query<SymptomFood>().find().single().foodTitle)
        // The stored time is the dateSeconds from the intent.
        assertEquals(at(today,14), realm.query<SymptomFood>().find().single().timeOfOccurance)
        // symptom
        Robolectric.buildActivity(SymptomEntryActivity::class.java, newIntent(SymptomEntryActivity::class.java)).setup().get().apply {
            // Four bars store progress / 10 (70 gives 7, 30 gives 3, 50 gives 5, 100 gives 10).
            // The adequate-control bar stores 1 at 50.
            binding.adequateControlSeekBar.progress = 50; binding.overallInput.progress = 70; binding.painInput.progress = 30; binding.bloatingInput.progress = 50; binding.windInput.progress = 100
            binding.firstButton.performClick() }
        realm.query<Symptom>().find().single().let { assertEquals(listOf(1,7,3,5,10), listOf(it.isAdequateControl, it.abdominalSymptomOverall, it.abdominalPain, it.abdominalBloating, it.wind)) }
        // bowel
        Robolectric.buildActivity(SymptomBowelEntryActivity::class.java, newIntent(SymptomBowelEntryActivity::class.java)).setup().get().apply {
            // The spinner's selected position is stored as it is.
            binding.spinner.setSelection(4); binding.firstButton.performClick() }
        assertEquals(4, realm.query<SymptomBowel>().find().single().bowelMovement)
        // stress
        Robolectric.buildActivity(SymptomStressEntryActivity::class.java, newIntent(SymptomStressEntryActivity::class.java)).setup().get().apply {
            binding.seekBar.progress = 60; binding.firstButton.performClick() }
        assertEquals(6, realm.query<SymptomStress>().find().single().stress)
        // note: empty refused
        Robolectric.buildActivity(SymptomNoteEntryActivity::class.java, newIntent(SymptomNoteEntryActivity::class.java)).setup().get().apply {
            // The note's save button stays disabled until the note has text.
            assertFalse(binding.button5.isEnabled)
            binding.noteEditText.setText("Felt fine"); assertTrue(binding.button5.isEnabled)
            binding.button5.performClick() }
        assertEquals("Felt fine", realm.query<SymptomNote>().find().single().note)
        // reintro
        val ri = Robolectric.buildActivity(SymptomReIntroEntryActivity::class.java, newIntent(SymptomReIntroEntryActivity::class.java)).setup().get()
        // The spinners are set in this order, with an idle after each so its handling runs before
        // the next.
        ri.binding.thirdSpinner.setSelection(2); Screens.idle()
        ri.binding.firstSpinner.setSelection(2); Screens.idle()
        ri.binding.secondSpinner.setSelection(1); Screens.idle()
        // The save button appears only after all three choices are made.
        assertEquals(View.VISIBLE, ri.binding.firstButton.visibility)
        ri.binding.firstButton.performClick()
        realm.query<SymptomReIntro>().find().single().let { assertEquals(listOf(1,1,1,1), listOf(it.challangeType, it.foodData, it.qtyData, it.challangeVersion)) }
        // date/time picking
        val food = Robolectric.buildActivity(SymptomFoodEntryActivity::class.java, newIntent(SymptomFoodEntryActivity::class.java)).setup().get()
        // Tapping the title opens a date picker; accepting it opens a time picker.
        food.binding.titleText.performClick(); Screens.idle()
        val dp = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
        // DatePicker months count from zero, so 0 is January.
        dp.updateDate(2023, 0, 2); dp.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); Screens.idle()
        val tp = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        tp.updateTime(6, 45); tp.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); Screens.idle()
        println("DATE TEXT " + food.binding.titleText.text)
        // The two picks combine into one selected date and time.
        assertEquals(java.time.LocalDateTime.of(2023,1,2,6,45), food.selectedDateTime)
        // two meals saved within one second are both kept
        repeat(2) { Robolectric.buildActivity(SymptomFoodEntryActivity::class.java, newIntent(SymptomFoodEntryActivity::class.java)).setup().get().apply {
            binding.foodEditText.setText("Toast"); binding.firstButton.performClick() } }
        assertEquals(2, realm.query<SymptomFood>("foodTitle == $0", "Toast").find().size)
    }

    @Test
    fun editCancelDelete() {
        val realm = AppConfig.instance.realm
        realm.writeBlocking {
            copyToRealm(SymptomFood().apply { pk = 1; foodTitle = "Lunch"; timeOfOccurance = at(today, 12) })
            copyToRealm(SymptomNote().apply { pk = 2; note = "Morning"; timeOfOccurance = at(today, 7) })
            // Adequate control is stored as 1 so the unchanged save below can show it is kept.
            copyToRealm(Symptom().apply { pk = 3; isAdequateControl = 1; abdominalPain = 5; timeOfOccurance = at(today, 15) })
            copyToRealm(SymptomStress().apply { pk = 4; stress = 3; timeOfOccurance = at(today, 9) })
            copyToRealm(SymptomBowel().apply { pk = 5; bowelMovement = 2; timeOfOccurance = at(today, 10) })
            copyToRealm(SymptomReIntro().apply { pk = 6; challangeVersion = 1; challangeType = 2; foodData = 1; qtyData = 2; timeOfOccurance = at(today, 11) })
        }
        val screen = Robolectric.buildActivity(SymptomMainScreen::class.java).setup().get(); Screens.idle()
        val rv = screen.binding.symptomListRecyclerView
        // The list is measured and laid out tall enough that all six rows are attached as
        // children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); rv.layout(0,0,1080,4000)
        println("rv children " + rv.childCount)
        // Tapping each row starts its edit activity; the intents are captured in row order.
        val intents = (0 until rv.childCount).map { rv.getChildAt(it).performClick(); shadowOf(screen).nextStartedActivity }
        println(intents.map { it.component!!.shortClassName + " " + it.getBundleExtra("bundle_data")!!.keySet() })
        // Edit meal: change + save
        val foodI = intents.first { it.component!!.className == SymptomFoodEntryActivity::class.java.name }
        Robolectric.buildActivity(SymptomFoodEntryActivity::class.java, foodI).setup().get().apply {
            // The edit screen opens with the stored meal title.
            assertEquals("Lunch", binding.foodEditText.text.toString()); binding.foodEditText.setText("Dinner"); binding.firstButton.performClick() }
        assertEquals("Dinner", realm.query<SymptomFood>().find().single().foodTitle)
        // cancel leaves unchanged (symptom)
        val sI = intents.first { it.component!!.className == SymptomEntryActivity::class.java.name }
        Robolectric.buildActivity(SymptomEntryActivity::class.java, sI).setup().get().apply {
            // Pain 5 is shown as progress 50. The second button cancels, so the change to 90 is
            // never written.
            assertEquals(50, binding.painInput.progress); binding.painInput.progress = 90; binding.secondButton.performClick(); assertTrue(isFinishing) }
        assertEquals(5, realm.query<Symptom>().find().single().abdominalPain)
        // save symptom unchanged keeps adequate control
        Robolectric.buildActivity(SymptomEntryActivity::class.java, sI).setup().get().apply { binding.firstButton.performClick() }
        realm.query<Symptom>().find().single().let { assertEquals(1, it.isAdequateControl); assertEquals(5, it.abdominalPain) }
        // edit stress
        val stI = intents.first { it.component!!.className == SymptomStressEntryActivity::class.java.name }
        Robolectric.buildActivity(SymptomStressEntryActivity::class.java, stI).setup().get().apply { binding.seekBar.progress = 80; binding.firstButton.performClick() }
        assertEquals(8, realm.query<SymptomStress>().find().single().stress)
        // edit bowel
        val bI = intents.first { it.component!!.className == SymptomBowelEntryActivity::class.java.name }
        // The spinner opens at the stored value 2.
        Robolectric.buildActivity(SymptomBowelEntryActivity::class.java, bI).setup().get().apply { assertEquals(2, binding.spinner.selectedItemPosition); binding.spinner.setSelection(6); binding.firstButton.performClick() }
        assertEquals(6, realm.query<SymptomBowel>().find().single().bowelMovement)
        // edit reintro unchanged save keeps values
        val rI = intents.first { it.component!!.className == SymptomReIntroEntryActivity::class.java.name }
        // Idles first so the spinners are filled before the unchanged save.
        Robolectric.buildActivity(SymptomReIntroEntryActivity::class.java, rI).setup().get().apply { Screens.idle(); binding.firstButton.performClick() }
        // Type, food and quantity keep their stored values.
        realm.query<SymptomReIntro>().find().single().let { assertEquals(listOf(2,1,2), listOf(it.challangeType, it.foodData, it.qtyData)) }
        // delete each
        for (i in intents) {
            val cls = Class.forName(i.component!!.className) as Class<out android.app.Activity>
            val a = Robolectric.buildActivity(cls, i).setup().get()
            Screens.idle()
            // Each kind has its own delete button; for notes it is binding.button.
            val del = when (a) { is SymptomNoteEntryActivity -> a.binding.button; is SymptomFoodEntryActivity -> a.binding.thirdButton; is SymptomEntryActivity -> a.binding.thirdButton
                is SymptomStressEntryActivity -> a.binding.thirdButton; is SymptomBowelEntryActivity -> a.binding.thirdButton; is SymptomReIntroEntryActivity -> a.binding.thirdButton; else -> null }!!
            assertEquals(View.VISIBLE, del.visibility)
            del.performClick()
        }
        // The counts of all six kinds add up to zero, so every delete removed its record.
        assertEquals(0, realm.query<SymptomFood>().count().find() + realm.query<SymptomNote>().count().find() + realm.query<Symptom>().count().find() + realm.query<SymptomStress>().count().find() + realm.query<SymptomBowel>().count().find() + realm.query<SymptomReIntro>().count().find())
    }
}
