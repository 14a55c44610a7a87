/*
 * Starts each shared screen or fragment under Robolectric with the extras or factory its callers
 * use, then checks what it shows. The checks cover nutrient texts per unit system, a downloaded
 * image, local HTML pages, a hosted web fragment with its buttons, empty-selection prompts, filter
 * icons and a note view. Some tests set AppConfig.instance before launching a screen, so each
 * launch reads the units or filters set just before it.
 */
package com.renmetro.fodmap

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.android.volley.toolbox.NetworkImageView
import com.renmetro.fodmap.CommonInterface.CommonWebInterfaceFragment
import com.renmetro.fodmap.CommonInterface.EmptySelectionFragment
import com.renmetro.fodmap.CommonInterface.EnergyViewActivity
import com.renmetro.fodmap.CommonInterface.LargeImageDisplayActivity
import com.renmetro.fodmap.CommonInterface.LoadLocalSingleWebFile
import com.renmetro.fodmap.CommonInterface.PersonalNoteView
import com.renmetro.fodmap.CommonInterface.UpgradeFilterActivity
import com.renmetro.fodmap.CommonInterface.WebViewActivity
import com.renmetro.fodmap.models.EnergyData
import com.renmetro.fodmap.models.Recipe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The common screens (CommonInterface), each started from the intent its callers build. */
@RunWith(RealmRobolectricTestRunner::class)
class CommonScreensTest {
    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theEnergyPanelShowsTheNutrientsInTheChosenUnitsAndItsButtonClosesIt() {
        // Values chosen to show the formatting: whole numbers lose their decimals (3.0 gives 3g)
        // and the others keep theirs (20.5g).
        val data = EnergyData().apply {
            energy = 1000.0; carbohydrate = 20.5; protein = 3.0; sugar = 1.2
            total_fat = 10.0; saturated_fat = 2.5; fibre = 4.0
        }
        // A fresh activity is opened after each unit change, so every check sees texts built under
        // the units then set.
        fun open() = Robolectric.buildActivity(
            EnergyViewActivity::class.java,
            Intent(app, EnergyViewActivity::class.java).putExtra("ENERGY_DATA", data)
        ).setup().get()
        fun EnergyViewActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

        AppConfig.instance.guideServeMeasurementUnits = AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_METRIC
        val metric = open()
        // The ids pair with energy, carbohydrate, protein, sugar, total fat, saturated fat and
        // fibre, in that order, matching the fields set above.
        assertEquals(
            listOf("1000 kJ", "20.5g", "3g", "1.2g", "10g", "2.5g", "4g"),
            listOf(R.id.second_text_2, R.id.first_text, R.id.fourth_text_2, R.id.sixth_text_2,
                R.id.seventh_text_2, R.id.fifth_text_2, R.id.third_text_2).map { metric.text(it) }
        )
        assertTrue(Screens.viewTexts(metric.window.decorView).containsAll(listOf("Energy", "Carbohydrate", "Close")))

        AppConfig.instance.guideServeMeasurementUnits = AppConfig.GUIDE_SERVE_MEASUREMENT_UNITS_IMPERIAL
        val imperial = open()
        // 1000 ÷ 4.2 ≈ 238.095, which appears to two decimals as 238.10.
        assertEquals("238.10 cal", imperial.text(R.id.second_text_2))
        assertTrue(imperial.text(R.id.first_text).endsWith("oz"))

        // Tapping text_view_3 must leave the screen finishing.
        imperial.findViewById<TextView>(R.id.text_view_3).performClick()
        assertTrue(imperial.isFinishing)
    }

    @Test
    fun newIntentOpensTheFullSizeImageOfTheUrl() {
        // The URL comes from a Recipe's largeImageURL for a given uuid, the way a caller would
        // build it.
        val url = Recipe().apply { uuid = "c77be6a9-0aa2-5766-bf04-1e097613d3f8" }.largeImageURL
        val screen = Robolectric.buildActivity(
            LargeImageDisplayActivity::class.java, LargeImageDisplayActivity.newIntent(app, url)
        ).setup().get()
        val image = screen.findViewById<NetworkImageView>(R.id.image_view_3)

        // The placeholder (48 px) shows until the stand-in's picture (4:3, wider) arrives through mImageLoader
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, running the main looper for 50 ms on each pass, until the
        // drawable is wider than the 48 px placeholder; check fails the test on timeout.
        while (((image.drawable as? BitmapDrawable)?.bitmap?.width ?: 0) <= 48) {
            check(System.currentTimeMillis() < end) { "the image did not arrive" }
            Screens.idle(50)
            Thread.sleep(10)
        }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Integer check of the 4:3 shape: a width of 400 needs a height of 300.
        assertEquals(bitmap.width * 3 / 4, bitmap.height)
    }

    @Test
    fun theLocalPageScreenShowsTheDisclaimerOrElseTheAboutPage() {
        // The page key travels in a Bundle under "bundle_data", as callers pass it.
        fun open(page: String): LoadLocalSingleWebFile {
            val bundle = Bundle().apply { putString(LoadLocalSingleWebFile.LocalPageKey, page) }
            return Robolectric.buildActivity(
                LoadLocalSingleWebFile::class.java,
                Intent(app, LoadLocalSingleWebFile::class.java).putExtra("bundle_data", bundle)
            ).setup().get()
        }
        fun asset(name: String) = app.assets.open(name).bufferedReader().use { it.readText() }

        // Each entry destructures a four-string list into the key, the expected toolbar title, the
        // asset folder and the file; the second entry uses a key other than Disclaimer_Key.
        for ((page, title, folder, file) in listOf(
            listOf(LoadLocalSingleWebFile.Disclaimer_Key, "Disclaimer", "disclaimer_en/", "disclaimers.html"),
            listOf("about", "About", "about_en/", "ch_12.html"),
        )) {
            val screen = open(page)
            assertEquals(title, screen.findViewById<Toolbar>(R.id.toolbar).title)
            // The page is loaded as data with its asset folder as base URL, so relative references
            // resolve inside that folder.
            val loaded = shadowOf(screen.findViewById<WebView>(R.id.web_view)).lastLoadDataWithBaseURL
            assertEquals("file:///android_asset/$folder", loaded.baseUrl)
            // The web view must receive the asset's text unchanged.
            assertEquals(asset(folder + file), loaded.data)
            // The action button is hidden for both pages.
            assertEquals(View.GONE, screen.findViewById<View>(R.id.action_button).visibility)
        }
        // Checks the content of the disclaimer asset itself, so the test is not passing on some
        // other page.
        assertTrue(asset("disclaimer_en/disclaimers.html").contains("not medical advice"))
    }

    @Test
    fun theWebPageScreenHostsTheWebFragmentOnThePageWithItsButtons() {
        val page = "https://www.example.com/stockists"
        // The URL goes into the bundle under WebViewActivity's simple class name.
        val bundle = Bundle().apply { putString(WebViewActivity::class.simpleName, page) }
        val screen = Robolectric.buildActivity(
            WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("bundle_data", bundle)
        ).setup().get()
        Screens.idle()

        // The activity must add the fragment under this tag.
        val fragment = screen.supportFragmentManager.findFragmentByTag("CommonWebInterfaceFragment")
        assertTrue(fragment is CommonWebInterfaceFragment)
        val web = shadowOf(fragment!!.requireView().findViewById<WebView>(R.id.web_view))
        assertEquals(page, web.lastLoadedUrl)

        // The shadow now reports history to go back to, as after visiting a second page.
        web.setCanGoBack(true)
        fragment.requireView().findViewById<View>(R.id.first_button_2).performClick()
        fragment.requireView().findViewById<View>(R.id.third_button_2).performClick()
        // One goBack from first_button_2 and one reload from third_button_2.
        assertEquals(1, web.goBackInvocations)
        assertEquals(1, web.reloadInvocations)
    }

    @Test
    fun theEmptyDetailPaneShowsThePromptOfItsMode() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Both factory names, instance and newInstance, are exercised; guide mode prompts for a
        // food and recipe mode for a recipe.
        for ((fragment, title) in listOf(
            EmptySelectionFragment.instance(EmptySelectionFragment.Companion.Mode.guide) to "No food selected",
            EmptySelectionFragment.newInstance(EmptySelectionFragment.Companion.Mode.recipe) to "No recipe selected",
        )) {
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            assertEquals(title, fragment.requireView().findViewById<TextView>(R.id.title_text).text.toString())
        }
    }

    @Test
    fun theFilterUpgradeScreenShowsTheIconOfEachStoredLevel() {
        // Each level from 0 to 2 appears on two filters, so every icon is checked twice.
        AppConfig.instance.activeFilters = hashMapOf(
            "Fructose" to 0, "GOS" to 1, "Fructan" to 2, "Lactose" to 0, "Mannitol" to 1, "Sorbitol" to 2
        )
        val screen = Robolectric.buildActivity(UpgradeFilterActivity::class.java).setup().get()

        // A filter that is off (0) shows the low-FODMAP icon, 1 the amber one, the most sensitive (2) the red one
        val expected = mapOf(
            R.id.fructoseImage to R.drawable.ic_low_fodmap_active,
            R.id.gosImage to R.drawable.ic_sensitive_to_amount_active,
            R.id.fructanImage to R.drawable.ic_makes_you_sick_active,
            R.id.lactoseImage to R.drawable.ic_low_fodmap_active,
            R.id.mannitolImage to R.drawable.ic_sensitive_to_amount_active,
            R.id.sorbitolImage to R.drawable.ic_makes_you_sick_active,
        )
        // createdFromResId gives the drawable resource each ImageView was set from, so the map
        // compares resource ids, not bitmaps.
        assertEquals(expected, expected.mapValues { (id, _) ->
            shadowOf(screen.findViewById<ImageView>(id).drawable).createdFromResId
        })
        assertTrue(Screens.viewTexts(screen.window.decorView).containsAll(listOf("Fructose", "Sorbitol")))
    }

    @Test
    fun aPersonalNoteViewShowsItsNote() {
        // The note is passed to the constructor and must already be shown, with no bind call.
        val view = PersonalNoteView(app, "Less garlic next time")
        assertEquals("Less garlic next time", view.findViewById<TextView>(R.id.note_text).text.toString())
    }
}
