/*
 * Shows a bundled HTML page, either the disclaimer or the about page, in a WebView. onCreate reads
 * a page key from the nested "bundle_data" extra and picks the asset folder for the current
 * AppConfig language. It reads the HTML file into a string and loads it with a base URL that
 * points at that folder. The save and restore overrides keep the nested bundle on the intent when
 * the activity is recreated.
 */
package com.renmetro.fodmap.CommonInterface

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.ActivityDisclaimerBinding

class LoadLocalSingleWebFile : BaseActivity() {

    private lateinit var binding : ActivityDisclaimerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDisclaimerBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)

        val bundle = intent.getBundleExtra("bundle_data")
        if (bundle == null) {
            Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Any value other than Disclaimer_Key, including an unknown one, falls through to the
        // about page. A bundle without LocalPageKey makes this line throw.
        val pageToLoad = bundle.getString(LocalPageKey)!!

        binding.webView.settings.javaScriptEnabled = true

        val baseString : String
        val fileContentString : String

        if (pageToLoad == Disclaimer_Key)
        {
            title = getString(R.string.DisclaimerTitle)
            binding.toolbar.title = getString(R.string.DisclaimerTitle)

            val path = "disclaimer_" + AppConfig.instance.language + "/"
            val filename = path + "disclaimers.html"
            baseString =  "file:///android_asset/" + path

            // use closes the reader whether or not reading succeeds.
            fileContentString = FODMAP.component().assets.open(filename).bufferedReader().use{
                it.readText()
            }
        }
        else
        {
            title = getString(R.string.About)
            binding.toolbar.title = getString(R.string.About)

            val path = "about_" + AppConfig.instance.language + "/"
            val filename = path + "ch_12.html"
            baseString =  "file:///android_asset/" + path

            fileContentString = FODMAP.component().assets.open(filename).bufferedReader().use{
                it.readText()
            }

        }
        // The string is treated as UTF-8 HTML, and no history URL is given.
        binding.webView.loadDataWithBaseURL(baseString,
            fileContentString, "text/html", "utf-8", null)

        // The layout's action button is hidden and takes no space on this screen.
        binding.actionButton.visibility = View.GONE
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restore bundle_data from saved state
        savedInstanceState.getBundle("bundle_data")?.let {
            intent.putExtra("bundle_data", it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save bundle_data into the saved state
        intent.getBundleExtra("bundle_data")?.let {
            outState.putBundle("bundle_data", it)
        }
    }

    companion object {
        const val LocalPageKey = "webPageToLoad"
        const val Disclaimer_Key = "disclaimer"
    }

}
