/*
 * Robolectric tests that read the About pages from AboutViewModel and host each page's
 * AboutWebView fragment in a plain activity, checking which HTML its web view received. They also
 * render one contents row and read the texts of its Compose content.
 */
package com.renmetro.fodmap

import androidx.appcompat.app.AppCompatActivity
import com.renmetro.fodmap.AboutSection.AboutViewModel
import com.renmetro.fodmap.AboutSection.CustomView.AboutContentListViewRow
import com.renmetro.fodmap.AboutSection.CustomView.AboutWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The About booklet: its contents from the assets, a contents row, and a page in its web view. */
@RunWith(RealmRobolectricTestRunner::class)
class AboutBookletTest {

    @Test
    fun everyPageOfTheContentsOpensFromTheAssets() {
        val pages = AboutViewModel().pages
        // The four titles, in the order the contents lists them.
        assertEquals(listOf("What are FODMAPs?", "The low-FODMAP diet", "Using the food guide", "About this app"), pages.map { it.title })

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        for (page in pages) {
            val fragment = AboutWebView.newInstance(page)
            // commitNow runs the transaction at once, so the fragment's view exists for the lookup
            // that follows.
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            // Robolectric's shadow records the last loadDataWithBaseURL call instead of rendering
            // the page.
            val loaded = shadowOf(fragment.requireView().findViewById<android.webkit.WebView>(R.id.about_web_view)).lastLoadDataWithBaseURL
            assertEquals("file:///android_asset/about_en/", loaded.baseUrl)
            // Each page's HTML carries its title as an h1, which ties the loaded file to its page.
            assertTrue(loaded.data.contains("<h1>${page.title}</h1>"))
        }
    }

    @Test
    fun aContentsRowShowsThePagesTitleAndSubtitle() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = AboutContentListViewRow(activity)
        activity.setContentView(row)
        row.setUpListViewUI(AboutViewModel().pages[1])
        // Lets the row's Compose content lay out before its semantics nodes are read.
        Screens.idle()
        val root = Screens.composeRoot(row.getChildAt(0) as androidx.compose.ui.platform.ComposeView)
        // Unmerged nodes give the title and the subtitle as separate texts, in order.
        val texts = Screens.nodes(root, merged = false).flatMap { Screens.texts(it) }
        assertEquals(listOf("The low-FODMAP diet", "Three steps: reduce, reintroduce, personalise"), texts)
    }
}
