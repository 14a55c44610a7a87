/*
 * Tests SettingsActivity against the AppConfig.instance singleton. Settings stored before opening
 * must appear in the screen's views, and choices made on screen must be written back. The tests
 * then check where other code reads them: the locale, the API base URL, serve-size text,
 * sensitivity icons, category image URLs and the offline cache. open() builds and idles the
 * screen, and choose() answers the single-choice dialog a tap has just opened. Tests that change
 * nothing first assume AppConfig starts at its defaults.
 */
package com.renmetro.fodmap

import android.content.Intent
import com.renmetro.fodmap.APIController.ServiceVolley
import com.renmetro.fodmap.TutorialSection.TutorialDetailActivity
import com.renmetro.fodmap.models.Category
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RealmRobolectricTestRunner::class)
class SettingsActivityTest {
    /**
     * Returns the controller rather than the activity, so a test can fetch the new instance after
     * the screen rebuilds itself.
     */
    private fun open(): ActivityController<SettingsActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SettingsActivity::class.java)
        // resolveActivity gives null for an activity missing from the manifest, which fails here
        // with the given message.
        assertNotNull("declared in the manifest", app.packageManager.resolveActivity(intent, 0))
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().also { Screens.idle() }
    }

    /** Picks the item at index in the single-choice dialog that the screen has just opened. */
    private fun choose(index: Int) {
        // The index is also passed straight in as the setting's value, so each AppConfig constant
        // must equal its row's position in the dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        Screens.idle()
    }

    @Test
    fun theScreenShowsTheStoredSettings() {
        // Values are stored before the screen is built, so onCreate reads them.
        with(AppConfig.instance) {
            currentLanguage = AppConfig.LANGUAGE_FR
            guideServeMeasurementUnits = AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL
            colorBlindModeEnabled = true
            setOfflineEnabled(true)
            // Image quality 2 is shown as "High" in the footer text.
            imageQuality = 2
        }

        val screen = open().get()

        with(screen.binding) {
            assertEquals("Français", primaryText.text.toString())
            assertEquals("Imperial (oz, fl oz)", secondaryText.text.toString())
            assertTrue(firstSwitch.isChecked)
            assertTrue(secondSwitch.isChecked)
            assertEquals(2, seekBar.progress)
            assertEquals("High", footerText.text.toString())
        }
        assertEquals("Settings", screen.supportActionBar!!.title)
        // The chosen language is also applied to the activity's resources configuration.
        assertEquals("fr", screen.resources.configuration.locales[0].language)
    }

    @Test
    fun choosingALanguageStoresItAndRebuildsTheScreenInIt() {
        AppConfig.instance.currentLanguage = AppConfig.LANGUAGE_EN
        // The controller is kept because a language change rebuilds the activity, and
        // controller.get() then returns the new instance.
        val controller = open()
        val before = controller.get()

        before.binding.primaryText.performClick()
        choose(AppConfig.LANGUAGE_DE)

        val after = controller.get()
        // A different instance shows the screen was rebuilt, not just redrawn.
        assertNotSame(before, after)
        assertEquals("de", AppConfig.instance.language)
        assertTrue(AppConfig.instance.hasUserChoosenLanguage())
        // The base URL ends in API_VERSION, then the language code, then a slash.
        assertTrue(AppConfig.instance.baseURLWithLanguage.endsWith(FODMAP.API_VERSION + "de/"))
        assertEquals("de", after.resources.configuration.locales[0].language)
        assertEquals("Deutsch", after.binding.primaryText.text.toString())

        // the screens that read the language's asset folder still open
        val tutorial = Robolectric.buildActivity(TutorialDetailActivity::class.java,
            TutorialDetailActivity.newIntent(after, TutorialDetailActivity.Companion.DisplayMode.overview)).setup().get()
        assertTrue(tutorial.binding.viewPager.adapter!!.itemCount > 0)
    }

    @Test
    fun choosingImperialUnitsShowsServesInOunces() {
        val screen = open().get()
        // Metric is the default: 150.0 is shown as "150g".
        assertEquals("150g", AppConfig.instance.getGudieServeMeasurementString(150.0))

        screen.binding.secondaryText.performClick()
        choose(AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL)

        assertEquals("Imperial (oz, fl oz)", screen.binding.secondaryText.text.toString())
        assertEquals(AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL, AppConfig.instance.guideServeMeasurementUnits)
        // 150 g shows as "5.29oz", matching 150 ÷ about 28.35 g per ounce rounded to two decimals.
        assertEquals("5.29oz", AppConfig.instance.getGudieServeMeasurementString(150.0))
    }

    @Test
    fun colourBlindModeAndImageQualityChangeWhatTheGuideShows() {
        val screen = open().get()
        // The category id is part of the image URL checked below.
        val category = Category().apply { id = "7" }
        with(screen.binding) {
            assertFalse(firstSwitch.isChecked)
            // The defaults: colour-blind mode off and image quality 1.
            assertEquals(1, seekBar.progress)

            firstSwitch.performClick()
            // Setting progress in code still fires the change listener that stores the quality.
            seekBar.progress = 2
        }

        assertTrue(AppConfig.instance.colorBlindModeEnabled)
        // With colour-blind mode on, rating 1 maps to the accessible safe icon.
        assertEquals(R.drawable.ic_fodmap_safe_active_accessible, AppConfig.instance.getImageForSensitive(1))
        assertEquals(2, AppConfig.instance.imageQuality)
        assertEquals("High", screen.binding.footerText.text.toString())
        // The URL ends with the quality (2) and the category id (7). The URL itself is the failure
        // message.
        assertTrue(category.getImageURL(), category.getImageURL().endsWith("category/forType/2/CategoryId/7"))
    }

    @Test
    fun inOfflineModeTheAppAnswersFromItsCacheWithoutAskingTheWebApi() {
        val url = AppConfig.instance.baseURLWithLanguage + "country-list.json"
        // The first request is made while online, which fills the cache for the same URL.
        Screens.await<Any?> { done -> ServiceVolley().getArrayResopnse(url) { done(it) } }
        val screen = open().get()

        // The second switch turns offline mode on.
        screen.binding.secondSwitch.performClick()

        assertTrue(AppConfig.instance.isOfflineModeEnabled())
        // Answered within the call, from the cache, before any request could go out
        var answer: Any? = null
        // There is no await: the callback must run inside this call, so a non-null answer shows it
        // came from the cache.
        ServiceVolley().getArrayResopnse(url) { answer = it }
        assertNotNull(answer)
    }

}
