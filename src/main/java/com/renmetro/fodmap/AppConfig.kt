/*
 * Keeps the app's settings in one private SharedPreferences file and opens the local Realm
 * database, both reached through a single lazily built AppConfig instance. Most settings are
 * properties whose getter reads a key with a default and whose setter writes through one shared
 * editor. Those setters save with a synchronous commit, except the three refresh timestamps, which
 * use apply. Lists and maps are stored as JSON text through Jackson and parsed again on every
 * read. Changing the API environment or the language resets the bulk refresh timestamps. The
 * display helpers turn dates and amounts into text according to the stored units and the device's
 * clock setting.
 */
package com.renmetro.fodmap

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.text.Html
import android.text.format.DateFormat
import android.util.Log
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.renmetro.fodmap.Keys.Keys
import com.renmetro.fodmap.models.Favourites
import com.renmetro.fodmap.models.FavouritesRecipe
import com.renmetro.fodmap.models.NoteForFood
import com.renmetro.fodmap.models.NoteForRecipe
import com.renmetro.fodmap.models.RealmModels.RealmAssociatedCountries
import com.renmetro.fodmap.models.RealmModels.RealmCertifiedManufacturer
import com.renmetro.fodmap.models.RealmModels.RealmFood
import com.renmetro.fodmap.models.RealmModels.RealmRecipe
import com.renmetro.fodmap.models.RealmModels.RealmServe
import com.renmetro.fodmap.models.RecipeItem
import com.renmetro.fodmap.models.ShoppingItem
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.SymptomFood
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.SymptomStress
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.migration.AutomaticSchemaMigration
import io.sentry.android.core.SentryLogcatAdapter
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import util.RealmLegacyUtils

/**
 * The constructor is private, so Holder.INSTANCE, reached through instance or getSharedConfig, is
 * the only way to get one.
 */
class AppConfig private constructor() {

    /**
     * Opened once in init and read by every getter; the file name comes from RealmLegacyUtils, so
     * a different name would start from empty settings.
     */
    private val sharedPreferences: SharedPreferences
    /**
     * This editor is shared by all setters; each commit or apply writes every change pending in
     * it, not just the setter's own key.
     */
    private val editor: SharedPreferences.Editor

    /**
     * Realm.open runs only on the first read of realm; Kotlin's default lazy is synchronized, so
     * concurrent first reads still open one instance.
     */
    val realm: Realm by lazy {
        createRealm()
    }

    init {
        // Precondition: FODMAP's context must exist when the instance is first built, otherwise
        // the !! below ends in a NullPointerException.
        val prefs = FODMAP.instance().context.let {
            it?.getSharedPreferences(RealmLegacyUtils.preferencesName(it), Context.MODE_PRIVATE)
        }
        sharedPreferences = prefs!!
        editor = sharedPreferences.edit()
    }

    /**
     * INSTANCE is created when Holder is first touched; the lazy instance in the companion only
     * defers that first touch.
     */
    object Holder { val INSTANCE = AppConfig() }

    companion object {
        private const val LOG_TAG = "AppConfig"
        /**
         * BOOKLET_DEFAULT_FONT_SIZE is the fallback for bookletCurrentFontSize and the value
         * resetBookletFontSizeAndLineHeight writes back.
         */
        val BOOKLET_DEFAULT_FONT_SIZE = 100
        val BOOKLET_DEFAULT_LINE_HEIGHT = 18
        /**
         * Stored in guideServeMeasurementUnits; the display helpers test only for METRIC, so every
         * other value prints imperial units.
         */
        val GUIDE_SERVE_MEASUREMENT_UNITS_METRIC = 0
        val GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL = 1
        /**
         * These numbers are indexes into availableLangauges: 0 is "en", and so on in order up to 6
         * for "nb".
         */
        val LANGUAGE_EN = 0
        val LANGUAGE_DE = 1
        val LANGUAGE_ES = 2
        val LANGUAGE_FR = 3
        val LANGUAGE_IT = 4
        val LANGUAGE_JA = 5
        val LANGUAGE_NB = 6
        /**
         * 60 × 60 × 1000 = 3,600,000 ms, one hour.
         */
        const val BULK_REFRESH_COOLDOWN_MS = 60 * 60 * 1000L

        /**
         * These strings are the stored keys; renaming one leaves the old value unread, so its
         * getter falls back to its default.
         */
        private const val GUIDE_ACTIVE_FILTERS = "guideActiveFilters"
        private const val GUIDE_FILTERS_ACTIVE = "guideFiltersActive"
        private const val GUIDE_COUNTRY_FILTERS_ACTIVE = "guideCountryFiltersActive"
        private const val GUIDE_COUNTRY_ACTIVE_FILTERS = "guideCountryActiveFilters"
        private const val GUIDE_SERVE_MEASUREMENT_UNITS = "guideServeMeasurementUnits"

        private const val BOOKLET_CURRENT_FONT_SIZE = "bookletCurrentFontSize"
        private const val COLOR_BLIND_MODE_ENABLED = "colorBlindModeEnabled"
        private const val UPDATE_FREQUENCY = "updateFrequency"
        private const val SELECT_LANGUAGE = "selectLanguage"
        private const val IMAGE_QUALITY = "imageQuality"
        private const val TERMS_AND_CONDITION = "termsAndCondition"
        private const val NUMBER_OF_TIMES_APP_HAS_OPENED = "numberOfTimesAppHasOpened"
        private const val API_ENVIRONMENT = "apiEnvironment"
        private const val SENSITIVE_FILTER_UPGRADE = "sensitiveFilterUpgrade"
        private const val APP_TUTORIAL_SHOWN = "appTutorialShown"
        private const val GUIDE_FIRST_TIME_WARNING_DISPLAYED = "guideFirstTimeWarningDisplayed"
        private const val CHALLENGE_START_DATE = "challengeStartDate"
        private const val CHALLENGE_SELECTED_RECIPES = "challengeSelectedRecipes"
        private const val DATABASE_CODE_UPGRADE_COMPLETED = "databaseCodeUpgradeCompleted"
        private const val DATABASE_USER_RECIPE_SHOPPING_ITEMS_UPGRADED = "databaseUserRecipeShoppingItemsUpgraded"
        private const val DIARY_DAY_FIRST_TIME_WARNING_DISPLAYED = "diaryDayFirstTimeWarningDisplayed"
        private const val SYMPTOM_JOURNAL_ARCHIVED_ALERT_DISPLAYED = "symptomJournalArchivedAlertDisplayed"
        private const val SYMPTOM_JOURNAL_BUTTON_TOOLTIP_DISPLAYED = "symptomJournalButtonTooltipDisplayed"
        private const val SYMPTOM_JOURNAL_BUTTON_TOOLTIP_DISMISSED = "symptomJournalButtonTooltipDismissedAfterDisplay"
        private const val FILTER_TOOLTIP_DISPLAYED = "filterTooltipDisplayed"
        private const val FILTER_TOOLTIP_DISMISSED = "filterTooltipDismissedAfterDisplay"
        private const val GUIDE_SETTINGS_TOOLTIP_DISPLAYED = "guideSettingsTooltipDisplayed"
        private const val GUIDE_SETTINGS_TOOLTIP_DISMISSED = "guideSettingsTooltipDismissedAfterDisplay"
        private const val TUTORIAL_ACTIVITY_SHOWN = "tutorialActivityShown"
        /**
         * Names of JVM system properties read by apiBaseUrl and tutorialImagesBaseUrl; when one is
         * unset, the hard-coded host is used.
         */
        const val API_BASE_URL_PROPERTY = "fodmap.apiBaseUrl"
        const val TUTORIAL_IMAGES_BASE_URL_PROPERTY = "fodmap.tutorialImagesBaseUrl"

        /**
         * The index order matters: upgradeFilter and setSensitiveFiltersToBaseValue address these
         * six names by position, and oldOrderedFilters holds the four legacy names upgradeFilter
         * reads.
         */
        val orderedFilters = arrayListOf("Fructose", "Lactose", "Mannitol", "Sorbitol", "GOS", "Fructan")
        val oldOrderedFilters = arrayListOf("Oligos", "Fructose", "Polyols", "Lactose")

        /**
         * Both instance and getSharedConfig return the same object.
         */
        val instance: AppConfig by lazy { Holder.INSTANCE }

        /** The same settings, under the name the older Java screens call. */
        @JvmStatic
        fun getSharedConfig(): AppConfig = instance

        /**
         * Stored recipe choices come back with their day keys as a Date, a number of milliseconds
         * or its text, and their meal keys as text: this gives them back as Date and Int keys.
         */
        @JvmStatic
        fun reinstateSerializedRecipesData(
            serialized: HashMap<Any, HashMap<String, ArrayList<HashMap<String, Int>>>>
        ): HashMap<Date, HashMap<Int, ArrayList<HashMap<String, Int>>>> {
            val recipes = HashMap<Date, HashMap<Int, ArrayList<HashMap<String, Int>>>>()
            // The day choices put into the result are the same map and list objects found in
            // serialized, not copies.
            for ((day, meals) in serialized) {
                // Example: a key of "12345" or 12345L gives Date(12345); text that is not a whole
                // number throws NumberFormatException. Two keys that give the same milliseconds
                // leave only one entry, whichever is met last in HashMap order.
                val date = when (day) {
                    is Date -> day
                    is Number -> Date(day.toLong())
                    else -> Date(day.toString().toLong())
                }
                val dayChoices = HashMap<Int, ArrayList<HashMap<String, Int>>>()
                // Meal keys must be integer text: "2" becomes 2, and "lunch" throws
                // NumberFormatException.
                for ((meal, choices) in meals) dayChoices[meal.toInt()] = choices
                recipes[date] = dayChoices
            }
            return recipes
        }

        /**
         * The language getter indexes this list by currentLanguage, so a stored value outside 0..6
         * throws IndexOutOfBoundsException.
         */
        val availableLangauges = arrayListOf("en", "de", "es", "fr", "it", "ja", "nb")

        val baseLanguage: Int
            get() {
                // Reads the system's first locale on every call, not the app's configuration; for
                // example "pt" falls through to LANGUAGE_EN (0).
                val language = Resources.getSystem().configuration.locales[0].language
                return when (language) {
                    "de" -> LANGUAGE_DE
                    "es" -> LANGUAGE_ES
                    "fr" -> LANGUAGE_FR
                    "it" -> LANGUAGE_IT
                    "ja" -> LANGUAGE_JA
                    "nb" -> LANGUAGE_NB
                    else -> LANGUAGE_EN
                }
            }

        private fun createRealm(): Realm {
            // Every class stored in the database must be in this set; a class left out is not part
            // of the opened schema.
            val realmClasses = setOf(
                Favourites::class,
                RecipeItem::class,
                NoteForFood::class,
                FavouritesRecipe::class,
                NoteForRecipe::class,
                ShoppingItem::class,
                Symptom::class,
                SymptomBowel::class,
                SymptomFood::class,
                SymptomNote::class,
                SymptomReIntro::class,
                SymptomStress::class,
                RealmFood::class,
                RealmAssociatedCountries::class,
                RealmCertifiedManufacturer::class,
                RealmRecipe::class,
                RealmServe::class
            )

            // The file lives in the app's files directory at schema version 4.
            // AutomaticSchemaMigration hands migrateRealm the old and new realms when an older
            // file is opened, so a schema change needs a higher version number here.
            val configuration = RealmConfiguration.Builder(realmClasses)
                .migration(AutomaticSchemaMigration { migrationContext ->
                    migrateRealm(migrationContext)
                })
                .schemaVersion(4)
                .directory(FODMAP.instance().filesDir.path)
                .build()

            // Only an unsupported-file-format error leads to deleting the database file and
            // opening a fresh one, which drops all the data stored in it. Any other failure is
            // rethrown as IllegalStateException with the original cause.
            return try {
                Realm.open(configuration)
            } catch (e: Exception) {
                SentryLogcatAdapter.e("RealmError", "Failed to open Realm: ${e.message}", e)
                if (e.message?.contains("RLM_ERR_UNSUPPORTED_FILE_FORMAT_VERSION") == true) {
                    SentryLogcatAdapter.w("RealmSetup", "Attempting to delete and recreate Realm database due to open error: ${e.message}")
                    try {
                        Realm.deleteRealm(configuration)
                        Log.i("RealmSetup", "Existing Realm database deleted successfully.")
                        Realm.open(configuration) // Try opening again
                    } catch (e2: Exception) {
                        SentryLogcatAdapter.e("RealmSetup", "Failed to delete and recreate Realm database: ${e2.message}", e2)
                        throw IllegalStateException("Could not initialize or recover Realm database.", e2)
                    }
                } else {
                    throw IllegalStateException("Could not initialize Realm database.", e)
                }
            }
        }

        private fun migrateRealm(migrationContext: AutomaticSchemaMigration.MigrationContext) {
            val oldRealm = migrationContext.oldRealm
            val newRealm = migrationContext.newRealm
        }

    }

    /**
     * G and FLML values are printed as given; OZ and FLOZ values are first converted by Keys.ounce
     * and Keys.flOz.
     */
    enum class MeasurementType { G, OZ, FLOZ, FLML }

    /**
     * is_solid picks weight or volume, and the stored units pick the system. For metric, 150.0
     * solid gives "150g" and 12.5 liquid gives "12.5ml".
     */
    fun getGudieServeMeasurementString(value: Double, is_solid: Boolean = true): String =
        if (is_solid) getNutirtionWeightDisplay(value)
        else getNutirtionWeightDisplayNONGrams(value)

    @Suppress("unused")
    fun getDisplayTime(date: Date): String =
        SimpleDateFormat("HH:mm aaa").format(date)

    /**
     * A new SimpleDateFormat is built per call; that class is not thread-safe, so a shared
     * instance would need locking. Output looks like day-month abbreviation-two-digit year.
     */
    fun toDisplayDate(date: Date): String =
        SimpleDateFormat("d-MMM-yy", Locale.getDefault()).format(date)

    @Suppress("unused")
    fun toDisplayDateAndTime(date: Date): String =
        SimpleDateFormat("d-MMM-yy, HH:mm aaa", Locale.getDefault()).format(date)

    @Suppress("unused")
    fun getDisplayTime(time: LocalTime): String {
        // Without a context the ISO form is returned, such as "09:05". Otherwise the device's
        // 24-hour setting chooses "13:05" or "1:05 PM", with the AM/PM text taken from the default
        // locale.
        val context = FODMAP.instance().context ?: return time.toString()
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        return time.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
    }

    /**
     * Day without leading zero, the month's short name in the default locale, then a two-digit
     * year.
     */
    fun toDisplayDate(date: LocalDate): String =
        date.format(DateTimeFormatter.ofPattern("d-MMM-yy", Locale.getDefault()))

    fun toDisplayDateAndTime(dateTime: LocalDateTime): String {
        // Same fallback and 24-hour switch as getDisplayTime(LocalTime), with the date pattern in
        // front.
        val context = FODMAP.instance().context ?: return dateTime.toString()
        val timePart = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        val pattern = "d-MMM-yy, $timePart"
        return dateTime.format(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
    }

    // Maps the four legacy filter groups onto the six current filters
    private fun upgradeFilter() {
        // Each of the four legacy keys must be present, or the !! throws. Example: {Oligos 2,
        // Fructose 1, Polyols 0, Lactose 1} becomes Fructose 1, Lactose 1, Mannitol 0, Sorbitol 0,
        // GOS 2, Fructan 2.
        val countOligos = activeFilters!![oldOrderedFilters[0]]!!
        val countFructose = activeFilters!![oldOrderedFilters[1]]!!
        val countPolyols = activeFilters!![oldOrderedFilters[2]]!!
        val countLactose = activeFilters!![oldOrderedFilters[3]]!!
        val newActiveFilters = HashMap<String, Int>().apply {
            put(orderedFilters[0], countFructose)
            put(orderedFilters[1], countLactose)
            put(orderedFilters[2], countPolyols)
            put(orderedFilters[3], countPolyols)
            put(orderedFilters[4], countOligos)
            put(orderedFilters[5], countOligos)
        }
        // Assigning through the setter serialises the six-entry map and commits it, replacing the
        // legacy map.
        instance.activeFilters = newActiveFilters
    }

    /**
     * Performs the upgrade as well as reporting it, returning true only when it rewrote the map.
     * Size 4 marks the legacy shape. After an upgrade the map has 6 entries, so a second call
     * returns false.
     */
    fun doesSensitiveFilterNeedUpgrading(): Boolean {
        var upgraded = false
        if (isSensitiveFilterActive() && (instance.activeFilters!!.size == 4)) {
            instance.upgradeFilter()
            upgraded = true
        }
        return upgraded
    }

    /**
     * String.format uses the default locale, so format(3.14159, 2) gives "3.14", or "3,14" where a
     * comma is the decimal mark.
     */
    fun format(value: Double, digits: Int): String =
        "%.${digits}f".format(value)

    /**
     * The getter returns null when the key is absent, the JSON fails to parse, or the stored text
     * is JSON null. isSensitiveFilterActive reads any null as filtering being off.
     */
    var activeFilters: HashMap<String, Int>?
        get() {
            val jsonString = sharedPreferences.getString(GUIDE_ACTIVE_FILTERS, null)
            val mapper = jacksonObjectMapper()
            return try {
                mapper.readValue<HashMap<String, Int>>(
                    jsonString,
                    object : com.fasterxml.jackson.core.type.TypeReference<HashMap<String, Int>>() {})
            } catch (_: Exception) {
                null
            }
        }
        set(value) {
            val mapper = jacksonObjectMapper()
            // If serialising fails, null is stored; putString with null removes the key, so the
            // getter then returns null.
            val jsonString: String? = try {
                mapper.writeValueAsString(value)
            } catch (eJP: Exception) {
                eJP.printStackTrace()
                null
            }
            editor.putString(GUIDE_ACTIVE_FILTERS, jsonString)
            editor.commit()
        }

    /**
     * The zone in which diary times, stored as epoch seconds, are read as dates.
     */
    val appZoneId: ZoneId
        get() = ZoneId.systemDefault()

    /**
     * The system property fodmap.apiBaseUrl, where it is set, points the app at another server
     * (on this machine, the web API's stand-in).
     */
    val apiBaseUrl: String
        get() = System.getProperty(API_BASE_URL_PROPERTY)
            ?: if (this.apiEnvironment == 1) "https://staging.api-host.example/" else "https://www.api-host.example/"

    /**
     * Where the tutorials' pictures are loaded from; the system property fodmap.tutorialImagesBaseUrl, where it
     * is set, points at another server (on this machine, the web API's stand-in).
     */
    val tutorialImagesBaseUrl: String
        get() = System.getProperty(TUTORIAL_IMAGES_BASE_URL_PROPERTY) ?: "https://tutorial-images.example/android/"

    /**
     * Defaults to 0; apiBaseUrl picks the other host only for 1. The setter also zeroes the
     * refresh timestamps.
     */
    var apiEnvironment: Int
        get() = sharedPreferences.getInt(API_ENVIRONMENT, 0)
        set(environment) {
            editor.putInt(API_ENVIRONMENT, environment)
            editor.commit()
            resetAllBulkRefreshTimestamps()
        }

    var appTutorialShown: Boolean
        get() = sharedPreferences.getBoolean(APP_TUTORIAL_SHOWN, false)
        set(appTutorialShown) {
            editor.putBoolean(APP_TUTORIAL_SHOWN, appTutorialShown)
            editor.commit()
        }

    /**
     * The three URLs build on each other: apiBaseUrl, then FODMAP.API_VERSION, then the language
     * code and "/", then the country string and "/".
     */
    val baseURL: String
        get() = instance.apiBaseUrl + FODMAP.API_VERSION

    val baseURLWithLanguage: String
        get() = instance.apiBaseUrl + FODMAP.API_VERSION + instance.interfereBaseLanguageForURL(instance.language) + "/"

    val baseURLWithSelectedCountry: String
        get() = instance.baseURLWithLanguage + instance.countrySelectedString + "/"

    /**
     * Defaults to BOOKLET_DEFAULT_FONT_SIZE (100) until a size is saved.
     */
    var bookletCurrentFontSize: Int
        get() = sharedPreferences.getInt(BOOKLET_CURRENT_FONT_SIZE, BOOKLET_DEFAULT_FONT_SIZE)
        set(fontSize) {
            editor.putInt(BOOKLET_CURRENT_FONT_SIZE, fontSize)
            editor.commit()
        }

    var colorBlindModeEnabled: Boolean
        get() = sharedPreferences.getBoolean(COLOR_BLIND_MODE_ENABLED, false)
        set(colorBlindModeEnabled) {
            editor.putBoolean(COLOR_BLIND_MODE_ENABLED, colorBlindModeEnabled)
            editor.commit()
        }

    /**
     * Never returns null: a missing key or bad JSON gives a new empty list. Changing the returned
     * list saves nothing; assign it back to store it.
     */
    var countryActiveFilters: ArrayList<String>
        get() {
            val jsonString = sharedPreferences.getString(GUIDE_COUNTRY_ACTIVE_FILTERS, null)
            val mapper = jacksonObjectMapper()
            return try {
                mapper.readValue<ArrayList<String>>(
                    jsonString,
                    object : com.fasterxml.jackson.core.type.TypeReference<ArrayList<String>>() {})
            } catch (_: Exception) {
                null
            } ?: ArrayList()
        }
        set(activeFilters) {
            val mapper = jacksonObjectMapper()
            val jsonstring: String? = try {
                mapper.writeValueAsString(activeFilters)
            } catch (eJP: Exception) {
                eJP.printStackTrace()
                null
            }

            editor.putString(GUIDE_COUNTRY_ACTIVE_FILTERS, jsonstring)
            editor.commit()
        }

    /**
     * Empty selection gives "ALL". ["AU", "US"] gives "AU-US": a hyphen follows each entry whose
     * first index is not the last position.
     */
    val countrySelectedString: String
        get() {
            val selectedCountries = instance.countryActiveFilters
            var countryString = ""
            if (selectedCountries.size == 0) {
                countryString = "ALL"
            } else {
                selectedCountries.forEach {
                    if (selectedCountries.indexOf(it) != selectedCountries.size - 1) {
                        countryString += "$it-"
                    } else {
                        countryString += it
                    }
                }
            }
            return countryString
        }

    /**
     * Until a language is saved this follows baseLanguage, so it tracks the system locale. Saving
     * one also zeroes the refresh timestamps.
     */
    var currentLanguage: Int
        get() = sharedPreferences.getInt(SELECT_LANGUAGE, baseLanguage)
        set(selectedLanugageNumber) {
            editor.putInt(SELECT_LANGUAGE, selectedLanugageNumber)
            editor.commit()
            resetAllBulkRefreshTimestamps()
        }

    /**
     * 1 (low) shows the low-FODMAP icon and 2 (moderate) the sensitive-to-amount icon; any other value,
     * including 0, shows the makes-you-sick icon.
     * Colour-blind mode swaps in the accessible set.
     */
    fun getDetailImageForSensitive(senstiveData: Int): Int {
        return if (instance.colorBlindModeEnabled) {
            when (senstiveData) {
                1 -> R.drawable.ic_fodmap_safe_active_accessible
                2 -> R.drawable.ic_sensitivity_active_accessible
                else -> R.drawable.ic_makes_you_sick_active_accessible
            }
        } else {
            when (senstiveData) {
                1 -> R.drawable.ic_low_fodmap_active
                2 -> R.drawable.ic_sensitive_to_amount_active
                else -> R.drawable.ic_makes_you_sick_active
            }
        }
    }

    var filtersActive: Boolean
        get() = sharedPreferences.getBoolean(GUIDE_FILTERS_ACTIVE, false)
        set(filtersActive) {
            editor.putBoolean(GUIDE_FILTERS_ACTIVE, filtersActive)
            editor.commit()
        }

    /**
     * Defaults to GUIDE_SERVE_MEASUREMENT_UNITS_METRIC (0).
     */
    var guideServeMeasurementUnits: Int
        get() = sharedPreferences.getInt(GUIDE_SERVE_MEASUREMENT_UNITS, GUIDE_SERVE_MEASUREMENT_UNITS_METRIC)
        set(units) {
            editor.putInt(GUIDE_SERVE_MEASUREMENT_UNITS, units)
            editor.commit()
        }

    /**
     * Gives the same drawables for the same input as getDetailImageForSensitive, and reads
     * colorBlindModeEnabled on each call.
     */
    fun getImageForSensitive(senstiveData: Int): Int {
        return if (instance.colorBlindModeEnabled) {
            when (senstiveData) {
                1 -> R.drawable.ic_fodmap_safe_active_accessible
                2 -> R.drawable.ic_sensitivity_active_accessible
                else -> R.drawable.ic_makes_you_sick_active_accessible
            }
        } else {
            when (senstiveData) {
                1 -> R.drawable.ic_low_fodmap_active
                2 -> R.drawable.ic_sensitive_to_amount_active
                else -> R.drawable.ic_makes_you_sick_active
            }
        }
    }

    /**
     * Defaults to 1 when never set.
     */
    var imageQuality: Int
        get() = sharedPreferences.getInt(IMAGE_QUALITY, 1)
        set(imageQuality) {
            editor.putInt(IMAGE_QUALITY, imageQuality)
            editor.commit()
        }

    /**
     * The code for the saved or defaulted language index, for example 2 gives "es".
     */
    val language: String
        get() = availableLangauges[currentLanguage]

    /**
     * Based on the system locale through baseLanguage, not on currentLanguage, so it can differ
     * from language once the user picks another language.
     */
    val languageShortCode: String
        get() = when (baseLanguage) {
            LANGUAGE_DE -> "de"
            LANGUAGE_ES -> "es"
            LANGUAGE_FR -> "fr"
            LANGUAGE_IT -> "it"
            LANGUAGE_JA -> "ja"
            LANGUAGE_NB -> "nb"
            else -> "en"
        }

    /**
     * The three timestamps default to 0 when never set. They are saved with apply, which returns
     * before the write reaches disk, unlike the commit used by most setters.
     */
    var lastCombinedRecipeRefreshTimestamp: Long
        get() = sharedPreferences.getLong("last_combined_recipe_refresh_time", 0L)
        set(timestamp) {
            editor.putLong("last_combined_recipe_refresh_time", timestamp)
            editor.apply()
        }

    var lastCombinedRefreshTimestamp: Long
        get() = sharedPreferences.getLong("last_combined_refresh_time", 0L)
        set(timestamp) {
            editor.putLong("last_combined_refresh_time", timestamp)
            editor.apply()
        }

    var lastShoppingRefreshTimestamp: Long
        get() = sharedPreferences.getLong("last_shopping_refresh_time", 0L)
        set(timestamp) {
            editor.putLong("last_shopping_refresh_time", timestamp)
            editor.apply()
        }

    /**
     * Whole values print with no decimals, for example 12.0 gives "12". Otherwise G and FLML keep
     * one decimal (12.34 gives "12.3") and OZ and FLOZ keep two. Output follows the default
     * locale's decimal mark.
     */
    fun getMeasurementString(measureType: MeasurementType, measurementValue: Double): String =
        when (measureType) {
            MeasurementType.G, MeasurementType.FLML -> {
                if (measurementValue % 1 == 0.0) {
                    String.format("%.0f", measurementValue)
                } else {
                    String.format("%.1f", measurementValue)
                }
            }

            MeasurementType.OZ -> {
                // Whether the value is whole is tested on the converted ounces, not on the input.
                val ounceValue = Keys.ounce(measurementValue)
                if (ounceValue % 1 == 0.0) {
                    String.format("%.0f", ounceValue)
                } else {
                    String.format("%.2f", ounceValue)
                }
            }

            MeasurementType.FLOZ -> {
                val flOzValue = Keys.flOz(measurementValue)
                if (flOzValue % 1 == 0.0) {
                    String.format("%.0f", flOzValue)
                } else {
                    String.format("%.2f", flOzValue)
                }
            }
        }

    /**
     * Defaults to 0.
     */
    var numberOfTimesAppIsOpened: Int
        get() = sharedPreferences.getInt(NUMBER_OF_TIMES_APP_HAS_OPENED, 0)
        set(numberOfTimesOpened) {
            editor.putInt(NUMBER_OF_TIMES_APP_HAS_OPENED, numberOfTimesOpened)
            editor.commit()
        }

    @Suppress("SameParameterValue")
    fun getNutirtionWeightDisplay(value: Double): String =
        if (instance.guideServeMeasurementUnits == GUIDE_SERVE_MEASUREMENT_UNITS_METRIC) {
            getMeasurementString(MeasurementType.G, value) + "g"
        } else {
            getMeasurementString(MeasurementType.OZ, value) + "oz"
        }

    @Suppress("SameParameterValue")
    fun getNutirtionWeightDisplayNONGrams(value: Double): String =
        if (instance.guideServeMeasurementUnits == GUIDE_SERVE_MEASUREMENT_UNITS_METRIC) {
            getMeasurementString(MeasurementType.FLML, value) + "ml"
        } else {
            getMeasurementString(MeasurementType.FLOZ, value) + "fl oz"
        }

    @Suppress("SameParameterValue")
    fun getNutritionJoulesDisplay(value: Double): String =
        if (instance.guideServeMeasurementUnits == GUIDE_SERVE_MEASUREMENT_UNITS_METRIC) {
            format(value, 0) + " kJ"
        } else {
            format((value / 4.2), 2) + " cal"
        }

    /**
     * Defaults to false.
     */
    var termsAndConditionAccepted: Boolean
        get() = sharedPreferences.getBoolean(TERMS_AND_CONDITION, false)
        set(appTutorialShown) {
            editor.putBoolean(TERMS_AND_CONDITION, appTutorialShown)
            editor.commit()
        }

    /**
     * These two flags use literal key strings rather than the companion constants, so any other
     * reader must spell them exactly.
     */
    fun hasMHQuestionareShown() = sharedPreferences.getBoolean("mhQustionareshownV2", false)

    fun hasUserChoosenLanguage() = sharedPreferences.getBoolean("hasUserChoosenLanguage", false)

    /**
     * Only "nb" is rewritten, to "no"; every other code passes through unchanged.
     */
    fun interfereBaseLanguageForURL(theLanguage: String): String =
        if (theLanguage == "nb") "no" else theLanguage

    @Suppress("unused")
    fun isCountryFilterActive(): Boolean = instance.countryActiveFilters.size != 0

    /**
     * Reads the flag stored under UPDATE_FREQUENCY, the same key setOfflineEnabled writes.
     */
    fun isOfflineModeEnabled() = sharedPreferences.getBoolean(UPDATE_FREQUENCY, false)

    /**
     * Parses the stored JSON on each call; true for any non-null map, including one where every
     * count is 0.
     */
    fun isSensitiveFilterActive() = instance.activeFilters != null

    /**
     * Each assignment goes through its setter, so all three are saved with apply.
     */
    fun resetAllBulkRefreshTimestamps() {
        lastCombinedRefreshTimestamp = 0L
        lastCombinedRecipeRefreshTimestamp = 0L
        lastShoppingRefreshTimestamp = 0L
    }

    /**
     * Writes BOOKLET_DEFAULT_FONT_SIZE (100) back to the font size key.
     */
    fun resetBookletFontSizeAndLineHeight() {
        editor.putInt(BOOKLET_CURRENT_FONT_SIZE, BOOKLET_DEFAULT_FONT_SIZE)
        editor.commit()
    }

    fun setOfflineEnabled(offlineEnabled: Boolean) {
        editor.putBoolean(UPDATE_FREQUENCY, offlineEnabled)
        editor.commit()
    }

    /**
     * The map is non-null with six entries, so afterwards isSensitiveFilterActive is true and
     * doesSensitiveFilterNeedUpgrading does not upgrade it.
     */
    fun setSensitiveFiltersToBaseValue() {
        val newFilters = HashMap<String, Int>()
        newFilters[orderedFilters[0]] = 0
        newFilters[orderedFilters[1]] = 0
        newFilters[orderedFilters[2]] = 0
        newFilters[orderedFilters[3]] = 0
        newFilters[orderedFilters[4]] = 0
        newFilters[orderedFilters[5]] = 0
        instance.activeFilters = newFilters
    }

    fun setUserChoosenLanguage(tutorialActivityShown: Boolean) {
        editor.putBoolean("hasUserChoosenLanguage", tutorialActivityShown)
        editor.commit()
    }

    fun sethasMHQuestionareShown(isShown: Boolean) {
        editor.putBoolean("mhQustionareshownV2", isShown)
        editor.commit()
    }

    /**
     * Newlines become <br /> before parsing because HTML parsing would otherwise collapse them.
     * Unescaping &amp; first means an entity written as &amp;lt; decodes fully.
     */
    fun stripHtml(value: String): String =
        Html.fromHtml(
            value
                .replace("\n", "<br />")
                .replace("&amp;", "&"),
            Html.FROM_HTML_MODE_LEGACY
        ).toString()

    /**
     * 0 becomes 1 and any other value becomes 0. Because it assigns through the setter, the
     * refresh timestamps are also zeroed.
     */
    fun toggleApiEnvironment() {
        apiEnvironment = if (apiEnvironment == 0) 1 else 0
    }

    // The older Java screens' settings

    /** The day the current 7-day challenge started, or null when none runs. */
    var challengeStartDate: Date?
        get() = sharedPreferences.getLong(CHALLENGE_START_DATE, -1L).let { if (it == -1L) null else Date(it) }
        set(date) {
            // Assigning null removes the key, so the getter's -1 default makes it read back as
            // null.
            if (date == null) editor.remove(CHALLENGE_START_DATE) else editor.putLong(CHALLENGE_START_DATE, date.time)
            editor.commit()
        }

    /** The current challenge's recipe picks: per day, per meal, the list of {id, type}. */
    fun getChallengeRecipeChoices(): HashMap<Date, HashMap<Int, ArrayList<HashMap<String, Int>>>> {
        // A missing key gives an empty map, but malformed JSON throws from readValue because
        // nothing catches it here. Example: {"12345":{"0":[{"id":7,"type":1}]}} becomes
        // Date(12345) mapped to meal 0 with that one pick.
        val jsonString = sharedPreferences.getString(CHALLENGE_SELECTED_RECIPES, null)
            ?: return HashMap()
        val stored: HashMap<Any, HashMap<String, ArrayList<HashMap<String, Int>>>> = jacksonObjectMapper().readValue(
            jsonString,
            object : com.fasterxml.jackson.core.type.TypeReference<HashMap<Any, HashMap<String, ArrayList<HashMap<String, Int>>>>>() {})
        return reinstateSerializedRecipesData(stored)
    }

    fun setChallengeSelectedRecipes(choices: HashMap<Date, HashMap<Int, ArrayList<HashMap<String, Int>>>>) {
        // JSON object keys are text, so each day is stored as its milliseconds written as text;
        // Jackson writes the Int meal keys as text too, and reinstateSerializedRecipesData turns
        // both back.
        val byMillis = HashMap<String, HashMap<Int, ArrayList<HashMap<String, Int>>>>()
        for ((day, meals) in choices) byMillis[day.time.toString()] = meals
        editor.putString(CHALLENGE_SELECTED_RECIPES, jacksonObjectMapper().writeValueAsString(byMillis))
        editor.commit()
    }

    /**
     * Both keys are removed in a single commit, so the start date and the picks disappear
     * together.
     */
    fun clearChallengeState() {
        editor.remove(CHALLENGE_START_DATE)
        editor.remove(CHALLENGE_SELECTED_RECIPES)
        editor.commit()
    }

    var countryFiltersActive: Boolean
        get() = sharedPreferences.getBoolean(GUIDE_COUNTRY_FILTERS_ACTIVE, false)
        set(active) = putFlag(GUIDE_COUNTRY_FILTERS_ACTIVE, active)

    var isDatabaseCodeUpgradeCompleted: Boolean
        get() = sharedPreferences.getBoolean(DATABASE_CODE_UPGRADE_COMPLETED, false)
        set(completed) = putFlag(DATABASE_CODE_UPGRADE_COMPLETED, completed)

    var isDatabaseUserRecipeShoppingItemsUpgraded: Boolean
        get() = sharedPreferences.getBoolean(DATABASE_USER_RECIPE_SHOPPING_ITEMS_UPGRADED, false)
        set(upgraded) = putFlag(DATABASE_USER_RECIPE_SHOPPING_ITEMS_UPGRADED, upgraded)

    var isDiaryDayFirstTimeWarningDisplayed: Boolean
        get() = sharedPreferences.getBoolean(DIARY_DAY_FIRST_TIME_WARNING_DISPLAYED, false)
        set(displayed) = putFlag(DIARY_DAY_FIRST_TIME_WARNING_DISPLAYED, displayed)

    var isSymptomJournalArchivedAlertDisplayed: Boolean
        get() = sharedPreferences.getBoolean(SYMPTOM_JOURNAL_ARCHIVED_ALERT_DISPLAYED, false)
        set(displayed) = putFlag(SYMPTOM_JOURNAL_ARCHIVED_ALERT_DISPLAYED, displayed)

    var isGuideSettingsTooltipDisplayed: Boolean
        get() = sharedPreferences.getBoolean(GUIDE_SETTINGS_TOOLTIP_DISPLAYED, false)
        set(displayed) = putFlag(GUIDE_SETTINGS_TOOLTIP_DISPLAYED, displayed)

    var isGuideSettingsTooltipDismissedAfterDisplay: Boolean
        get() = sharedPreferences.getBoolean(GUIDE_SETTINGS_TOOLTIP_DISMISSED, false)
        set(dismissed) = putFlag(GUIDE_SETTINGS_TOOLTIP_DISMISSED, dismissed)

    fun setSymptomJournalButtonTooltipDisplayed(displayed: Boolean) =
        putFlag(SYMPTOM_JOURNAL_BUTTON_TOOLTIP_DISPLAYED, displayed)

    fun setSymptomJournalButtonTooltipDismissedAfterDisplay(dismissed: Boolean) =
        putFlag(SYMPTOM_JOURNAL_BUTTON_TOOLTIP_DISMISSED, dismissed)

    fun setFilterTooltipDisplayed(displayed: Boolean) = putFlag(FILTER_TOOLTIP_DISPLAYED, displayed)

    fun setFilterTooltipDismissedAfterDisplay(dismissed: Boolean) = putFlag(FILTER_TOOLTIP_DISMISSED, dismissed)

    fun setTutorialActivityShown(shown: Boolean) = putFlag(TUTORIAL_ACTIVITY_SHOWN, shown)

    /**
     * commit writes synchronously and returns whether it succeeded; that result is not used here.
     */
    private fun putFlag(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }
}
