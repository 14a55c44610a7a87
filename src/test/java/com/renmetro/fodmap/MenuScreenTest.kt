/*
 * Checks MenuScreen, the activity the launcher intent names. The tests cover its four section
 * buttons, what it starts on a first and a later launch, the upgrade notice for filters in the old
 * four-entry form, and which activity each button and entry opens. Started activities are read
 * back from Robolectric's shadow of the screen. returningUserOnTheHomeScreen marks the tutorial as
 * shown and the terms as accepted, so no onboarding screen is started before the test's own taps.
 */
package com.renmetro.fodmap

import com.renmetro.fodmap.CommonInterface.LoadLocalSingleWebFile
import com.renmetro.fodmap.CommonInterface.UpgradeFilterActivity
import com.renmetro.fodmap.AboutSection.AboutMainScreen
import com.renmetro.fodmap.CertifiedManufacturersSection.CertifiedManufacturerListActivity
import com.renmetro.fodmap.GuideSection.CategoryList
import com.renmetro.fodmap.RecipeSection.RecipeMainScreen
import com.renmetro.fodmap.ShoppingListSection.ShoppingMainScreen
import com.renmetro.fodmap.SymptomsSection.SymptomMainScreen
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
        // The launcher intent must name MenuScreen itself.
        assertEquals(MenuScreen::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(MenuScreen::class.java, intent).setup().get()
        Screens.idle()

        with(screen.content) {
            listOf(firstButton, secondButton, thirdButton, fourthButton).forEach { assertTrue(it.isShown) }
        }
        val texts = Screens.viewTexts(screen.window.decorView)
        // The whole text list is the failure message, so a missing label shows what was on screen
        // instead.
        assertTrue(texts.toString(), texts.containsAll(listOf("Food Guide", "Recipes", "Diary", "Shopping List")))
    }

    @Test
    fun theFirstStartShowsTheTutorialAndTheDisclaimerOnce() {
        // A fresh start with default settings starts two activities.
        val first = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        // the last started, the disclaimer, is on top
        val disclaimer = shadowOf(first).nextStartedActivity
        assertEquals(LoadLocalSingleWebFile::class.java.name, disclaimer.component!!.className)
        // The disclaimer is the local web page named by the disclaimer key under LocalPageKey in
        // bundle_data.
        assertEquals("disclaimer", disclaimer.getBundleExtra("bundle_data")!!.getString(LoadLocalSingleWebFile.LocalPageKey))
        assertEquals(AppTutorialMainScreen::class.java.name, shadowOf(first).nextStartedActivity.component!!.className)

        // A second start starts nothing, and the app has counted two opens.
        val second = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        assertNull(shadowOf(second).nextStartedActivity)
        assertEquals(2, AppConfig.instance.numberOfTimesAppIsOpened)
    }

    @Test
    fun filtersInTheOldFourFilterFormBringTheUpgradeNotice() {
        with(AppConfig.instance) {
            appTutorialShown = true
            termsAndConditionAccepted = true
            // Four filters in the old form; opening the menu must start the upgrade notice.
            activeFilters = hashMapOf("Oligos" to 1, "Fructose" to 0, "Polyols" to 2, "Lactose" to 0)
        }
        val screen = Robolectric.buildActivity(MenuScreen::class.java).setup().get()
        assertEquals(UpgradeFilterActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // After the menu opens, the stored filters have six entries instead of four.
        assertEquals(6, AppConfig.instance.activeFilters!!.size)
    }

    private fun returningUserOnTheHomeScreen(): MenuScreen {
        AppConfig.instance.appTutorialShown = true
        AppConfig.instance.termsAndConditionAccepted = true
        return Robolectric.buildActivity(MenuScreen::class.java).setup().get()
    }

    @Test
    fun eachButtonAndEntryOpensItsSection() {
        val screen = returningUserOnTheHomeScreen()
        // Clicks each view in turn and records the activity it started, so the order must match
        // the class list below.
        val opened = listOf(
            R.id.guide_button, R.id.recipes_button, R.id.diary_button, R.id.shopping_button,
            R.id.about_description, R.id.start_diet_description, R.id.settings_icon
        ).map { id ->
            screen.findViewById<android.view.View>(id).performClick()
            shadowOf(screen).nextStartedActivity.component!!.className
        }
        assertEquals(
            listOf(
                CategoryList::class.java, RecipeMainScreen::class.java, SymptomMainScreen::class.java,
                ShoppingMainScreen::class.java, AboutMainScreen::class.java, StartTheDietMainScreen::class.java,
                SettingsActivity::class.java
            ).map { it.name }, opened
        )
    }

    @Test
    fun theCertifiedEntryFetchesTheManufacturersAndOpensTheirList() {
        val screen = returningUserOnTheHomeScreen()
        screen.findViewById<android.view.View>(R.id.certified_thumbnail).performClick()

        // The start comes only after the fetch, so a thread polls the shadow every 10 ms and hands
        // the first started intent to Screens.await.
        val started = Screens.await<android.content.Intent> { done ->
            Thread { while (true) { shadowOf(screen).peekNextStartedActivity()?.let { done(it); return@Thread }; Thread.sleep(10) } }.start()
        }
        assertEquals(CertifiedManufacturerListActivity::class.java.name, started.component!!.className)
        // The started list receives the two manufacturers fetched, under data in bundle_data.
        assertEquals(2, (started.getBundleExtra("bundle_data")!!.getSerializable("data") as ArrayList<*>).size)
    }
}
