/*
 * Checks the tutorial screens under Robolectric. Two menu screens must each start
 * TutorialDetailActivity with the DisplayMode that matches each button's word, read from the
 * "mode" entry of the "bundle_data" extra. topicsOf taps the buttons in the order given and reads
 * each started intent. The last test opens the stepTwo topic at its first and last page and
 * compares what is shown with the tutorial_en/stepTwo.json asset. It also waits for the screen's
 * picture to be replaced.
 */
package com.renmetro.fodmap

import android.app.Activity
import android.widget.Button
import com.renmetro.fodmap.TutorialSection.AppTutorialMainScreen
import com.renmetro.fodmap.TutorialSection.StartTheDietMainScreen
import com.renmetro.fodmap.TutorialSection.TutorialDetailActivity
import com.renmetro.fodmap.TutorialSection.TutorialDetailActivity.Companion.DisplayMode
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RealmRobolectricTestRunner::class)
class TutorialTest {
    /** Taps each button and returns its word with the topic of the detail screen it started. */
    private fun topicsOf(screen: Activity, buttons: List<Button>): List<Pair<String, DisplayMode>> =
        buttons.map { button ->
            button.performClick()
            // nextStartedActivity takes the intent off Robolectric's queue, so each tap is read on
            // its own.
            val started = shadowOf(screen).nextStartedActivity
            assertEquals(TutorialDetailActivity::class.java.name, started.component!!.className)
            val mode = started.getBundleExtra("bundle_data")!!.getSerializable("mode", DisplayMode::class.java)!!
            button.text.toString() to mode
        }

    @Test
    fun theAppTutorialsButtonsOpenTheirTopics() {
        val screen = Robolectric.buildActivity(AppTutorialMainScreen::class.java).setup().get()
        // The expected list is compared in button order, so a swapped button mapping fails even if
        // every topic is present.
        val topics = with(screen.binding) { topicsOf(screen, listOf(buttonOne, buttonTwo, buttonThree, buttonFour)) }
        assertEquals(
            listOf(
                "App Overview" to DisplayMode.overview, "Using the Food Guide" to DisplayMode.guide,
                "FODMAP Stacking" to DisplayMode.stackCup, "Guide Filters" to DisplayMode.filters
            ), topics
        )
    }

    @Test
    fun startTheDietsButtonsOpenTheirTopics() {
        val screen = Robolectric.buildActivity(StartTheDietMainScreen::class.java).setup().get()
        val topics = with(screen.binding) {
            topicsOf(screen, listOf(buttonOne, buttonTwo, buttonThree, buttonFour, buttonFive))
        }
        assertEquals(
            listOf(
                "Step 1: Low FODMAP diet" to DisplayMode.stepOne, "What are FODMAPs?" to DisplayMode.aboutFodmap,
                "FODMAPs and IBS" to DisplayMode.fodmapAndIBS, "Step 2: Reintroduction" to DisplayMode.stepTwo,
                "Step 3: Personalisation" to DisplayMode.stepThree
            ), topics
        )
    }

    @Test
    fun aTopicShowsThePagesOfItsFileAndJumpsToTheGivenPage() {
        val app = RuntimeEnvironment.getApplication()
        // Reads the same asset the screen shows, so the expected pages follow the file instead of
        // being written into the test.
        val pages = JSONArray(app.assets.open("tutorial_en/stepTwo.json").bufferedReader().readText())
        fun page(i: Int) = pages.getJSONObject(i).let { listOf(it.getString("title"), it.getString("desc")) }
        fun open(pageNumber: Int?): TutorialDetailActivity {
            // A null pageNumber must open on page 0, as the assertions on first show.
            val intent = TutorialDetailActivity.newIntent(app, DisplayMode.stepTwo, pageNumber)
            return Robolectric.buildActivity(TutorialDetailActivity::class.java, intent).setup().get().also { Screens.idle() }
        }

        val first = open(null)
        assertEquals(pages.length(), first.binding.viewPager.adapter!!.itemCount)
        assertEquals(0, first.binding.viewPager.currentItem)
        // Only "Close" and the current page's title and description should be visible in the
        // window.
        assertEquals(listOf("Close") + page(0), Screens.viewTexts(first.window.decorView))
        // its picture, from the tutorials' image host, in place of the default one
        val picture = first.findViewById<android.widget.ImageView>(R.id.screenImage)
        // Polls every 50 ms for up to 10 seconds. createdFromResId becomes -1 once the drawable no
        // longer comes from a resource, that is, once the loaded picture has replaced the default.
        val end = System.currentTimeMillis() + 10_000
        fun loaded() = shadowOf(picture.drawable).createdFromResId
        while (loaded() != -1 && System.currentTimeMillis() < end) Screens.idle(50)
        assertEquals(-1, loaded())

        // Opening at pages.length() - 1 must land on the last page and show its texts.
        val last = open(pages.length() - 1)
        assertEquals(pages.length() - 1, last.binding.viewPager.currentItem)
        assertEquals(listOf("Close") + page(pages.length() - 1), Screens.viewTexts(last.window.decorView))
    }
}
