package com.renmetro.fodmap

import com.renmetro.fodmap.CommonInterface.LoadLocalSingleWebFile
import com.renmetro.fodmap.CommonInterface.UpgradeFilterActivity
import com.renmetro.fodmap.TutorialSection.AppTutorialMainScreen
import com.renmetro.fodmap.TutorialSection.StartTheDietMainScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun theFirstStartShowsTheTutorialAndTheDisclaimerOnce() {
        val first = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        // the last started, the disclaimer, is on top
        val disclaimer = shadowOf(first).nextStartedActivity
        assertEquals(LoadLocalSingleWebFile::class.java.name, disclaimer.component!!.className)
        assertEquals("disclaimer", disclaimer.getBundleExtra("bundle_data")!!.getString(LoadLocalSingleWebFile.LocalPageKey))
        assertEquals(AppTutorialMainScreen::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        val second = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        assertNull(shadowOf(second).nextStartedActivity)
        assertEquals(2, AppConfig.instance.numberOfTimesAppIsOpened)
    }

    @Test
    fun filtersInTheOldFourFilterFormBringTheUpgradeNotice() {
        with(AppConfig.instance) {
            appTutorialShown = true
            termsAndConditionAccepted = true
            activeFilters = hashMapOf("Oligos" to 1, "Fructose" to 0, "Polyols" to 2, "Lactose" to 0)
        }
        val screen = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        assertEquals(UpgradeFilterActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(6, AppConfig.instance.activeFilters!!.size)
    }

    @Test
    fun theLowerEntriesOpenStartTheDietAndTheSettings() {
        AppConfig.instance.appTutorialShown = true
        AppConfig.instance.termsAndConditionAccepted = true
        val screen = Robolectric.buildActivity(MenuScreen::class.java).setup().get()

        screen.findViewById<android.view.View>(R.id.start_diet_description).performClick()
        assertEquals(StartTheDietMainScreen::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        screen.findViewById<android.view.View>(R.id.settings_icon).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
