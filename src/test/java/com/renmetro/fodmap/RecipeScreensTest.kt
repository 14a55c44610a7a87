package com.renmetro.fodmap

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.endpoint.RecipeBulkLookupEndpoint
import com.google.gson.Gson
import com.renmetro.fodmap.HttpConnectors.RecipeAPIConnector
import com.renmetro.fodmap.RecipeSection.RecipeDetailFragment
import com.renmetro.fodmap.RecipeSection.RecipeItemListFragment
import com.renmetro.fodmap.RecipeSection.RecipeLocalDataListActivity
import com.renmetro.fodmap.RecipeSection.RecipeMainScreen
import com.renmetro.fodmap.RecipeSection.RecipeNoteEntryActivity
import com.renmetro.fodmap.RecipeSection.RecipeNoteEntryActivity.Companion.EditMode
import com.renmetro.fodmap.RecipeSection.UIModels.RecipeLocalDataViewModel
import com.renmetro.fodmap.databinding.BasicNoteEntryActivityBinding
import com.renmetro.fodmap.models.CertifiedManufacturer
import com.renmetro.fodmap.models.FavouritesRecipe
import com.renmetro.fodmap.models.NoteForRecipe
import com.renmetro.fodmap.models.Recipe
import io.realm.kotlin.ext.query
import network.RecipeListType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The recipe section's screens as the app joins them, on the web API stand-in's data. */
@RunWith(RealmRobolectricTestRunner::class)
class RecipeScreensTest {
    private val porridge = "c77be6a9-0aa2-5766-bf04-1e097613d3f8"
    /**
     * A getter, so each read returns the application of the test running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * After the condition holds, the looper runs 500 ms more, letting delayed posts that the
     * change set off finish before the assertions.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        Screens.waitFor(what, cond)
        Screens.idle()
    }

    private fun texts(a: android.app.Activity) = allTexts(a.window.decorView)

    /** The texts on screen under [v], those drawn by Compose included, in order. */
    private fun allTexts(v: View): List<String> = when {
        // A hidden view and everything under it add nothing, so texts of screens behind the
        // current one are left out.
        !v.isShown -> emptyList()
        // A ComposeView with no child has not composed yet and has no root to read; otherwise the
        // merged semantics nodes' Text values are taken.
        v is ComposeView -> if (v.childCount == 0) emptyList() else Screens.nodes(Screens.composeRoot(v)).flatMap(Screens::texts)
        v is TextView -> if (v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        // Children are visited in index order, depth first, which lets tests compare positions
        // with indexOf.
        v is ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first, the first RecyclerView that is shown, or null when none is.
     */
    private fun shownRecycler(v: View): RecyclerView? =
        if (v is RecyclerView && v.isShown) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { shownRecycler(v.getChildAt(it)) } else null

    private fun rowWithText(a: android.app.Activity, text: String): View {
        val rv = shownRecycler(a.window.decorView)!!
        // Only rows laid out as children are searched; first throws if none of them shows the
        // text, and the !! above fails when no list is shown.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { allTexts(it).contains(text) }
    }

    private fun lookUp(uuid: String): Recipe {
        // await runs the main looper until the connector's callback fires; a null answer fails at
        // it!!.
        val answer: JSONObject = Screens.await { done ->
            RecipeAPIConnector().getRecipeBulkLookup(RecipeBulkLookupEndpoint(listOf(uuid))) { done(it!!) }
        }
        // single fails unless the answer holds exactly one recipe.
        return Gson().fromJson<ArrayList<Recipe>>(answer.getJSONArray("recipes").toString(), RecipeListType().type).single()
    }

    private fun mainScreen(): RecipeMainScreen {
        val screen = Robolectric.buildActivity(RecipeMainScreen::class.java).setup().get()
        // Waits until the category list shows, judged by its Baking row.
        waitFor("categories") { texts(screen).contains("Baking") }
        return screen
    }

    private fun openCategory(screen: RecipeMainScreen, title: String) {
        rowWithText(screen, title).performClick()
        // The fragment tagged with Recipe's simple name must become the item list, and the
        // activity title must become the category's, before this returns.
        waitFor("$title recipes") { screen.supportFragmentManager.findFragmentByTag(Recipe::class.simpleName) is RecipeItemListFragment && screen.title == title }
    }

    @Test
    fun categoriesThenBreakfastUnderItsTwoHeadersAndMainsWithoutOne() {
        val screen = mainScreen()
        assertTrue(texts(screen).containsAll(listOf("Breakfast", "Mains", "Baking")))

        openCategory(screen, "Breakfast")
        val shown = texts(screen)
        val headers = listOf("Hot breakfasts", "Cold breakfasts")
        assertTrue(shown.toString(), shown.containsAll(headers + listOf("Porridge with banana and maple syrup", "Overnight oats with blueberries")))
        // Each header must come before its recipe in screen order.
        assertTrue(shown.indexOf("Hot breakfasts") < shown.indexOf("Porridge with banana and maple syrup"))
        assertTrue(shown.indexOf("Cold breakfasts") < shown.indexOf("Overnight oats with blueberries"))

        // Back returns to the category list; idle lets the pop run before the next row is
        // searched.
        screen.onBackPressedDispatcher.onBackPressed(); Screens.idle()
        openCategory(screen, "Mains")
        val mains = texts(screen)
        assertTrue(mains.toString(), mains.contains("Chicken and vegetable stir-fry"))
        // The test's name says Mains lists its recipes without a header; the check is that the
        // text Dinners is absent.
        assertFalse(mains.toString(), mains.contains("Dinners"))
    }

    @Test
    fun aRecipesDetailInBothUnitsAndItsFavouriteStar() {
        val screen = mainScreen()
        // The looked-up recipe is handed straight to onRecipeSelected, without going through a
        // list.
        screen.onRecipeSelected(lookUp(porridge))
        waitFor("detail") { screen.supportFragmentManager.findFragmentByTag(Recipe::class.simpleName) is RecipeDetailFragment }
        val shown = texts(screen)
        assertEquals("Porridge with banana and maple syrup", screen.title)
        assertTrue(shown.toString(), shown.contains("Porridge with banana and maple syrup"))
        // Loose matches: any text holding both pieces passes, so the exact wording of the serves
        // and time labels does not matter.
        assertTrue(shown.toString(), shown.any { it.contains("2") && it.contains("erve") })
        assertTrue(shown.toString(), shown.any { it.contains("10") && it.contains("min", ignoreCase = true) })
        assertTrue(shown.toString(), shown.any { it.startsWith("52 g") })

        // The setting is changed, then the ingredients button is clicked so the list is shown
        // again in the new units: 52 g becomes 1.8 oz, as 52 / 28.35 ≈ 1.83.
        AppConfig.instance.guideServeMeasurementUnits = AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL
        val detail = screen.supportFragmentManager.findFragmentByTag(Recipe::class.simpleName) as RecipeDetailFragment
        detail.requireView().findViewById<View>(R.id.ingredents_button).performClick(); Screens.idle()
        val imperial = texts(screen)
        assertTrue(imperial.toString(), imperial.any { it.startsWith("1.8 oz") })
        assertFalse(imperial.toString(), imperial.any { it.startsWith("52 g") })

        // The first click must store exactly one favourite for this recipe, and a second click on
        // the same view must leave none, so the view toggles.
        val star = detail.requireView().findViewById<View>(2131296796)
        star.performClick()
        assertEquals(porridge, AppConfig.instance.realm.query<FavouritesRecipe>().find().single().recipeUUID)
        detail.requireView().findViewById<View>(2131296796).performClick()
        assertTrue(AppConfig.instance.realm.query<FavouritesRecipe>().find().isEmpty())
    }

    @Test
    fun aSearchByNameListsOnlyTheMatchingRecipes() {
        val screen = mainScreen()
        screen.searchViewModel.search("oat")
        waitFor("results") { screen.supportFragmentManager.findFragmentByTag("SEARCH_FRAGMENT")?.isVisible == true && screen.searchViewModel.isLoading.value == false }
        val titles = screen.searchViewModel.items.value!!.map { it.title }
        // Compared as sets, so result order does not matter; oat matches inside words, as in oats.
        assertEquals(setOf("Overnight oats with blueberries", "Banana oat muffins"), titles.toSet())
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.containsAll(titles))
        assertFalse(shown.toString(), shown.contains("Chicken and vegetable stir-fry"))

        // Left and searched again, the same search shows its results; a search of two words finds its recipe
        screen.onBackPressedDispatcher.onBackPressed(); Screens.idle()
        // Back must remove the search fragment, not only hide it.
        assertTrue(screen.supportFragmentManager.findFragmentByTag("SEARCH_FRAGMENT") == null)
        screen.searchViewModel.search("oat")
        waitFor("results again") { screen.supportFragmentManager.findFragmentByTag("SEARCH_FRAGMENT")?.isVisible == true && screen.searchViewModel.isLoading.value == false }
        screen.searchViewModel.search("oat muffins")
        waitFor("two words") { screen.searchViewModel.isLoading.value == false }
        // Overnight oats with blueberries, which lacks muffins, drops out, leaving one title.
        assertEquals(listOf("Banana oat muffins"), screen.searchViewModel.items.value!!.map { it.title })
    }

    @Test
    fun theCertifiedScreenListsThatManufacturersRecipes() {
        val maker = CertifiedManufacturer().apply { uuid = "ccb6c6ea-f63d-5b90-abfa-ae901cedb845"; name = "Green Valley Bakery" }
        // The manufacturer exists only in memory; certifiedIntent builds the start intent from it,
        // with null as its third argument.
        val screen = Robolectric.buildActivity(RecipeMainScreen::class.java, RecipeMainScreen.certifiedIntent(app, maker, null)).setup().get()
        // Waits for the fragment tagged RecipeCategory and for one of that maker's recipes on
        // screen.
        waitFor("manufacturer's recipes") { screen.supportFragmentManager.findFragmentByTag("RecipeCategory") != null && texts(screen).contains("Banana oat muffins") }
        assertEquals("Green Valley Bakery", screen.title.toString())
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Banana oat muffins", "Spelt sourdough French toast")))
        assertFalse(shown.toString(), shown.contains("Porridge with banana and maple syrup"))
    }

    private fun noteScreen(mode: EditMode, recipe: Recipe): RecipeNoteEntryActivity {
        // The activity reads its mode and recipe from a Bundle stored under bundle_data, with the
        // recipe passed as Serializable.
        val bundle = Bundle().apply { putSerializable("mode", mode); putSerializable("recipe", recipe) }
        val intent = Intent(app, RecipeNoteEntryActivity::class.java).putExtra("bundle_data", bundle)
        return Robolectric.buildActivity(RecipeNoteEntryActivity::class.java, intent).setup().get()
    }

    private fun binding(a: RecipeNoteEntryActivity) =
        RecipeNoteEntryActivity::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(a) as BasicNoteEntryActivityBinding

    /**
     * Null when no note is stored, and also when more than one is.
     */
    private fun storedNote() = AppConfig.instance.realm.query<NoteForRecipe>().find().singleOrNull()?.noteData

    @Test
    fun aNoteWrittenEditedEmptiedAndDeleted() {
        val recipe = lookUp(porridge)
        val first = noteScreen(EditMode.new, recipe)
        // A new note has no second button; the check further down shows it visible in edit mode.
        assertEquals(View.GONE, binding(first).secondButton.visibility)
        binding(first).noteEditText.setText("Use less syrup")
        binding(first).firstButton.performClick()
        assertTrue(first.isFinishing)
        assertEquals("Use less syrup", storedNote())

        val edit = noteScreen(EditMode.edit, recipe)
        // Edit mode opens with the stored note already in the field.
        assertEquals("Use less syrup", binding(edit).noteEditText.text.toString())
        binding(edit).noteEditText.setText("No syrup")
        binding(edit).firstButton.performClick()
        assertEquals("No syrup", storedNote())

        // an emptied note is stored as it is, empty, not deleted
        val empty = noteScreen(EditMode.edit, recipe)
        binding(empty).noteEditText.setText("")
        binding(empty).firstButton.performClick()
        assertEquals("", storedNote())

        val delete = noteScreen(EditMode.edit, recipe)
        assertEquals(View.VISIBLE, binding(delete).secondButton.visibility)
        binding(delete).secondButton.performClick()
        assertTrue(delete.isFinishing)
        assertNull(storedNote())
        // The recipe object from the lookup reports no note once the note is deleted.
        assertFalse(recipe.hasNote())
    }

    private fun localList(mode: RecipeLocalDataViewModel.Mode): RecipeLocalDataListActivity {
        val bundle = Bundle().apply { putSerializable("display_mode", mode) }
        val intent = Intent(app, RecipeLocalDataListActivity::class.java).putExtra("bundle_data", bundle)
        // One idle after setup lets the list's first load run before texts are read.
        return Robolectric.buildActivity(RecipeLocalDataListActivity::class.java, intent).setup().get().also { Screens.idle() }
    }

    @Test
    fun theSavedListsShowTheEmptyTextOrTheSavedRecipe() {
        val empty = localList(RecipeLocalDataViewModel.Mode.fav)
        // Nothing has been made a favourite in this test, so the favourites list shows its empty
        // text.
        assertTrue(texts(empty).toString(), texts(empty).contains(app.getString(R.string.no_content_fav)))

        // addNotes stores a note for a fresh lookup of the recipe, which the notes list then shows
        // instead of its empty text.
        lookUp(porridge).addNotes("Good cold too")
        val notes = localList(RecipeLocalDataViewModel.Mode.notes)
        waitFor("noted recipe") { texts(notes).contains("Porridge with banana and maple syrup") }
        assertFalse(texts(notes).contains(app.getString(R.string.no_content_note)))
        assertEquals(app.getString(R.string.notes_title), notes.title.toString())
    }
}
