/*
 * Exercises the older 7-day challenge screens under Robolectric, partly against the live web API.
 * State shared across screens and tests includes DiaryDayActivity.recipiesFromAPI (cleared before
 * each test), AppConfig's challenge start date and recipe choices, and the user database.
 * `startChallenge` fills the recipe cache and sets up a challenge the way the diary page does.
 * Screens then read that state, and their results are handed back with receiveResult. Work that
 * finishes later is waited for by reposting a check every 20 ms through Screens.await. Start dates
 * are set whole days back with `day` to choose which challenge day is today.
 */
package com.renmetro.fodmap

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.text.format.Time
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.ApiModels.ApiRecipeSimple
import com.renmetro.fodmap.Fragments.DiaryDayFragment
import com.renmetro.fodmap.Fragments.DiaryFragment
import com.renmetro.fodmap.Fragments.RecipesFragment
import com.renmetro.fodmap.Helpers.DiaryHelper
import com.renmetro.fodmap.Helpers.FODMAPUserDatabaseHelper
import com.renmetro.fodmap.Models.ArchivedRecipes
import com.renmetro.fodmap.Models.SymptomEntry
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The older 7-day challenge diary: day pager, symptom entry, journal, report, congratulations. */
@RunWith(RealmRobolectricTestRunner::class)
class OlderDiaryTest {
    /**
     * One day in milliseconds, 86,400,000. A start of now minus one day makes today day 2.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun freshProcess() {
        // each test is a new run of the app: no recipe cache
        DiaryDayActivity.recipiesFromAPI.clear()
    }

    /** What DiaryFragment does before it opens the day pager: the recipe list, then a challenge from `start`. */
    private fun startChallenge(start: Date) {
        // Fetched over HTTP with the same basic-auth headers the app's requests carry.
        val url = FODMAP.getURLForSection("RECIPE_LIST_URL")
        val connection = URL(url).openConnection() as HttpURLConnection
        ServiceVolley().createBasicAuthHeader().forEach { (key, value) -> connection.setRequestProperty(key, value) }
        val json = JSONObject(connection.inputStream.readBytes().toString(Charsets.UTF_8))
        // Cache slot `index` takes the list stored under RECIPE_REFERENCE_ARRAY[index], and each
        // recipe is stamped with that key. Slot 0 is read as breakfast by chosenBreakfast.
        for ((index, type) in RecipesFragment.RECIPE_REFERENCE_ARRAY.withIndex()) {
            val recipes: ArrayList<ApiRecipeSimple> = Gson().fromJson(json.getJSONArray(type).toString(),
                    object : TypeToken<ArrayList<ApiRecipeSimple>>() {}.type)
            recipes.forEach { it.type = type }
            DiaryDayActivity.recipiesFromAPI[index] = recipes
        }
        AppConfig.instance.challengeStartDate = start
        DiaryHelper.initializeChallenge(FODMAP.getInstance())
    }

    private fun chosenBreakfast(dayIndex: Int): String {
        // Looks up the choices for the day's date, then the first timeslot, then its first pick,
        // and reads that pick's "id".
        val id = AppConfig.instance.getChallengeRecipeChoices()[DiaryHelper.getDateForDayOfChallengeWithIndex(dayIndex)]!![0]!![0]["id"]
        // Looks the name up in the cache, so it throws once the cache has been cleared. Callers
        // therefore call it before clearing.
        return DiaryDayActivity.recipiesFromAPI[0]!!.first { it.recipe_id == id }.name
    }

    private fun addEntry(dayIndex: Int, controlled: Int, score: Int) {
        // Every question gets `score`, then the controlled question is overwritten. addEntry(2, 0,
        // 7) stores 0 for controlled and 7 for every other question, bloating included.
        val values = HashMap(SymptomEntry.QUESTIONS_LOOKUP.keys.associateWith { score })
        values[SymptomEntry.SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY] = controlled
        FODMAPUserDatabaseHelper.getSharedHelper().addSymptomEntry(SymptomEntry.createNewSymptomEntryFromHashMap(values, dayIndex))
    }

    private fun texts(activity: Activity) = Screens.viewTexts(activity.window.decorView)

    private fun dayList(screen: DiaryDayActivity, dayIndex: Int): StickyListHeadersListView =
        screen.supportFragmentManager.fragments.filterIsInstance<DiaryDayFragment>().first { it.dayIndex == dayIndex }
            .view!!.findViewById(R.id.diaryDayListView)

    private fun tapRow(list: StickyListHeadersListView, position: Int) =
        list.wrappedList.performItemClick(null, position, position.toLong())

    private fun loadedHtml(screen: DiaryResultsPreviewActivity): String {
        val webView = screen.findViewById<WebView>(R.id.diaryResultsPreviewWebView)
        // Blocks until the report's HTML has been loaded into the preview WebView, then returns
        // that HTML.
        return Screens.await { answer -> answerWhenLoaded(webView, answer) }
    }

    private fun answerWhenLoaded(webView: WebView, answer: (String) -> Unit) {
        // Answers at once when a loadDataWithBaseURL has been recorded. Otherwise it checks again
        // on the WebView 20 ms later.
        shadowOf(webView).lastLoadDataWithBaseURL?.let { answer(it.data); return }
        webView.postDelayed({ answerWhenLoaded(webView, answer) }, 20)
    }

    @Test
    fun dayPagerLoadsTheRecipesAndShowsTodaysMeals() {
        startChallenge(Date())
        val breakfast = chosenBreakfast(1)
        DiaryDayActivity.recipiesFromAPI.clear()   // the pager loads them itself from the web API

        val screen = Robolectric.buildActivity(DiaryDayActivity::class.java, Intent()).setup().get()
        // Waits until five cache lists are present, filled by the screen's own requests.
        Screens.await<Unit> { answer -> waitFor({ DiaryDayActivity.recipiesFromAPI.size == 5 }, answer) }
        Screens.idle()

        // A challenge started today shows Day 1 as today, with no earlier day to go back to.
        assertEquals("Day 1 (Today)", screen.findViewById<TextView>(R.id.dayTitleTextView).text.toString())
        assertFalse(screen.findViewById<View>(R.id.previousDayButton).isEnabled)
        val shown = texts(screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Symptom journal", breakfast, "Add breakfast")))
        // journal, then per meal its picks and an "add" row: one breakfast, lunch and dinner each, no dessert or snack
        assertEquals(9, dayList(screen, 1).adapter.count)
        // the first visit explains the challenge once
        assertEquals(screen.getString(R.string.diaryDayFirstTimeAlertTitle),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // The flag is set once the alert has been shown, so a later visit skips it.
        assertTrue(AppConfig.instance.isDiaryDayFirstTimeWarningDisplayed)
    }

    private fun waitFor(condition: () -> Boolean, answer: (Unit) -> Unit) {
        // Checks at once, then every 20 ms on the main looper until the condition holds.
        if (condition()) answer(Unit) else android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ waitFor(condition, answer) }, 20)
    }

    @Test
    fun theDiaryPagePointsItsTooltipAtTheBarsMenuAndOpensNothingOnceLeft() {
        // The theme is applied in `also`, before setup inflates anything, so the fragment's views
        // use OlderTheme.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.OlderTheme) }.setup().get()
        val page = DiaryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        Screens.idle()
        page.displaySymptomJournalButtonTooltip()   // the bar holds its title beside the menu
        assertNotNull(page.journalTooltipView)

        // a challenge under way: the start button loads the recipes, and the page is left meanwhile
        startChallenge(Date())
        DiaryDayActivity.recipiesFromAPI.clear()
        host.findViewById<View>(R.id.diaryStartButton).performClick()
        // The page is removed right after the tap, while the recipes are still loading.
        host.supportFragmentManager.beginTransaction().remove(page).commitNow()
        Screens.await<Unit> { answer -> waitFor({ DiaryDayActivity.recipiesFromAPI.size == 5 }, answer) }
        Screens.idle()
        // Once the loading ends, no activity is started from the page that has been left.
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun aDaysSymptomsAreSavedInTheUserDatabaseAndShownByTheEntryView() {
        startChallenge(Date())
        val day = Robolectric.buildActivity(DiaryDayActivity::class.java, Intent()).setup().get()
        Screens.idle()

        // Row 0 is the journal row. With no entry for the day it starts the entry screen for a
        // result.
        tapRow(dayList(day, 1), 0)
        val add = shadowOf(day).nextStartedActivityForResult
        assertEquals(DiaryAddSymptomEntryActivity::class.java.name, add.intent.component!!.className)
        val entryScreen = Robolectric.buildActivity(DiaryAddSymptomEntryActivity::class.java, add.intent).setup().get()
        Screens.idle()
        assertEquals("Entry for day 1", entryScreen.findViewById<TextView>(R.id.guideFilterBarTextView).text.toString())
        val rows = entryScreen.findViewById<ListView>(R.id.diaryAddSymptomEntryListView)
        // The entry screen lists seven questions.
        assertEquals(7, rows.adapter.count)
        // Only the first question is answered, with No. The others stay as the screen set them,
        // which the wind check below reads as 5.
        rows.getChildAt(0).findViewById<RadioGroup>(R.id.diarySymptomQuestionRadioGroup).check(R.id.diarySymptomQuestionRadioNo)
        entryScreen.findViewById<View>(R.id.diarySaveJournalEntryButton).performClick()
        assertTrue(entryScreen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(entryScreen).resultCode)

        // The result is handed back by hand. The saved entry is then looked up by day index and by
        // the start date converted to a Time.
        shadowOf(day).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(entryScreen).resultIntent)
        val start = Time().apply { set(AppConfig.instance.challengeStartDate!!.time) }
        val saved = FODMAPUserDatabaseHelper.getSharedHelper().getSymptomEntryForChallengeDayIndexForChallengeWithStartDate(1, start)
        assertEquals(0, saved.questionValues[SymptomEntry.SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY])
        assertEquals(5, saved.questionValues[SymptomEntry.SYMPTOMS_WIND])

        // the journal row now opens the saved entry
        tapRow(dayList(day, 1), 0)
        // With an entry saved, the same row starts the view screen as a plain activity, not for a
        // result.
        val view = shadowOf(day).nextStartedActivity
        val viewScreen = Robolectric.buildActivity(DiarySymptomEntryViewActivity::class.java, view).setup().get()
        Screens.idle()
        val shown = texts(viewScreen)
        assertTrue(shown.toString(), shown.containsAll(listOf("Entry for day 1",
                SymptomEntry.QUESTIONS_LOOKUP[SymptomEntry.SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY], "No",
                SymptomEntry.QUESTIONS_LOOKUP[SymptomEntry.SYMPTOMS_ABDOMINAL_BLOATING], "5 out of 10")))
    }

    @Test
    fun aMealAddedToADayIsKeptAndCanBeRemovedAgain() {
        startChallenge(Date())
        // Marks the first-time alert as shown, so the latest dialog later is the meal options.
        AppConfig.instance.isDiaryDayFirstTimeWarningDisplayed = true
        val screen = Robolectric.buildActivity(DiaryDayActivity::class.java, Intent()).setup().get()
        Screens.idle()
        val breakfasts = DiaryDayActivity.recipiesFromAPI[0]!!
        val first = chosenBreakfast(1)
        // Any breakfast whose name differs from the day's existing pick.
        val second = breakfasts.first { it.name != first }

        tapRow(dayList(screen, 1), 2)   // "Add breakfast"
        val select = shadowOf(screen).nextStartedActivityForResult
        assertEquals(RecipeSelectActivity::class.java.name, select.intent.component!!.className)
        // Timeslot 0 is breakfast.
        assertEquals(0, select.intent.getIntExtra("SELECTED_TIMESLOT", -1))
        // the recipe picker answers with the timeslot and the chosen recipe
        shadowOf(screen).receiveResult(select.intent, Activity.RESULT_OK,
                Intent().putExtra("SELECTED_TIMESLOT", 0).putExtra("recipeSimpleID", second.recipe_id))
        // the list is told of the change once its rows are rebuilt, so it counts the new row at once
        assertEquals(dayList(screen, 1).adapter.count, dayList(screen, 1).wrappedList.count)
        Screens.idle()
        val today = DiaryHelper.getDateForDayOfChallengeWithIndex(1)
        // The day's breakfast slot now holds both the original pick and the added one.
        assertEquals(2, AppConfig.instance.getChallengeRecipeChoices()[today]!![0]!!.size)
        assertTrue(texts(screen).contains(second.name))

        // Row 1 is the original breakfast pick. Its options dialog lists the removal third.
        tapRow(dayList(screen, 1), 1)
        val options = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(first, shadowOf(options).title)
        assertEquals("Remove from Breakfast", options.listView.adapter.getItem(2))
        shadowOf(options).clickOnItem(2)
        Screens.idle()
        // After the removal only the added recipe is left in breakfast.
        assertEquals(listOf(second.recipe_id), AppConfig.instance.getChallengeRecipeChoices()[today]!![0]!!.map { it["id"] })
        // day 1's own list: the pager keeps the next day's page too, whose random meals may include the same recipe
        assertFalse(Screens.viewTexts(dayList(screen, 1)).contains(first))
    }

    @Test
    fun aMissingEntryForYesterdayIsAskedForAndStoredForThatDay() {
        // Started a day back, so today is day 2 and day 1 has no entry.
        startChallenge(Date(System.currentTimeMillis() - day))
        AppConfig.instance.isDiaryDayFirstTimeWarningDisplayed = true
        val screen = Robolectric.buildActivity(DiaryDayActivity::class.java, Intent()).setup().get()
        Screens.idle()
        assertEquals("Day 2 (Today)", screen.findViewById<TextView>(R.id.dayTitleTextView).text.toString())

        val reminder = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(screen.getString(R.string.diaryJournalIncompleteJournalTitle), shadowOf(reminder).title)
        reminder.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
        val add = shadowOf(screen).nextStartedActivityForResult
        // The reminder starts the entry screen with request code 2, and the entry is for day 1,
        // not today.
        assertEquals(2, add.requestCode)
        val entryScreen = Robolectric.buildActivity(DiaryAddSymptomEntryActivity::class.java, add.intent).setup().get()
        assertEquals("Entry for day 1", entryScreen.findViewById<TextView>(R.id.guideFilterBarTextView).text.toString())
        // Saved without touching any question.
        entryScreen.findViewById<View>(R.id.diarySaveJournalEntryButton).performClick()

        shadowOf(screen).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(entryScreen).resultIntent)
        val start = Time().apply { set(AppConfig.instance.challengeStartDate!!.time) }
        val saved = FODMAPUserDatabaseHelper.getSharedHelper().getSymptomEntryForChallengeDayIndexForChallengeWithStartDate(1, start)
        assertEquals(1, saved.challengeDayIndex)
        // An untouched save stores 1 for the controlled question, under day index 1.
        assertEquals(1, saved.questionValues[SymptomEntry.SYMPTOMS_CONTROLLED_DURING_THE_PAST_DAY])
    }

    @Test
    fun journalListsThisAndEarlierChallengesAndOpensAnEarlierOnesReport() {
        // Twenty days back, long past the seven days, so the challenge is over.
        val earlier = Date(System.currentTimeMillis() - 20 * day)
        startChallenge(earlier)
        addEntry(2, 0, 7)
        addEntry(3, 1, 2)
        val earlierBreakfast = chosenBreakfast(2)
        // "start again", keeping the entries: the earlier challenge's meals are archived
        DiaryHelper.resetTrial(Robolectric.buildActivity(Activity::class.java).setup().get(), DiaryHelper.TRIAL_RESET_TIME_PERIOD_AFTER) {}
        // Confirms the reset. The start date must then be cleared.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()
        assertNull(AppConfig.instance.challengeStartDate)
        startChallenge(Date())
        addEntry(1, 1, 4)

        val journal = Robolectric.buildActivity(DiaryJournalActivity::class.java, Intent()).setup().get()
        Screens.idle()
        val lists = journal.supportFragmentManager.fragments.map { it.view!!.findViewById<StickyListHeadersListView>(R.id.diaryJournalListView) }
        // Reads each row's text1 through adapter.getView, so rows are read even when the list has
        // not laid them out.
        val rows = lists.map { list -> (0 until list.adapter.count).map { list.adapter.getView(it, null, list).findViewById<TextView>(android.R.id.text1).text.toString() } }
        // The current challenge lists Day 1. The archived one lists its two entries and a report
        // row.
        assertEquals(listOf(listOf("Day 1"), listOf("Day 2", "Day 3", "View report")), rows)
        assertEquals(journal.getString(R.string.diaryJournalArchivedFirstDisplayAlertTitle),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)

        lists[1].wrappedList.performItemClick(null, 2, 2)
        val report = shadowOf(journal).nextStartedActivity
        // The report receives the earlier start as Time milliseconds.
        assertEquals(Time().apply { set(earlier.time) }.toMillis(false), report.getLongExtra("archivedChallengeStartDate", 0))
        val html = loadedHtml(Robolectric.buildActivity(DiaryResultsPreviewActivity::class.java, report).setup().get())
        // Day n falls n − 1 days after the start, so Day 3 is the start plus 2 × day.
        val date = SimpleDateFormat("dd/MM/yy", Locale.ENGLISH).format(Date(earlier.time + 2 * day))
        assertTrue(html, html.contains("Day 3 ($date)"))
        assertTrue(html, html.contains(earlierBreakfast))
        // The day-2 entry gave every question 7, bloating included.
        assertTrue(html, html.contains("<td>Abdominal bloating</td><td>7</td>"))
    }

    @Test
    fun emptyEarlierChallengesPageSaysSo() {
        startChallenge(Date())
        val journal = Robolectric.buildActivity(DiaryJournalActivity::class.java, Intent()).setup().get()
        Screens.idle()
        // The second fragment is the archived challenges page. With nothing archived it shows its
        // empty view.
        val archived = journal.supportFragmentManager.fragments[1].view!!
        assertEquals(View.VISIBLE, archived.findViewById<View>(R.id.diaryJournalEmptyView).visibility)
        assertEquals(journal.getString(R.string.diaryJournalArchivedEmptyTitle),
                archived.findViewById<TextView>(R.id.diaryJournalEmptyViewTitleTextView).text.toString())
    }

    @Test
    fun reportOfTheCurrentChallengeIsBuiltFromItsEntriesAndMeals() {
        // Two days back: today is day 3 and three entries are stored.
        startChallenge(Date(System.currentTimeMillis() - 2 * day))
        addEntry(1, 0, 8)
        addEntry(2, 1, 3)
        addEntry(3, 1, 1)
        val breakfast = chosenBreakfast(3)
        DiaryDayActivity.recipiesFromAPI.clear()   // the report loads the recipe names itself

        val screen = Robolectric.buildActivity(DiaryResultsPreviewActivity::class.java, Intent()).setup().get()
        val html = loadedHtml(screen)
        val format = SimpleDateFormat("dd/MM/yy", Locale.ENGLISH)
        val start = AppConfig.instance.challengeStartDate!!.time
        assertTrue(html, html.contains("Day 1 (${format.format(Date(start))})"))
        assertTrue(html, html.contains(breakfast))
        // Day 1's controlled value 0 is shown as No.
        assertTrue(html, html.contains("<td>Symptoms controlled</td><td>No</td>"))
        assertTrue(html, html.contains("<td>Nausea</td><td>3</td>"))
        // The chart data pairs each day with its score, taken from the three addEntry calls.
        assertTrue(html, html.contains("\"nausea\":[[1,8],[2,3],[3,1]]"))
        // Three entries are enough that no too-few-results dialog appears.
        assertTrue(ShadowAlertDialog.getShownDialogs().none { (it as? AlertDialog)?.let { d -> shadowOf(d).title } == screen.getString(R.string.diaryTooFewResultsTitle) })
    }

    @Test
    fun reportWithTwoEntriesWarnsThatItShowsLittle() {
        // With one entry stored, the too-few-results dialog appears once the HTML is loaded.
        startChallenge(Date(System.currentTimeMillis() - day))
        addEntry(1, 1, 2)
        val screen = Robolectric.buildActivity(DiaryResultsPreviewActivity::class.java, Intent()).setup().get()
        loadedHtml(screen)
        assertEquals(screen.getString(R.string.diaryTooFewResultsTitle), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    @Test
    fun reportOfflineSaysSoAndCloses() {
        startChallenge(Date())
        val connectivity = FODMAP.getInstance().getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // No active network: the report explains and closes once its dialog is dismissed.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(DiaryResultsPreviewActivity::class.java, Intent()).setup().get()
        val message = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(screen.getString(R.string.printNoConnectionTitle), shadowOf(message).title)
        message.dismiss()
        Screens.idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun finishedChallengeCongratulatesAndStartsAgainKeepingTheJournal() {
        // Eight days back puts the seven challenge days in the past, so the finished state is
        // shown.
        val start = Date(System.currentTimeMillis() - 8 * day)
        startChallenge(start)
        addEntry(7, 1, 1)
        val screen = Robolectric.buildActivity(DiaryCongratulationsActivity::class.java, Intent()).setup().get()
        Screens.idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.diaryCongratsMessageView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.diaryCongratsInProgressView).visibility)
        assertTrue(texts(screen).containsAll(listOf("Your results", "View report")))

        val pager = screen.findViewById<android.support.v4.view.ViewPager>(R.id.diaryCongratulationsPagerView)
        pager.setCurrentItem(3, false)
        Screens.idle()
        val startAgain = screen.resources.getStringArray(R.array.diaryCongratulationsPagesContent)[3]
        // Pager children are not ordered by position, so the start-again page is found by its
        // text.
        val page = pager.getChildAt((0 until pager.childCount).first { Screens.viewTexts(pager.getChildAt(it)).contains(startAgain) })
        page.findViewById<View>(R.id.diaryButtonFragmentCongratulationsActionButton).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Screens.idle()

        assertNull(AppConfig.instance.challengeStartDate)
        assertTrue(screen.isFinishing)
        // Starting again archives the challenge's recipes under its start date as seven records.
        assertEquals(7, ArchivedRecipes.getArchivedRecipesWithChallengeStartDate(Time().apply { set(start.time) }).size)
        assertTrue(FODMAPUserDatabaseHelper.getSharedHelper().archivedSymptomEntriesExist())
    }

    @Test
    fun challengeUnderWayShowsItsProgressAndOpensTheReport() {
        startChallenge(Date())
        val screen = Robolectric.buildActivity(DiaryCongratulationsActivity::class.java, Intent()).setup().get()
        Screens.idle()
        // A challenge under way shows its progress view instead of the star.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.diaryCongratsInProgressView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.diaryCongratulationsStarLayout).visibility)
        val pager = screen.findViewById<android.support.v4.view.ViewPager>(R.id.diaryCongratulationsPagerView)
        val page = pager.getChildAt((0 until pager.childCount).first { Screens.viewTexts(pager.getChildAt(it)).contains("Your results") })
        page.findViewById<View>(R.id.diaryButtonFragmentCongratulationsActionButton).performClick()
        assertEquals(DiaryResultsPreviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun reportPrintsWithItsChartsThroughAndroidsPrintFramework() {
        startChallenge(Date(System.currentTimeMillis() - 2 * day))
        // Day d scores d on every question.
        for (d in 1..3) addEntry(d, 1, d)
        val screen = Robolectric.buildActivity(DiaryResultsPreviewActivity::class.java, Intent()).setup().get()
        loadedHtml(screen)
        shadowOf(screen).clickMenuItem(R.id.action_trial_report_print)
        // The chart page runs in a private WebView, read by reflection.
        val hidden = DiaryResultsPreviewActivity::class.java.getDeclaredField("hiddenWebView").apply { isAccessible = true }.get(screen) as WebView
        // what the chart page's script does in a browser: hand each chart back as an image
        val bridge = shadowOf(hidden).getJavascriptInterface("resultsPreview")
        // Calls the bridge method by reflection with a chart selector and a PNG data URI.
        bridge.javaClass.getMethod("setImageContent", String::class.java, String::class.java).apply { isAccessible = true }
                .invoke(bridge, "#chart-wind", "data:image/png;base64,V0lORA==")
        // Finishing the chart page writes the printable file and starts the preview for result.
        shadowOf(hidden).webViewClient.onPageFinished(hidden, "file:///android_asset/DiaryHTML/")

        val print = shadowOf(screen).nextStartedActivityForResult
        assertEquals(1000, print.requestCode)
        val file = java.io.File(print.intent.getStringExtra("printPreviewFilename")!!)
        val printed = file.readText()
        // The printed file embeds the returned image in place of the chart.
        assertTrue(printed, printed.contains("<img src=\"data:image/png;base64,V0lORA==\""))
        assertTrue(printed, printed.contains("Day 3 ("))
        val start = SimpleDateFormat("dd/MM/yy", Locale.ENGLISH).format(AppConfig.instance.challengeStartDate!!)
        // The title carries the start date in dd/MM/yy.
        assertEquals("FODMAP Report for Trial started on $start", print.intent.getStringExtra("renderedDocumentTitle"))

        val preview = Robolectric.buildActivity(DiaryResultsPrintPreviewActivity::class.java, print.intent).setup().get()
        val webView = preview.findViewById<WebView>(R.id.diaryResultsPrintPreviewWebView)
        assertEquals("file://" + file.absolutePath, shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        // The preview sets RESULT_OK once its page has finished loading.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).resultCode)
        shadowOf(screen).receiveResult(print.intent, Activity.RESULT_OK, null)
        // Returning OK from the print preview finishes the report.
        assertTrue(screen.isFinishing)
    }
}
