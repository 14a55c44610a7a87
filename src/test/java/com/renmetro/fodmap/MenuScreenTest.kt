package com.renmetro.fodmap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(RealmRobolectricTestRunner::class)
class MenuScreenTest {
    @Test
    fun launcherIntentOpensTheHomeScreenWithItsSectionButtons() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MenuScreen::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(MenuScreen::class.java, intent).setup().get()
        Screens.idle()

        with(screen.content) {
            listOf(firstButton, secondButton, thirdButton, fourthButton).forEach { assertTrue(it.isShown) }
        }
        val texts = Screens.viewTexts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Food Guide", "Recipes", "Diary", "Shopping List")))
    }
}
