/*
 * Drives the older booklet, tutorial, disclaimer and settings screens under Robolectric. Each test
 * builds an activity from an intent and runs the main looper through Screens.idle. It then reads
 * what the shadows recorded: WebView loads, started intents and menu visibility. Expected page
 * text is read from the packaged assets through `asset`, so the checks follow the shipped HTML
 * instead of a copy held in the test. The booklet tests capture the intent a tap starts and build
 * a second activity from it. The search test installs RecordingWebView, whose shared list collects
 * every loadUrl so the JavaScript calls made after a page finishes can be read back.
 */
package com.renmetro.fodmap

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentActivity
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.SearchView
import com.renmetro.fodmap.Fragments.AboutFragment
import com.renmetro.fodmap.Fragments.AboutSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.fakes.RoboMenu
import org.robolectric.shadows.ShadowWebView
import se.emilsjolander.stickylistheaders.StickyListHeadersListView
import util.RealmLegacyUtils

/**
 * The older booklet, tutorial and settings pages, each started from the intent its caller builds, on the
 * assets and the bundled database that ship with the app.
 */
@RunWith(RealmRobolectricTestRunner::class)
class OlderAboutTest {
    /**
     * Reads the application on each access, so it always follows the application the runner set up
     * for the current test.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()

    private fun asset(url: String) = app.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()

    /**
     * A list that has never been measured and laid out has no row views, so viewTexts would find
     * nothing. The exact 480 by 2000 spec gives the list room to create its rows first.
     */
    private fun texts(list: StickyListHeadersListView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        return Screens.viewTexts(list)
    }

    private fun webView(screen: android.app.Activity, id: Int) = screen.findViewById<WebView>(id)

    @Test
    fun theTutorialDisclaimerShowsTheDisclaimerAndItsAcceptanceIsRememberedBeforeTheTutorialStarts() {
        // The disclaimer loads its page by URL, so lastLoadedUrl holds it and the same string can
        // be opened as an asset.
        val screen = Robolectric.buildActivity(TutorialDisclaimerActivity::class.java,
                Intent(app, TutorialDisclaimerActivity::class.java)).setup().get()
        val url = shadowOf(webView(screen, R.id.tutorialDisclaimerWebView)).lastLoadedUrl
        assertEquals("file:///android_asset/about_en/Disclaimer.html", url)
        assertTrue(asset(url).contains("<h1>Disclaimer</h1>"))

        screen.onBackPressed()
        assertFalse("Back must not skip the disclaimer", screen.isFinishing)

        // clickMenuItem returns whether the item was handled. Accepting must store the flag, start
        // the tutorial and finish, all in that one click.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_tutorial_disclaimer_accept))
        // The flag is read from the preference file named by RealmLegacyUtils.preferencesName, so
        // the accept action must write to that same file.
        val prefs = app.getSharedPreferences(RealmLegacyUtils.preferencesName(app), Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("tutorialActivityShown", false))
        // nextStartedActivity pops the earliest intent the screen started, so this is the first
        // activity launched after the accept.
        assertEquals(TutorialActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theTutorialShowsItsSixPagesStepByStepAndOnlyDoneClosesIt() {
        val screen = Robolectric.buildActivity(TutorialActivity::class.java, Intent(app, TutorialActivity::class.java))
                .setup().get()
        val titles = app.resources.getStringArray(R.array.tutorialPageTitles)
        val contents = app.resources.getStringArray(R.array.tutorialPageContent)
        // Finds a pager page by the tag FragmentPagerAdapter gives it, "android:switcher:<pager
        // id>:<position>". This works only for pages the adapter has already created.
        fun page(position: Int) = Screens.viewTexts((screen as FragmentActivity).supportFragmentManager
                .findFragmentByTag("android:switcher:" + R.id.tutorialViewPager + ":" + position)!!.view!!)
        // Runs create and then prepare on a fresh menu, the order the framework uses. The items
        // made by the first call are therefore there for the second to adjust, and the answer
        // reflects the current page.
        fun visible(id: Int) = RoboMenu(screen).let { menu ->
            screen.onCreateOptionsMenu(menu)
            screen.onPrepareOptionsMenu(menu)
            menu.findItem(id).isVisible
        }

        // The title counts from one: position 0 reads "1 of 6".
        assertEquals("1 of 6", screen.title)
        assertEquals(listOf(titles[0], contents[0]), page(0))
        assertFalse(visible(R.id.action_tutorial_previous))
        assertFalse(visible(R.id.action_tutorial_done))

        shadowOf(screen).clickMenuItem(R.id.action_tutorial_next)
        // The page change is only applied once the looper runs, so the title and page are read
        // after idling.
        Screens.idle()
        assertEquals("2 of 6", screen.title)
        assertEquals(listOf(titles[1], contents[1]), page(1))

        // a page dot jumps to its page: the last one offers Done instead of Next
        screen.findViewById<LinearLayout>(R.id.tutorialPageControlView).getChildAt(5).performClick()
        Screens.idle()
        assertEquals("6 of 6", screen.title)
        assertEquals(listOf(titles[5], contents[5]), page(5))
        assertTrue(visible(R.id.action_tutorial_done))
        assertFalse(visible(R.id.action_tutorial_next))

        // Back is ignored on the last page as well. Only the Done item finishes the tutorial.
        screen.onBackPressed()
        assertFalse("Back must not leave the tutorial", screen.isFinishing)
        shadowOf(screen).clickMenuItem(R.id.action_tutorial_done)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theBookletListsItsChaptersAndOpensTheTappedOne() {
        val booklet = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java))
                .setup().get()
        Screens.idle()
        val contents = booklet.findViewById<StickyListHeadersListView>(R.id.aboutContentsList)
        // containsAll checks that the header and chapter rows are present, without tying the test
        // to their order or to any other rows.
        assertTrue(texts(contents).containsAll(listOf("Chapters", "What are FODMAPs?",
                "Carbohydrates that can trigger gut symptoms", "The low-FODMAP diet", "Three steps: reduce, reintroduce, personalise")))

        // Clicks the inner ListView at position 1, the row whose page is ch_2. The extra carries
        // the page name without ".html".
        contents.wrappedList.performItemClick(null, 1, 1)
        val opened = shadowOf(booklet).nextStartedActivity
        assertEquals(AboutDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("ch_2", opened.getStringExtra("aboutDetailSelectedPageFilename"))

        // The detail screen is built from the exact intent the contents list started, so the extra
        // is read as the app passes it.
        val page = Robolectric.buildActivity(AboutDetailActivity::class.java, opened).setup().get()
        assertEquals("The low-FODMAP diet", page.title)
        val shown = shadowOf(webView(page, R.id.aboutDetailPageWebView)).lastLoadDataWithBaseURL
        // The page is loaded as data with the about_en folder as base URL, so relative links and
        // images in it resolve against that folder. The data must match the asset file exactly.
        assertEquals("file:///android_asset/about_en/", shown.baseUrl)
        assertEquals(asset("about_en/ch_2.html"), shown.data)
    }

    @Test
    fun theBookletCoverOpensTheBookletOnceAndNotForAScreenLeftDuringItsAnimation() {
        fun coverOn(host: FragmentActivity): View {
            // Commits at once with the tag "cover", so the fragment can be found again by that tag
            // and removed.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, AboutFragment(), "cover").commitNow()
            host.window.decorView.run {   // laid out before the cover's size is read
                measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
                layout(0, 0, 480, 800)
            }
            return host.findViewById(R.id.aboutCoverButton)
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val cover = coverOn(host)
        // Only one AboutActivity may start from these two taps.
        cover.performClick()
        cover.performClick()   // a second tap while the cover turns
        // Runs the looper for 1000 ms, long enough for the cover's turn to end and its start to
        // fire.
        Screens.idle(1000)
        assertEquals(AboutActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // Nothing started after the first intent, so the second tap opened nothing.
        assertNull(shadowOf(host).nextStartedActivity)

        val left = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        coverOn(left).performClick()
        // The fragment is removed right after the tap, before the delayed start runs. The start
        // must then be dropped rather than fired from a screen that has been left.
        left.supportFragmentManager.beginTransaction().remove(left.supportFragmentManager.findFragmentByTag("cover")!!).commitNow()
        Screens.idle(1000)
        assertNull(shadowOf(left).nextStartedActivity)
    }

    @Test
    fun theGuidesAboutFodmapsChoiceOpensTheBookletPageItNamesWithItsExtension() {
        val opened = Intent(app, AboutDetailActivity::class.java)
                .putExtra("aboutDetailSelectedPageFilename", "who-malabsorbs-them.html")
        // The extra already ends in ".html", yet the loaded data must still equal that one asset
        // file.
        val page = Robolectric.buildActivity(AboutDetailActivity::class.java, opened).setup().get()
        val shown = shadowOf(webView(page, R.id.aboutDetailPageWebView)).lastLoadDataWithBaseURL
        assertEquals(asset("about_en/who-malabsorbs-them.html"), shown.data)
    }

    /** Keeps every address a WebView is told to load, the page's scripts among them. */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        /**
         * Records the URL and then delegates, so ShadowWebView's own lastLoadedUrl still works for
         * this shadow.
         */
        @Implementation
        public override fun loadUrl(url: String) {
            loaded.add(url)
            super.loadUrl(url)
        }

        companion object {
            /**
             * Lives in the companion, so it is shared by every shadowed WebView and is never
             * cleared here. Readers therefore look only at its tail.
             */
            val loaded = mutableListOf<String>()
        }
    }

    @Test
    @Config(shadows = [RecordingWebView::class])
    fun aBookletSearchFindsThePageAndOpensItWithTheMatchHighlighted() {
        val booklet = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java))
                .setup().get()
        // With submit false the results must follow the typed text alone, with no search action.
        booklet.findViewById<SearchView>(R.id.aboutSearchView).setQuery("six weeks", false)
        Screens.idle()
        val results = booklet.findViewById<StickyListHeadersListView>(R.id.aboutSearchFragmentListView)
        assertTrue(results.isShown)
        // The results list replaces the contents list while a query is present.
        assertFalse(booklet.findViewById<View>(R.id.aboutContentsList).isShown)
        val found = texts(results)
        // the page title as header and in the row, and the excerpt around the match
        assertEquals(listOf("...or two to six weeks, swap high-FODMAP foods for low-FODMAP ones. If yo...",
                "The low-FODMAP diet", "The low-FODMAP diet"), found.sorted())

        results.wrappedList.performItemClick(null, 0, 0)
        val opened = shadowOf(booklet).nextStartedActivity
        assertEquals("ch_2", opened.getStringExtra("aboutDetailSelectedPageFilename"))
        // The query travels with the page name, so the detail screen can highlight it.
        assertEquals("six weeks", opened.getStringExtra(AboutSearchFragment.SELECTED_SEARCH_QUERY))

        val page = Robolectric.buildActivity(AboutDetailActivity::class.java, opened).setup().get()
        val web = webView(page, R.id.aboutDetailPageWebView)
        // The shadow never finishes a load on its own, so the client's onPageFinished is called
        // directly with the page's base URL.
        shadowOf(web).webViewClient.onPageFinished(web, "file:///android_asset/about_en/")
        Screens.idle()
        // The last two loads must be the highlight call with the quoted query, then the scroll, in
        // that order.
        assertEquals(listOf("javascript:HighlightAllOccurencesOfString('six weeks')",
                "javascript:ScrollToFirstHighlightedElement()"), RecordingWebView.loaded.takeLast(2))
        // The function named in the first call must exist in the script asset the page uses.
        assertTrue(asset("SearchWebView.js").contains("function HighlightAllOccurencesOfString("))

        // an emptied search box brings the contents back
        booklet.findViewById<SearchView>(R.id.aboutSearchView).setQuery("", false)
        Screens.idle()
        // The contents list is shown again once the box is empty.
        assertTrue(booklet.findViewById<View>(R.id.aboutContentsList).isShown)
    }

    @Test
    fun theSettingsAcknowledgementsPageShowsItsText() {
        val thanks = Robolectric.buildActivity(AcknowledgmentsActivity::class.java,
                Intent(app, AcknowledgmentsActivity::class.java)).setup().get()
        // The acknowledgements page is loaded by URL, so its asset is opened from that URL.
        val thanksUrl = shadowOf(webView(thanks, R.id.acknowledgmentsWebView)).lastLoadedUrl
        assertEquals("Acknowledgements", thanks.title)
        assertTrue(asset(thanksUrl).contains("<h1>Acknowledgements</h1>"))
    }
}
