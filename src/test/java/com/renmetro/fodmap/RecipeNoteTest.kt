/*
 * Exercises a recipe's note through the model alone, on an unsaved Recipe built in memory: a note
 * is added, read, replaced and deleted, with hasNote and noteData checked after each step.
 */
package com.renmetro.fodmap

import com.renmetro.fodmap.models.Recipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(RealmRobolectricTestRunner::class)
class RecipeNoteTest {
    @Test
    fun aRecipeNoteIsStoredReadBackAndDeletedThroughTheModel() {
        val recipe = Recipe().apply { uuid = "recipe-note-test"; title = "Potato soup" }
        assertFalse(recipe.hasNote())

        recipe.addNotes("Less salt")
        assertTrue(recipe.hasNote())
        assertEquals("Less salt", recipe.noteData)
        // The note links back to its recipe, whose title comes through theRecipe.
        assertEquals("Potato soup", recipe.note.theRecipe!!.title)

        recipe.updateNotes("No salt")
        assertEquals("No salt", recipe.noteData)

        recipe.deleteNote()
        assertFalse(recipe.hasNote())
    }
}
