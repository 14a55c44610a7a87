/*
 * Writes, edits or deletes the note on a food. onCreate reads the food and the mode from the
 * "bundle_data" extra. In edit mode it fills the editor with the stored note; for a new note it
 * hides the delete button. Each of the three buttons ends with finish(), after saving, deleting or
 * doing nothing.
 */
package com.renmetro.fodmap.GuideSection

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.BasicNoteEntryActivityBinding
import com.renmetro.fodmap.models.Food
import java.io.Serializable

/**
 * Writes the user's note on a food, or edits or deletes it; the note is stored in Realm.
 * "bundle_data" holds "mode" (new or edit) and "food".
 */
class GuideNoteEntryActivity : BaseActivity() {
    companion object {
        /**
         * Serializable because the mode is read from the bundle with getSerializable.
         */
        enum class EditMode : Serializable { edit, new }
    }

    private lateinit var binding: BasicNoteEntryActivityBinding
    private lateinit var food: Food
    private var mode = EditMode.new

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BasicNoteEntryActivityBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // The extra must be present, and so must its food; "!!" throws otherwise.
        val data = intent.getBundleExtra("bundle_data")!!
        food = BundleCompat.getSerializable(data, "food", Food::class.java)!!
        // A missing mode falls back to new.
        mode = BundleCompat.getSerializable(data, "mode", EditMode::class.java) ?: EditMode.new
        title = food.name
        findViewById<TextView>(R.id.symptom_string1).setText(R.string.guide_note_title)

        if (mode == EditMode.edit) {
            // Only on first creation; after a rotation the EditText restores what the user had
            // typed, and setText would overwrite it.
            if (savedInstanceState == null) binding.noteEditText.setText(food.noteData)
        } else {
            binding.secondButton.visibility = View.GONE
        }

        // Save
        binding.firstButton.setOnClickListener {
            val text = binding.noteEditText.text.toString()
            // In edit mode the stored note is updated; in new mode a note is added.
            if (mode == EditMode.edit) food.updateNotes(text) else food.addNotes(text)
            finish()
        }
        // Delete
        binding.secondButton.setOnClickListener {
            food.deleteNote()
            finish()
        }
        // Cancel
        binding.thirdButton.setOnClickListener { finish() }
    }
}
