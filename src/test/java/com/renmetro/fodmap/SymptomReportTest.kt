/*
 * Checks the symptom report end to end under Robolectric on the RealmRobolectricTestRunner. It
 * writes entries of six kinds into Realm, spread over 4 and 6 March 2024, plus one on 3 March. It
 * then picks that period through the creation screen's date dialogs and follows the intent it
 * starts into the preview screen. Finally it inspects the HTML loaded into the preview's WebView:
 * which days are shown, the order of entries, escaping, the time format, that no placeholders are
 * left, and that the print item responds.
 */
package com.renmetro.fodmap

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.renmetro.fodmap.SymptomsSection.SymptomReportCreationActivity
import com.renmetro.fodmap.SymptomsSection.SymptomReportPreviewActivity
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.SymptomFood
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.SymptomStress
import com.renmetro.fodmap.models.epochSecond
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RealmRobolectricTestRunner::class)
class SymptomReportTest {
    private val day1 = LocalDate.of(2024, 3, 4)
    private val day3 = day1.plusDays(2)

    /**
     * Epoch seconds at the start of the given hour through the models' epochSecond extension, so
     * at(day3, 13) is 13:00 on 6 March.
     */
    private fun at(date: LocalDate, hour: Int) = date.atTime(hour, 0).epochSecond()

    private fun pickDate(date: LocalDate) {
        // Assumes the click just before opened a DatePickerDialog and that it is the newest
        // dialog; otherwise the cast fails.
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, so March (monthValue 3) is passed as 2.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // Confirming with the positive button applies the date, and idling lets the resulting work
        // run before the fields are read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()
    }

    @Test
    fun theReportOfAPeriodShowsEachDayWithEntriesInTimeOrderAndPrints() {
        AppConfig.instance.realm.writeBlocking {
            copyToRealm(SymptomNote().apply { pk = 1; note = "Slept <badly>"; timeOfOccurance = at(day1, 7) })
            copyToRealm(SymptomFood().apply { pk = 2; foodTitle = "Porridge"; timeOfOccurance = at(day1, 8) })
            copyToRealm(Symptom().apply {
                pk = 3; isAdequateControl = 1; abdominalSymptomOverall = 4; abdominalPain = 2
                abdominalBloating = 6; wind = 1; timeOfOccurance = at(day1, 12)
            })
            copyToRealm(SymptomBowel().apply { pk = 4; bowelMovement = 3; timeOfOccurance = at(day3, 9) })
            copyToRealm(SymptomReIntro().apply {
                pk = 5; challangeType = 0; foodData = 0; qtyData = 1; challangeVersion = 1; timeOfOccurance = at(day3, 13)
            })
            copyToRealm(SymptomStress().apply { pk = 6; stress = 7; timeOfOccurance = at(day3, 18) })
            // This entry falls on 3 March, the day before the period, so "Toast" must not appear
            // in the report.
            copyToRealm(SymptomFood().apply { pk = 7; foodTitle = "Toast"; timeOfOccurance = at(day1.minusDays(1), 8) })
        }

        val creation = Robolectric.buildActivity(SymptomReportCreationActivity::class.java).setup().get()
        SymptomReportCreationActivity.mlistener = creation
        // secondText holds the start of the period and firstText its end, as the assertions on
        // their text show (4-Mar-24 and 6-Mar-24).
        creation.binding.secondText.performClick()
        pickDate(day1)
        creation.binding.firstText.performClick()
        pickDate(day3)
        assertEquals("4-Mar-24", creation.binding.secondText.text.toString())
        assertEquals("6-Mar-24", creation.binding.firstText.text.toString())

        creation.binding.secondButton.performClick()
        val started = shadowOf(creation).nextStartedActivity
        assertEquals(SymptomReportPreviewActivity::class.java.name, started.component!!.className)
        assertTrue(creation.isFinishing)

        // The preview is built from the exact intent the creation screen started, so it receives
        // whatever that screen put in it.
        val preview = Robolectric.buildActivity(SymptomReportPreviewActivity::class.java, started).setup().get()
        val page = shadowOf(preview.binding.webView).lastLoadDataWithBaseURL
        assertEquals("file:///android_asset/disclaimer_en/", page.baseUrl)
        val html = page.data

        // Days with entries, in order; the empty day between them and the day before the period are left out.
        assertTrue(html.indexOf("4-Mar-24") in 0 until html.indexOf("6-Mar-24"))
        assertFalse(html.contains("5-Mar-24"))
        assertFalse(html.contains("Toast"))
        // Each day's entries by time, whatever their kind.
        val firstDay = listOf("Slept &lt;badly&gt;", "Meal: Porridge", "Symptoms").map { html.indexOf(it) }
        // A missing text gives -1, which sorts first and so can pass this check; the next
        // assertion catches it, because -1 is never past the date's index.
        assertEquals(firstDay.sorted(), firstDay)
        assertTrue(firstDay.first() > html.indexOf("4-Mar-24"))
        val secondDay = listOf("Type 4: smooth, soft sausage", "Re-introduction challenge: Fructose", "Stress: 7").map { html.indexOf(it) }
        assertEquals(secondDay.sorted(), secondDay)
        assertTrue(secondDay.first() > html.indexOf("6-Mar-24"))
        // With challangeType 0, foodData 0 and qtyData 1 as written above, the report must read
        // Fructose, Honey and Quantity 2.
        assertTrue(html.contains("Quantity 2: Honey, 2 tsp (14g)"))
        // The re-introduction's time reads as every other entry's
        assertTrue(html.contains("1:00 PM") && !html.contains("13:00"))
        assertTrue(html.contains("Adequate relief of symptoms: Yes"))
        // Any #NAME# token left in the page fails the test, and the page itself is given as the
        // failure message.
        assertFalse(html, Regex("#[A-Z_0-9]+#").containsMatchIn(html))

        assertTrue(shadowOf(preview).clickMenuItem(R.id.action_print))
    }
}
