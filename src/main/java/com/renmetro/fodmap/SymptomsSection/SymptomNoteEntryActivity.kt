package com.renmetro.fodmap.SymptomsSection

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.SymptomsSection.SymptomEntryBaseActivity.Companion.Mode
import com.renmetro.fodmap.databinding.SymptomNoteEntryActivityBinding
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.toLocalDateTime
import io.realm.kotlin.ext.query
import symptoms.ui.SymptomNoteClickListener

/**
 * Entry screen for a free-text note. Edit mode loads a stored note by the key "noteSym"; any other
 * mode starts a new note at the date passed in. The save button works only while there is text.
 */
class SymptomNoteEntryActivity : SymptomEntryBaseActivity() {
    lateinit var binding: SymptomNoteEntryActivityBinding
    var note: SymptomNote? = null

    override fun showEntryDateTime() {
        binding.textView28.text = AppConfig.instance.toDisplayDateAndTime(entryDateTime())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SymptomNoteEntryActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        val bundle = entryBundleOrFinish() ?: return

        if (bundle.getSerializable("mode") as Mode == Mode.edit) {
            val entry = AppConfig.instance.realm.query<SymptomNote>("pk = $0", bundle.getLong("noteSym")).first().find()!!
            note = entry
            selectedDateTime = entry.localDateTime
            binding.noteEditText.setText(entry.note)
            binding.button.visibility = View.VISIBLE
            binding.button5.setOnClickListener(SymptomNoteClickListener(this, 0))
            binding.button.setOnClickListener(SymptomNoteClickListener(this, 1))
        } else {
            defaultDateTime = bundle.getLong("dateSeconds").toLocalDateTime()
            binding.button.visibility = View.GONE
            binding.button5.setOnClickListener(SymptomNoteClickListener(this, 2))
        }
        showEntryDateTime()

        // An empty note is not saved: the save button stays off until the note has text.
        binding.button5.isEnabled = binding.noteEditText.text.isNotBlank()
        binding.noteEditText.doAfterTextChanged { binding.button5.isEnabled = !it.isNullOrBlank() }

        binding.textView28.setOnClickListener(dateClickListener)
        binding.imageView4.setOnClickListener(dateClickListener)
        binding.button4.setOnClickListener(SymptomNoteClickListener(this, 3))
    }
}
