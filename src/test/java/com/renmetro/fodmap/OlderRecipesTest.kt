/*
 * Drives the app's older recipe activities under Robolectric against the recipe endpoints and the
 * user database, checking what each screen shows and the intents and results it hands on. listed()
 * and searchNames() fetch the expected data directly over HTTP with the same basic-auth header
 * ServiceVolley builds, so each test compares the screen against an independent reading.
 * openDetail() starts the detail from a listed recipe and waits for its list to fill; row(),
 * tapRow() and loadedDetail() then read, click and inspect that list. Follow-on screens are
 * started from the intents captured by the activity shadows, and until() must wrap any check on
 * work that finishes off the main thread.
 */
package com.renmetro.fodmap

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.Adapters.RecipeDetailAdapter
import com.renmetro.fodmap.ApiModels.ApiRecipeDetail
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple
import com.renmetro.fodmap.Fragments.RecipesFragment
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper
import com.renmetro.fodmap.Models.ShoppingItem
import com.renmetro.fodmap.Models.UserRecipe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The older recipe screens, each started from the intent its callers build, on the web API's stand-in and the
 * user database: the detail (star, shopping list, print, select, timeslot), the recipe picker, the user's own
 * meal, the starred recipes, the print preview and its print dialog.
 */
@RunWith(RealmRobolectricTestRunner::class)
class OlderRecipesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Polls condition until it holds, throwing IllegalStateException with the message once the
     * deadline passes; 10_000 ms becomes 10_000_000_000 ns added to the start time, so the default
     * wait is ten seconds.
     */
    private fun until(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.nanoTime() + timeoutMs * 1_000_000
        while (!condition()) {
            check(System.nanoTime() < end) { "not reached within $timeoutMs ms" }
            // the clock moves too: Volley's image loader hands its answers over after a delay
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // The real sleep gives background network threads time to finish; without it the loop
            // would spin while only the paused looper's clock advanced.
            Thread.sleep(10)
        }
    }

    /**
     * Reads the whole response body as UTF-8 text on the test thread, outside Volley's queue,
     * after setting every header pair from createBasicAuthHeader.
     */
    private fun json(url: String): String = (URL(url).openConnection() as HttpURLConnection).run {
        ServiceVolley().createBasicAuthHeader().forEach { (key, value) -> setRequestProperty(key, value) }
        inputStream.readBytes().toString(Charsets.UTF_8)
    }

    /** A timeslot's recipes as the recipe list hands them to its pages (the type set from their key). */
    private fun listed(timeslot: String): List<ApiRecipeSimple> {
        // The list endpoint answers an object keyed by timeslot name; getJSONArray throws
        // JSONException when the asked timeslot is not a key.
        val array = JSONObject(json(FODMAP.getURLForSection("RECIPE_LIST_URL"))).getJSONArray(timeslot)
        // The anonymous TypeToken subclass keeps the element type, so Gson builds ApiRecipeSimple
        // objects rather than generic maps.
        val recipes: ArrayList<ApiRecipeSimple> =
            Gson().fromJson(array.toString(), object : TypeToken<ArrayList<ApiRecipeSimple>>() {}.type)
        recipes.forEach { it.type = timeslot }
        return recipes
    }

    private fun texts(activity: Activity): List<String> = Screens.viewTexts(activity.window.decorView)

    private fun detailList(activity: Activity) = activity.findViewById<ListView>(R.id.recipeDetailListView)

    /** The detail as a recipe page opens it (RecipesPageFragment.onItemClick), once its detail has loaded. */
    private fun openDetail(recipe: ApiRecipeSimple, selection: Boolean = false): RecipeDetailActivity {
        val intent = Intent(app, RecipeDetailActivity::class.java).putExtra("API_RECIPE", recipe)
        if (selection) intent.putExtra("enableSelectionMode", true)
        // setup() takes the activity through create, start and resume, so its views exist before
        // the wait below.
        val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
        // A non-empty adapter is the sign that the detail request answered; the rows read later
        // depend on it.
        until { detailList(activity).adapter.count > 0 }
        return activity
    }

    private fun adapter(activity: RecipeDetailActivity) = detailList(activity).adapter as RecipeDetailAdapter

    /** The texts of the detail's row at position, as the list builds it. */
    private fun row(activity: RecipeDetailActivity, position: Int): List<String> {
        val list = detailList(activity)
        // A null convertView makes the adapter build a fresh row; empty texts are dropped so
        // assertions compare only visible words.
        return allTexts(list.adapter.getView(position, null, list)).filter { it.isNotEmpty() }
    }

    /**
     * Depth-first in child order; only visible TextViews count, so hidden labels are left out, and
     * EditTexts are included because they are TextViews.
     */
    private fun allTexts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tapRow(activity: RecipeDetailActivity, position: Int) {
        // Clicks by position with no row view and id 0; the list's item listener receives only the
        // position.
        detailList(activity).performItemClick(null, position, 0)
        // Runs the main-thread work the click posted, so toasts and redrawn rows exist before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the activity's private recipeDetail field by reflection; the cast throws if the field
     * is still null, which openDetail's wait prevents.
     */
    private fun loadedDetail(activity: RecipeDetailActivity): ApiRecipeDetail =
        RecipeDetailActivity::class.java.getDeclaredField("recipeDetail").apply { isAccessible = true }
            .get(activity) as ApiRecipeDetail

    @Test
    fun detailShowsTheListedRecipe() {
        val recipe = listed("Lunch").first()
        val activity = openDetail(recipe)
        val detail = loadedDetail(activity)
        assertEquals(recipe.recipe_id, detail.recipe_id)
        val header = texts(activity)
        assertTrue(header.toString(), recipe.name in header)
        assertTrue(header.toString(), "Lunch" in header)
        // ingredientsStartingPosition is the header row and the next position is the first
        // ingredient; a recipe with 5 ingredients shows "5 ingredients" there.
        val ingredientsHeader = row(activity, adapter(activity).ingredientsStartingPosition)
        assertTrue(ingredientsHeader.toString(), "Ingredients" in ingredientsHeader)
        assertTrue(ingredientsHeader.toString(), "${detail.ingredients.size} ingredients" in ingredientsHeader)
        assertEquals(listOf(detail.ingredients[0].text), row(activity, adapter(activity).ingredientsStartingPosition + 1))
    }

    @Test
    fun recipeStarredFromTheDetailShowsInStarredRecipes() {
        val recipe = listed("Dinner").first()
        val activity = openDetail(recipe)
        // The action rows start here: star at this position, shopping list at +1, print at +2, as
        // the tests below use them.
        val starRow = adapter(activity).actionButtonsStartingPosition
        assertEquals(listOf("Add to starred"), row(activity, starRow))
        tapRow(activity, starRow)
        assertEquals("Recipe added to starred", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Remove from starred"), row(activity, starRow))

        // RecipesFragment's menu item "Starred recipes"
        val starred = Robolectric.buildActivity(RecipesStarredActivity::class.java,
            Intent(app, RecipesStarredActivity::class.java)).setup().get()
        // The starred screen loads its recipes asynchronously, so the star's effect is checked
        // only once the name appears.
        until { recipe.name in texts(starred) }
        assertEquals(View.GONE, starred.findViewById<View>(R.id.recipesStarredEmptyView).visibility)
        assertTrue(texts(starred).toString(), "Dinner" in texts(starred))
    }

    @Test
    fun starredRecipesWithNoneStarredShowTheEmptyView() {
        val starred = Robolectric.buildActivity(RecipesStarredActivity::class.java,
            Intent(app, RecipesStarredActivity::class.java)).setup().get()
        // Checked right after setup, with no wait, so the test expects an empty starred list from
        // the start.
        assertEquals(View.VISIBLE, starred.findViewById<View>(R.id.recipesStarredEmptyView).visibility)
        assertTrue(texts(starred).toString(), "No starred recipes yet" in texts(starred))
    }

    @Test
    fun recipeIngredientsAddedToTheShoppingList() {
        val recipe = listed("Breakfast").first()
        val activity = openDetail(recipe)
        val detail = loadedDetail(activity)
        val shoppingRow = adapter(activity).actionButtonsStartingPosition + 1
        tapRow(activity, shoppingRow)
        // Shopping items point at their recipe through parentIdentifier, a Long, so the int recipe
        // id is widened before comparing.
        val items = ShoppingItem.getAllShoppingItems().filter { it.parentIdentifier == recipe.recipe_id.toLong() }
        // Both sides are sorted so storage order does not matter, while a missing or extra item
        // still fails the comparison.
        assertEquals(detail.ingredients.map { it.text }.sorted(), items.map { it.itemInfo }.sorted())
        assertEquals(listOf("Remove from shopping list"), row(activity, shoppingRow))

        // and off again
        tapRow(activity, shoppingRow)
        // A second tap on the same row must remove every item of this recipe, not just one.
        assertTrue(ShoppingItem.getAllShoppingItems().none { it.parentIdentifier == recipe.recipe_id.toLong() })
    }

    @Test
    fun oneIngredientAddedFromItsRow() {
        val recipe = listed("Breakfast").first()
        val activity = openDetail(recipe)
        val detail = loadedDetail(activity)
        // +2 is the second ingredient row (+1 is the first), hence ingredients[1]; the list must
        // then hold exactly that one item.
        tapRow(activity, adapter(activity).ingredientsStartingPosition + 2)
        assertEquals(listOf(detail.ingredients[1].text), ShoppingItem.getAllShoppingItems().map { it.itemInfo })
        assertEquals("Ingredient added to the shopping list", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun recipeSelectedForATimeslotIsReturnedWithTheTimeslot() {
        val recipe = listed("Lunch").first()
        // DiaryDayFragment's "add a meal" to the lunch timeslot
        val select = Robolectric.buildActivity(RecipeSelectActivity::class.java,
            Intent(app, RecipeSelectActivity::class.java).putExtra("SELECTED_TIMESLOT", 1)).setup().get()
        until { recipe.name in texts(select) }
        assertTrue(texts(select).toString(), "Other meal" in texts(select))
        // the lunch page's grid: the one showing this recipe
        val grid = select.window.decorView.findViewsWithClass<GridView>()
            .single { g -> g.findViewsWithClass<TextView>().any { it.text == recipe.name } }
        // Position 0 matches listed("Lunch").first(), the recipe the grid was chosen by.
        grid.performItemClick(null, 0, 0)
        // The started-for-result intent is taken from the shadow and reused to build the detail,
        // so the extras the picker set are the ones tested.
        val detailIntent = shadowOf(select).nextStartedActivityForResult.intent
        assertTrue(detailIntent.getBooleanExtra("enableSelectionMode", false))
        val detail = Robolectric.buildActivity(RecipeDetailActivity::class.java, detailIntent).setup().get()
        until { detailList(detail).adapter.count > 0 }
        detail.findViewById<View>(R.id.recipeDetailSelectButton).performClick()
        val picked = shadowOf(detail).resultIntent
        // The selection result carries the whole ApiRecipeDetail as a serializable extra under
        // "recipeID".
        assertEquals(recipe.recipe_id, (picked.getSerializableExtra("recipeID") as ApiRecipeDetail).recipe_id)

        // Handing the detail's result back to the picker, matched by the same intent, makes it
        // finish with the recipe's int id and echo the timeslot it was started with.
        shadowOf(select).receiveResult(detailIntent, Activity.RESULT_OK, picked)
        assertTrue(select.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertEquals(recipe.recipe_id, shadowOf(select).resultIntent.getIntExtra("recipeSimpleID", 0))
        assertEquals(1, shadowOf(select).resultIntent.getIntExtra("SELECTED_TIMESLOT", -1))
    }

    /**
     * The list includes the receiver itself, so a view of type T at the root is found too.
     */
    private inline fun <reified T : View> View.findViewsWithClass(): List<T> = views(this).filterIsInstance<T>()

    /**
     * Pre-order: each view comes before its descendants, in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** The "Other" cell of a recipe page, for the dinner timeslot. */
    private fun userRecipeScreen(): RecipeUserRecipeActivity = Robolectric.buildActivity(RecipeUserRecipeActivity::class.java,
        Intent(app, RecipeUserRecipeActivity::class.java).putExtra("userRecipeTimeslot", 2)).setup().get()

    @Test
    fun userRecipeSavedAndReturned() {
        val activity = userRecipeScreen()
        activity.findViewById<EditText>(R.id.recipeUserRecipeFieldEditText).setText("Chicken salad")
        activity.findViewById<EditText>(R.id.recipeUserRecipeMultiLineEditText).setText("Chicken, lettuce and tomato")
        activity.findViewById<View>(R.id.recipeUserRecipeSaveButton).performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertTrue(result.hasExtra("userRecipeSourceUser"))
        // The result's int recipeID is widened to Long for the lookup; a missing extra falls back
        // to 0.
        val saved = FODMAPUserDatabaseHelper.getSharedHelper().getUserRecipe(result.getIntExtra("recipeID", 0).toLong())
        assertEquals("Chicken salad", saved.title)
        assertEquals("Chicken, lettuce and tomato", saved.recipeDescription)
    }

    @Test
    fun userRecipeWithoutANameIsRefused() {
        val activity = userRecipeScreen()
        activity.findViewById<EditText>(R.id.recipeUserRecipeMultiLineEditText).setText("Chicken, lettuce and tomato")
        activity.findViewById<View>(R.id.recipeUserRecipeSaveButton).performClick()

        // A refused save keeps the screen open, shows the alert and writes nothing to the
        // database.
        assertFalse(activity.isFinishing)
        assertEquals("Please enter the name of your meal.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
        assertTrue(FODMAPUserDatabaseHelper.getSharedHelper().allUserRecipes.isEmpty())
    }

    @Test
    fun earlierUserRecipePickedFromTheList() {
        val id = FODMAPUserDatabaseHelper.getSharedHelper().addUserRecipe(UserRecipe("Omelette", "Eggs and chives", 0))
        val activity = userRecipeScreen()
        // the list: its header, the name and description rows, "Your earlier meals", then the earlier meals
        val list = activity.findViewById<ListView>(R.id.recipeUserRecipeListView)
        // Counting as the comment above describes: header 0, name 1, description 2, "Your earlier
        // meals" 3, so the first earlier meal is at 4.
        assertEquals(listOf("Omelette"), allTexts(list.adapter.getView(4, null, list)))
        list.performItemClick(null, 4, 3)

        assertTrue(activity.isFinishing)
        assertEquals(id.toInt(), shadowOf(activity).resultIntent.getIntExtra("recipeID", 0))
    }

    @Test
    fun recipePrintedThroughThePrintDialog() {
        val recipe = listed("Dessert").first()
        val detail = openDetail(recipe)
        tapRow(detail, adapter(detail).actionButtonsStartingPosition + 2)
        val printIntent = shadowOf(detail).nextStartedActivity
        assertEquals(RecipePrintActivity::class.java.name, printIntent.component!!.className)

        val print = Robolectric.buildActivity(RecipePrintActivity::class.java, printIntent).setup().get()
        val webView = print.findViewById<WebView>(R.id.recipePrintWebView)
        // The print page loads its HTML only after its own asynchronous work, so the test waits
        // for the WebView's first loadDataWithBaseURL.
        until { shadowOf(webView).lastLoadDataWithBaseURL != null }
        val shown = shadowOf(webView).lastLoadDataWithBaseURL.data
        // The page must have its recipe image placeholder replaced by inline base64 data.
        assertTrue(recipe.name in shown && "Ingredients" in shown && "base64," in shown)
        assertFalse(shown, "%%recipe_image%%" in shown)

        // Selecting the print menu item must start the print dialog for a result with the
        // activity's request code.
        shadowOf(print).clickMenuItem(R.id.action_recipe_print)
        val dialogIntent = shadowOf(print).nextStartedActivityForResult
        assertEquals(RecipePrintActivity.RECIPE_PRINT_REQUEST_CODE, dialogIntent.requestCode)
        assertEquals("text/html", dialogIntent.intent.type)
        assertTrue(recipe.name in dialogIntent.intent.getStringExtra("title")!!)
        // The dialog intent's data URI names a file whose text must equal the HTML shown; the !!
        // calls fail the test when the URI has no path.
        assertEquals(shown, File(dialogIntent.intent.data!!.path!!).readText())

        val dialog = Robolectric.buildActivity(PrintDialogActivity::class.java, dialogIntent.intent).setup().get()
        // The dialog must hold exactly one WebView, loaded with the same HTML.
        val document = dialog.window.decorView.findViewsWithClass<WebView>().single()
        assertEquals(shown, shadowOf(document).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun timeslotOfARecipeListsThatTimeslotOnly() {
        val lunch = listed("Lunch")
        val detail = openDetail(lunch.first())
        detail.findViewById<View>(R.id.recipeDetailHeaderTimeslotContainer).performClick()
        val intent = shadowOf(detail).nextStartedActivity
        // Tapping the timeslot header opens the timeslot list with 1 for a lunch recipe, the same
        // number used as SELECTED_TIMESLOT above.
        assertEquals(1, intent.getIntExtra("selectedTimeslot", -1))

        val timeslot = Robolectric.buildActivity(RecipeTimeslotActivity::class.java, intent).setup().get()
        until { lunch.first().name in texts(timeslot) }
        assertEquals("Lunch", timeslot.title.toString())
        val breakfast = listed("Breakfast").map { it.name }
        // This holds only when no recipe name appears in both the breakfast and the lunch lists.
        assertTrue(texts(timeslot).none { it in breakfast })
    }

    /** The recipe names a search answers, in the order the results list shows them. */
    private fun searchNames(query: String): List<String> {
        // A search URL is the search base with the query and ".json" appended.
        val answer = JSONObject(json(FODMAP.getURLForSection("RECIPE_SEARCH_URL") + query + ".json"))
        // Types are taken in RECIPE_REFERENCE_ARRAY order and absent ones skipped, so names come
        // out section by section, as the sticky-header list groups them.
        return RecipesFragment.RECIPE_REFERENCE_ARRAY.filter { answer.has(it) }.flatMap { type ->
            answer.getJSONArray(type).let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("name") } }
        }
    }

    @Test
    fun recipeSearchAnswersFromTheCacheWhenOffline() {
        val oat = searchNames("oat")
        val chicken = searchNames("chicken")
        // The two answers must differ so that matching "oat" offline proves a cached answer, not
        // the list left on screen by the last search.
        assertTrue(oat.isNotEmpty() && chicken.isNotEmpty() && oat != chicken)
        val select = Robolectric.buildActivity(RecipeSelectActivity::class.java,
            Intent(app, RecipeSelectActivity::class.java)).setup().get()
        val recipes = select.supportFragmentManager.fragments.filterIsInstance<RecipesFragment>().single()
        val results = select.findViewById<StickyListHeadersListView>(R.id.recipeSearchListView)
        // The lambda rereads the adapter on each call, so every until round sees the current
        // results.
        val shown = { (0 until results.adapter.count).map { (results.adapter.getItem(it) as ApiRecipeSimple).name } }
        recipes.loadSearchRecipiesFromAPI("oat")
        until { shown() == oat }
        recipes.loadSearchRecipiesFromAPI("chicken")
        until { shown() == chicken }

        // offline, a search made before is answered from the cached response
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        recipes.loadSearchRecipiesFromAPI("oat")
        // Asserted without until: the cached answer must reach the list immediately.
        assertEquals(oat, shown())
    }
}
