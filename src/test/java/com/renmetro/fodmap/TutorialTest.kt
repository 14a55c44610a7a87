package com.renmetro.fodmap

import com.renmetro.fodmap.TutorialSection.TutorialDetailActivity
import com.renmetro.fodmap.TutorialSection.TutorialDetailActivity.Companion.DisplayMode
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(RealmRobolectricTestRunner::class)
class TutorialTest {
    @Test
    fun aTopicShowsThePagesOfItsFileAndJumpsToTheGivenPage() {
        val app = RuntimeEnvironment.getApplication()
        val pages = JSONArray(app.assets.open("tutorial_en/stepTwo.json").bufferedReader().readText())
        fun page(i: Int) = pages.getJSONObject(i).let { listOf(it.getString("title"), it.getString("desc")) }
        fun open(pageNumber: Int?): TutorialDetailActivity {
            val intent = TutorialDetailActivity.newIntent(app, DisplayMode.stepTwo, pageNumber)
            return Robolectric.buildActivity(TutorialDetailActivity::class.java, intent).setup().get().also { Screens.idle() }
        }

        val first = open(null)
        assertEquals(pages.length(), first.binding.viewPager.adapter!!.itemCount)
        assertEquals(0, first.binding.viewPager.currentItem)
        assertEquals(listOf("Close") + page(0), Screens.viewTexts(first.window.decorView))

        val last = open(pages.length() - 1)
        assertEquals(pages.length() - 1, last.binding.viewPager.currentItem)
        assertEquals(listOf("Close") + page(pages.length() - 1), Screens.viewTexts(last.window.decorView))
    }
}
