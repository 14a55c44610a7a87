/*
 * Checks three things: AppConfig settings are read back by a fresh instance, the legacy
 * sensitivity filters are upgraded and stored, and serve amounts are formatted per unit system.
 * The fresh instance is built through reflection on the declared no-argument constructor, so
 * AppConfig.instance stays untouched.
 */
package com.renmetro.fodmap

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(RealmRobolectricTestRunner::class)
class AppConfigTest {
    /** A second AppConfig over the same stored settings, as after the app's process restarts. */
    private fun restartedConfig(): AppConfig =
        AppConfig::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

    @Test
    fun settingsSurviveARestartOfAppConfig() {
        with(AppConfig.instance) {
            currentLanguage = AppConfig.LANGUAGE_NB
            colorBlindModeEnabled = true
            guideServeMeasurementUnits = AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL
            imageQuality = 2
            setOfflineEnabled(true)
            countryActiveFilters = arrayListOf("AU", "NZ")
            appTutorialShown = true
        }

        // Every assertion reads from the new instance, so each value must come from storage and
        // not from the fields of AppConfig.instance.
        val restarted = restartedConfig()
        assertEquals("nb", restarted.language)
        assertTrue(restarted.colorBlindModeEnabled)
        assertEquals(AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL, restarted.guideServeMeasurementUnits)
        assertEquals(2, restarted.imageQuality)
        assertTrue(restarted.isOfflineModeEnabled())
        assertTrue(restarted.appTutorialShown)
        // The country codes are joined by a hyphen, in the order they were set.
        assertEquals("AU-NZ", restarted.countrySelectedString)
        // Norwegian is asked for as "no" in the web API's paths
        assertTrue(restarted.baseURLWithSelectedCountry.endsWith(FODMAP.API_VERSION + "no/AU-NZ/"))
    }

    @Test
    fun theFourLegacyFiltersAreUpgradedToTheSixCurrentOnesOnce() {
        val config = AppConfig.instance
        // Worked example: Oligos at 1 becomes GOS 1 and Fructan 1, Polyols at 2 becomes Mannitol 2
        // and Sorbitol 2, and Fructose and Lactose keep 0.
        config.activeFilters = hashMapOf("Oligos" to 1, "Fructose" to 0, "Polyols" to 2, "Lactose" to 0)

        assertTrue(config.doesSensitiveFilterNeedUpgrading())
        assertEquals(
            hashMapOf("Fructose" to 0, "Lactose" to 0, "Mannitol" to 2, "Sorbitol" to 2, "GOS" to 1, "Fructan" to 1),
            restartedConfig().activeFilters
        )
        // After restartedConfig, the same instance reports false, so building a config writes the
        // upgraded filters to the shared settings and the upgrade happens once.
        assertFalse(config.doesSensitiveFilterNeedUpgrading())
    }

    @Test
    fun servesAreShownInTheChosenUnits() {
        val config = AppConfig.instance
        config.guideServeMeasurementUnits = AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_METRIC
        // Metric: a whole 150.0 drops its decimals, giving 150g, while 12.5 ml keeps its fraction.
        assertEquals("150g", config.getGudieServeMeasurementString(150.0))
        assertEquals("12.5ml", config.getGudieServeMeasurementString(12.5, is_solid = false))

        config.guideServeMeasurementUnits = AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL
        // Imperial: 150 g ÷ 28.3495 ≈ 5.291, shown as 5.29oz. 29.5735295625 ml is exactly one US
        // fluid ounce, shown as 1fl oz.
        assertEquals("5.29oz", config.getGudieServeMeasurementString(150.0))
        assertEquals("1fl oz", config.getGudieServeMeasurementString(29.5735295625, is_solid = false))
    }
}
