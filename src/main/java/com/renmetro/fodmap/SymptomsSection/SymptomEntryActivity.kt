/*
 * Builds the screen from the bundle returned by the base class's entryBundleOrFinish, then wires
 * save, delete and cancel. In edit mode the stored Symptom fills the bars and sets
 * selectedDateTime, and the buttons hand their Realm writes to DataCallbackHandler and
 * DeleteRealmTransaction. A new entry takes the bundle's "dateSeconds" as defaultDateTime and is
 * created through Symptom.newSymptom. seekBarListener and dateClickListener come from
 * SymptomEntryBaseActivity; showEntryDateTime redraws the title with the entry's date.
 */
package com.renmetro.fodmap.SymptomsSection

import android.os.Bundle
import android.view.View
import app.fodmap.callbacks.DataCallbackHandler
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity.Companion.Mode
import com.renmetro.fodmap.databinding.SymptomEntryActivityBinding
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.epochSecond
import com.renmetro.fodmap.models.toLocalDateTime
import io.realm.kotlin.ext.query
import symptoms.ui.DeleteRealmTransaction
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

/**
 * Entry screen for the symptoms: whether they were adequately controlled and the levels 0..10 of
 * overall symptoms, abdominal pain, bloating and wind. Edit mode loads a stored entry by key; any
 * other mode starts a new entry at the date passed in.
 */
class SymptomEntryActivity : SymptomEntryBaseActivity() {
    lateinit var binding: SymptomEntryActivityBinding
    /**
     * Set only in edit mode, to the entry loaded from Realm.
     */
    var symptomEntry: Symptom? = null

    override fun showEntryDateTime() {
        binding.titleText.text = AppConfig.instance.toDisplayDateAndTime(entryDateTime())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SymptomEntryActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // A null bundle ends onCreate before any view is filled.
        val bundle = entryBundleOrFinish() ?: return

        val levels = listOf(binding.overallInput, binding.painInput, binding.bloatingInput, binding.windInput)
        if (bundle.getSerializable("mode") as Mode == Mode.edit) {
            // The stored row must still exist: a find() that returns null fails at the !!.
            val entry = AppConfig.instance.realm.query<Symptom>("pk = $0", bundle.getLong("entry")).first().find()!!
            symptomEntry = entry
            selectedDateTime = entry.localDateTime
            // The answer is stored as the seek bar's position divided by a third of its range,
            // so it is put back at the start of its third: 1 gives 34.
            binding.adequateControlSeekBar.progress = ceil(entry.isAdequateControl * 33.333333f).toInt()
            // Levels 0..10 are stored as whole numbers and shown on bars ten times larger, so
            // level 4 puts the bar at 40.
            binding.overallInput.progress = entry.abdominalSymptomOverall * 10
            binding.painInput.progress = entry.abdominalPain * 10
            binding.bloatingInput.progress = entry.abdominalBloating * 10
            binding.windInput.progress = entry.wind * 10

            binding.thirdButton.visibility = View.VISIBLE
            binding.firstButton.setOnClickListener {
                // The blocking write runs through DataCallbackHandler with this activity, which
                // holds the bars and symptomEntry; the screen closes once it returns.
                AppConfig.instance.realm.writeBlocking(DataCallbackHandler(this, 11))
                finish()
            }
            binding.thirdButton.setOnClickListener {
                val stored = Ref.ObjectRef<Symptom?>()
                // The row is queried again by key at click time, and is wrapped in a Ref for the
                // delete transaction.
                stored.element = AppConfig.instance.realm.query<Symptom>("pk = $0", entry.pk).first().find()
                AppConfig.instance.realm.writeBlocking(DeleteRealmTransaction(stored, 1))
                finish()
            }
        } else {
            defaultDateTime = bundle.getLong("dateSeconds").toLocalDateTime()
            binding.thirdButton.visibility = View.GONE
            binding.firstButton.setOnClickListener {
                // The control answer is the bar's position divided by a third: 0..33 gives 0,
                // 34..66 gives 1, 67..99 gives 2 and 100 gives 3. The date is read from
                // entryDateTime() at click time, so a date picked after opening is the one stored.
                Symptom.newSymptom(
                    (binding.adequateControlSeekBar.progress / 33.333333f).toInt(),
                    levelOf(binding.overallInput),
                    levelOf(binding.painInput),
                    levelOf(binding.bloatingInput),
                    levelOf(binding.windInput),
                    entryDateTime().epochSecond()
                )
                finish()
            }
        }
        showEntryDateTime()

        // Attached after the edit values are set, so filling the bars does not go through
        // seekBarListener.
        binding.adequateControlSeekBar.setOnSeekBarChangeListener(seekBarListener)
        levels.forEach { it.setOnSeekBarChangeListener(seekBarListener) }
        binding.titleText.setOnClickListener(dateClickListener)
        // Cancel closes the screen without writing anything.
        binding.secondButton.setOnClickListener { finish() }
    }
}
