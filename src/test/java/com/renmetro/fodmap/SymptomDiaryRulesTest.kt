/*
 * Checks diary rules that hold apart from the entry screens. List rows must turn model values into
 * titles, labels and chart points. Epoch-second times must convert back to the same date and time.
 * Seek bar progress must map to 0..10 levels, and DeleteRealmTransaction must remove a stored
 * entry. Rows are built directly with the application context and given unsaved models.
 */
package com.renmetro.fodmap

import android.widget.SeekBar
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomBowelListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomDetailListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomReIntroListRow
import com.renmetro.fodmap.SymptomsSection.CustomVIews.SymptomStressListRow
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.SymptomStress
import com.renmetro.fodmap.models.epochSecond
import com.renmetro.fodmap.models.toDate
import com.renmetro.fodmap.models.toLocalDate
import com.renmetro.fodmap.models.toLocalDateTime
import io.realm.kotlin.ext.query
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import symptoms.ui.DeleteRealmTransaction
import java.time.LocalDateTime

@RunWith(RealmRobolectricTestRunner::class)
class SymptomDiaryRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The single entry time shared by every row and conversion check.
     */
    private val entryTime = LocalDateTime.of(2024, 3, 4, 13, 30)

    @Test
    fun rowsShowTheirEntryAndChartTheLevelsOnTheirAxisLabels() {
        val symptomRow = SymptomDetailListRow(context)
        symptomRow.setSymptom(Symptom().apply {
            // isAdequateControl 0 produces the "not adequately controlled" title.
            isAdequateControl = 0; wind = 1; abdominalBloating = 2; abdominalPain = 3; abdominalSymptomOverall = 4
            timeOfOccurance = entryTime.epochSecond()
        })
        assertEquals("Symptoms not adequately controlled", symptomRow.binding.titleText.text.toString())
        val symptomChart = symptomRow.binding.chart.data
        // X labels run wind, bloating, pain, overall, matching values 1, 2, 3, 4.
        assertEquals(listOf("Wind", "Bloating", "Pain", "Overall"), symptomChart.xVals)
        // Entries are sorted by xIndex first, so only the value at each label is checked, not the
        // order in the data set.
        assertEquals(listOf(1f, 2f, 3f, 4f), symptomChart.dataSets[0].entries.sortedBy { it.xIndex }.map { it.`val` })

        val stressRow = SymptomStressListRow(context)
        stressRow.setSymptom(SymptomStress().apply { stress = 7; timeOfOccurance = entryTime.epochSecond() })
        // The stress row charts one bar holding the stress value.
        assertEquals(listOf(7f), stressRow.binding.barChart.data.dataSets[0].entries.map { it.`val` })

        val bowelRow = SymptomBowelListRow(context)
        bowelRow.setSymptom(SymptomBowel().apply { bowelMovement = 6; timeOfOccurance = entryTime.epochSecond() })
        // The stored value is shown plus one: 6 becomes "Type 7".
        assertEquals("Type 7", bowelRow.binding.labelText.text.toString())

        // The challenge foods asset: group 2 (Lactose), its second food, its third serve.
        val reIntroRow = SymptomReIntroListRow(context)
        reIntroRow.setSymptom(SymptomReIntro().apply {
            // Indexes count from zero: type 1 is the second group, foodData 1 the second food, and
            // qtyData 2 the third serve, shown as "Level 3".
            challangeType = 1; foodData = 1; qtyData = 2; challangeVersion = 1; timeOfOccurance = entryTime.epochSecond()
        })
        assertEquals("Lactose", reIntroRow.binding.firstText.text.toString())
        assertEquals("Level 3: Yoghurt, 1 1/2 tub (255g)", reIntroRow.binding.secondText.text.toString())
    }

    @Test
    fun entryTimesLevelsAndDeletionFollowTheDiaryRules() {
        // Entries store their entryTime as epoch seconds of the device's zone.
        val seconds = entryTime.epochSecond()
        assertEquals(entryTime, seconds.toLocalDateTime())
        assertEquals(entryTime.toLocalDate(), seconds.toLocalDate())
        // toDate gives milliseconds equal to the seconds times 1000.
        assertEquals(seconds * 1000, entryTime.toDate().time)

        // Seek bars run 0..100 and give levels 0..10, to the nearest step.
        val seekBar = SeekBar(context).apply { max = 100 }
        // Levels are progress / 10 rounded to nearest, with halves going up: 4 gives 0, 5 gives 1,
        // 47 gives 5, 100 gives 10.
        assertEquals(listOf(0, 0, 1, 5, 10), listOf(0, 4, 5, 47, 100).map { seekBar.progress = it; SymptomEntryBaseActivity.levelOf(seekBar) })

        val realm = AppConfig.instance.realm
        // newSymptomNote stores the note itself, since the query right after finds it by pk.
        val note = SymptomNote.newSymptomNote("Headache", seconds)
        // DeleteRealmTransaction takes the entry through a Ref holder, so the found object is
        // placed in one.
        val stored = Ref.ObjectRef<SymptomNote?>()
        stored.element = realm.query<SymptomNote>("pk = $0", note.pk).first().find()
        realm.writeBlocking(DeleteRealmTransaction(stored, 3))
        assertNull(realm.query<SymptomNote>("pk = $0", note.pk).first().find())
    }
}
