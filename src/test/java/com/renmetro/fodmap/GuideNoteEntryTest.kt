/*
 * Drives GuideNoteEntryActivity through a note's whole life on one Food: it is written, edited and
 * deleted, and after each pass the test checks what the Food holds. Each pass opens a fresh
 * activity from a bundle carrying the mode and the food. The views are read back through
 * BasicNoteEntryActivityBinding.
 */
package com.renmetro.fodmap

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.renmetro.fodmap.GuideSection.GuideNoteEntryActivity
import com.renmetro.fodmap.databinding.BasicNoteEntryActivityBinding
import com.renmetro.fodmap.models.Food
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The note screen of the guide, started as the detail header starts it, over Realm. */
@RunWith(RealmRobolectricTestRunner::class)
class GuideNoteEntryTest {
    /**
     * The mode and the food are packed into a Bundle stored under bundle_data, not passed as
     * top-level extras.
     */
    private fun open(mode: GuideNoteEntryActivity.Companion.EditMode, food: Food): GuideNoteEntryActivity {
        val bundle = Bundle().apply {
            putSerializable("mode", mode)
            putSerializable("food", food)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), GuideNoteEntryActivity::class.java)
            .putExtra("bundle_data", bundle)
        return Robolectric.buildActivity(GuideNoteEntryActivity::class.java, intent).setup().get()
    }

    @Test
    fun aNoteIsWrittenThenEditedThenDeleted() {
        // A fixed uuid and name, so every reopening below works on the same food.
        val food = Food().apply { uuid = "guide-note-test"; name = "Carrot" }

        open(GuideNoteEntryActivity.Companion.EditMode.new, food).run {
            assertEquals("Your note on this food", findViewById<android.widget.TextView>(R.id.symptom_string1).text.toString())
            binding().noteEditText.setText("Fine in small serves")
            binding().firstButton.performClick()
            assertTrue(isFinishing)
        }
        // Saving writes the text onto the same Food object and links the note to it, so the food's
        // name can be read back through the note.
        assertEquals("Fine in small serves", food.noteData)
        assertEquals("Carrot", food.note.theFood!!.name)

        // In edit mode the box opens filled with the saved text.
        open(GuideNoteEntryActivity.Companion.EditMode.edit, food).run {
            assertEquals("Fine in small serves", binding().noteEditText.text.toString())
            binding().noteEditText.setText("Fine cooked")
            binding().firstButton.performClick()
        }
        assertEquals("Fine cooked", food.noteData)

        // In edit mode the second button deletes the note.
        open(GuideNoteEntryActivity.Companion.EditMode.edit, food).binding().secondButton.performClick()
        assertFalse(food.hasNote())
    }

    /**
     * Binds to the first child of the content frame, the layout the activity set, instead of
     * inflating a new one, so the test edits the views actually on screen.
     */
    private fun GuideNoteEntryActivity.binding() =
        BasicNoteEntryActivityBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
}
