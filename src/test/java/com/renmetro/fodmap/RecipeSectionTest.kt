package com.renmetro.fodmap

import androidx.activity.ComponentActivity
import android.view.View
import android.widget.LinearLayout
import app.endpoint.RecipeBulkLookupEndpoint
import com.google.gson.Gson
import com.renmetro.fodmap.HttpConnectors.RecipeAPIConnector
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeCategoryListViewRow
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeItemListViewRow
import com.renmetro.fodmap.RecipeSection.CustomViews.RecipeItemSectionHeaderListViewRow
import com.renmetro.fodmap.models.RealmModels.RealmDatabaseConnector
import com.renmetro.fodmap.models.Recipe
import com.renmetro.fodmap.models.RecipeCategory
import com.renmetro.fodmap.models.RecipeSubCategory
import viewmodels.EntryDateComparator
import network.RecipeListType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The recipe section's parts that stand without the merged callbacks, on the stand-in's data. */
@RunWith(RealmRobolectricTestRunner::class)
class RecipeSectionTest {
    private val porridge = "c77be6a9-0aa2-5766-bf04-1e097613d3f8"
    private val muffins = "44710687-729b-5a5b-8c0e-352d4b80bb50"

    private fun lookUp(vararg uuids: String): List<Recipe> {
        val answer: JSONObject = Screens.await { done ->
            RecipeAPIConnector().getRecipeBulkLookup(RecipeBulkLookupEndpoint(uuids.toList())) { done(it!!) }
        }
        return Gson().fromJson<ArrayList<Recipe>>(answer.getJSONArray("recipes").toString(), RecipeListType().type)
    }

    /** The texts that [view], shown alone in an activity, puts on screen (its Compose texts included). */
    private fun shownTexts(view: View): List<String> {
        // A fresh bare ComponentActivity for each call, holding only the view inside a
        // LinearLayout.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContentView(LinearLayout(activity).apply { addView(view) })
        Screens.idle()
        // Compose texts are read only when view is itself a LinearLayout whose first child is a
        // ComposeView; they are appended after the View texts, not in screen order.
        val compose = (view as? LinearLayout)?.getChildAt(0) as? androidx.compose.ui.platform.ComposeView
        val composeTexts = compose?.let { Screens.nodes(Screens.composeRoot(it)).flatMap(Screens::texts) } ?: emptyList()
        return Screens.viewTexts(activity.window.decorView) + composeTexts
    }

    @Test
    fun theRecipeCategoriesArriveAsTheAppsModelsAndARowShowsItsTitle() {
        val categories: ArrayList<RecipeCategory> = Screens.await { done -> RecipeAPIConnector().getCategoryList { done(it!!) } }
        // The categories arrive parsed as RecipeCategory models, in this order.
        assertEquals(listOf("Breakfast", "Mains", "Baking"), categories.map { it.title })

        val row = RecipeCategoryListViewRow(org.robolectric.RuntimeEnvironment.getApplication())
        row.setCategoryTpDisplay(categories.first())
        assertTrue(shownTexts(row).contains("Breakfast"))
    }

    @Test
    fun theBulkLookupAnswersTheSavedRecipesAndARowShowsServesAndTime() {
        // The unknown uuid yields nothing, so only the porridge comes back.
        val recipes = lookUp(porridge, "no-such-recipe")
        assertEquals(listOf("Porridge with banana and maple syrup"), recipes.map { it.title })

        val row = RecipeItemListViewRow(org.robolectric.RuntimeEnvironment.getApplication(), null)
        row.setRecipeToDisplay(recipes.first())
        val texts = shownTexts(row)
        assertTrue(texts.toString(), texts.containsAll(listOf("Porridge with banana and maple syrup", "Serves: 2", "Total Mins: 10")))

        val header = RecipeItemSectionHeaderListViewRow(org.robolectric.RuntimeEnvironment.getApplication())
        // The header is built from JSON with an id and a name, parsed by Gson into a
        // RecipeSubCategory.
        header.setHeader(Gson().fromJson("""{"id": "101", "name": "Hot breakfasts"}""", RecipeSubCategory::class.java))
        assertTrue(shownTexts(header).contains("Hot breakfasts"))
    }

    @Test
    fun favouritesAreReadBackWholeFromRealmInTitleOrderWithTheUnitsTheSettingsSay() {
        val recipes = lookUp(porridge, muffins)
        // Both are stored as favourites; the finally block below restores metric units and removes
        // them even when an assertion fails.
        recipes.forEach { it.addToFav() }
        try {
            // Each stored favourite is turned back into a plain Recipe, filtered to the two added
            // here and sorted with EntryDateComparator(4), which must put the titles in
            // alphabetical order.
            val saved = RealmDatabaseConnector().allRecFav.map { it.theRecipe!!.nonRealmEquivalent }
                .filter { it.uuid in listOf(porridge, muffins) }.sortedWith(EntryDateComparator(4))
            assertEquals(listOf("Banana oat muffins", "Porridge with banana and maple syrup"), saved.map { it.title })
            val oats = saved[1].ingredients.first()
            assertEquals("52 g rolled oats", oats.ingredientsDisplayString)
            AppConfig.instance.guideServeMeasurementUnits = AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL
            // The same ingredient object gives a new string once the setting changes, so the text
            // is worked out when read: 52 g shows as 1.8 oz.
            assertEquals("1.8 oz rolled oats", oats.ingredientsDisplayString)
            // The steps read back from Realm must match those of the looked-up recipe, in order.
            assertEquals(recipes.first { it.uuid == porridge }.steps.map { it.text }, saved[1].steps.map { it.text })
            // Exact match, with a tolerance of zero.
            assertEquals(1250.0, saved[1].energyData.energy!!, 0.0)
        } finally {
            AppConfig.instance.guideServeMeasurementUnits = AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_METRIC
            recipes.forEach { it.removeFromFav() }
        }
    }
}
