/*
 * Builds an HTML diary report for a date range, shows it, and lets the user print it. onCreate
 * reads the range from the intent's "bundle_data" bundle and walks it day by day, collecting six
 * kinds of diary entries. It renders each non-empty day into the day template and places all days
 * into the report template, which is loaded into the WebView. printPage hands that WebView to the
 * system print service through the context kept in attachBaseContext, and the bundle is carried
 * across recreation by onSaveInstanceState and onRestoreInstanceState.
 */
package com.renmetro.fodmap.SymptomsSection

import reports.HtmlReportable
import android.content.Context
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.os.BundleCompat
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.CustomInterface.BaseActivity
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import com.renmetro.fodmap.databinding.SymptomReportPreviewActivityBinding
import com.renmetro.fodmap.models.Symptom
import com.renmetro.fodmap.models.SymptomBowel
import com.renmetro.fodmap.models.SymptomFood
import com.renmetro.fodmap.models.SymptomNote
import com.renmetro.fodmap.models.SymptomReIntro
import com.renmetro.fodmap.models.SymptomStress
import java.util.Calendar
import java.util.Date

class SymptomReportPreviewActivity  : BaseActivity() {
    lateinit var binding: SymptomReportPreviewActivityBinding
    /**
     * Set in attachBaseContext, which runs before onCreate, so it is available whenever printPage
     * runs.
     */
    lateinit var cont: Context

    override fun attachBaseContext(newBase: Context) {
        cont = newBase
        super.attachBaseContext(newBase)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = SymptomReportPreviewActivityBinding.inflate(layoutInflater)
        this.binding = binding
        val view = binding.root
        setContentView(view)


        setSupportActionBar(binding.toolbar)

        val intent = intent.getBundleExtra("bundle_data")
        if (intent == null) {
            Toast.makeText(this, "Unable to restore activity state. Please restart.", Toast.LENGTH_LONG).show()
            finish()
            return
        }


        val startDate = BundleCompat.getSerializable(intent, "startDate", Date::class.java)
        val endDate = BundleCompat.getSerializable(intent, "endDate", Date::class.java)


        val sStartDate = Calendar.getInstance()
        sStartDate.time = startDate
        val sEndDate = Calendar.getInstance()
        sEndDate.time = endDate

        // The asset folder is named after the current language; it becomes the WebView base URL,
        // so relative links in the report resolve inside it.
        val disclaiming = "disclaimer_${AppConfig.instance.language}/"

        val reportTemplate: String = FODMAP.getContext().assets.open("diary_report.html").bufferedReader().use {
            it.readText()
        }


        val base = "file:///android_asset/$disclaiming"

        var fullContent: String = ""
        val currentDate: Calendar = Calendar.getInstance()
        // Iteration starts at startDate, including its time of day.
        currentDate.time = startDate


        // The end is inclusive: with start and end three days apart at the same time of day, four
        // days are rendered. If the start's time of day is later than the end's, the end day
        // itself is not reached.
        while (currentDate.time <= sEndDate.time) {

            val dayEntry: String = FODMAP.getContext().assets.open("day_entry.html").bufferedReader().use {
                it.readText()
            }

            val entries = mutableListOf<HtmlReportable>()
            // Each query gets the day's instant in milliseconds; the model lookups decide which
            // entries count as that day.
            val fEntries = SymptomFood.getSymptompsFoodsForDate(currentDate.timeInMillis)
            val sEntries = Symptom.getSymptomsForDate(currentDate.timeInMillis)
            val bEntries = SymptomBowel.getSymptomsBowelForDate(currentDate.timeInMillis)
            val aEntries = SymptomStress.getSymptomsStressForDate(currentDate.timeInMillis)
            val nEntries = SymptomNote.getSymptompsNotesForDate(currentDate.timeInMillis)
            val cEntries = SymptomReIntro.getSymptomReIntroForDate(currentDate.timeInMillis)

            val entriesNew = mutableListOf<HtmlReportable>()

            entriesNew.addAll(fEntries)
            entriesNew.addAll(sEntries)
            entriesNew.addAll(bEntries)
            entriesNew.addAll(aEntries)
            entriesNew.addAll(nEntries)
            entriesNew.addAll(cEntries)

            // sortedWith is stable, so entries with equal times keep the order food, symptom,
            // bowel, stress, note, re-introduction.
            entries.addAll(entriesNew.sortedWith(compareBy<HtmlReportable> { it.getEntryDateTime() }))

            var dayData: String = ""

            for (entry in entries) {
                dayData += entry.getHTMLReportRep(this)
            }

            // Days with no rendered HTML are left out of the report entirely.
            if (dayData.isNotEmpty()) {
                // Placeholders are replaced ignoring case.
                val dayWithData = dayEntry.replace("#DAY_DATA#", dayData, true)
                val dateString: String = AppConfig.instance.toDisplayDate(currentDate.time)
                fullContent += dayWithData.replace("#DATE#", dateString, true)
            }
            currentDate.add(Calendar.DAY_OF_MONTH, 1)
        }

        val reportContent = reportTemplate.replace("#REPORT_DATA#", fullContent, true)
        // Loaded as a UTF-8 HTML string with no history URL.
        binding.webView.loadDataWithBaseURL(base, reportContent, "text/html", "utf-8", null)

    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.report_preview, menu)
        return true
    }

    /**
     * Every other item is still reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_print -> {
                printPage()
                true
            }

            android.R.id.home -> {
                finish()
                true
            }
            else -> true
        }
    }

    fun printPage() {
        val printManager = cont.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // Printing uses the report already loaded in the WebView; the job name is the app name
        // followed by " Diary Report", with default print attributes.
        val printAdapter = binding.webView.createPrintDocumentAdapter("MyDocument")
        printManager.print(this@SymptomReportPreviewActivity.getString(R.string.app_name) + " Diary Report", printAdapter, PrintAttributes.Builder().build())
    }

    /**
     * Puts the saved bundle back into the intent, where onSaveInstanceState reads it on the next
     * save.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val b = savedInstanceState.getBundle("bundle_data")
        if (b != null) {
            intent.putExtra("bundle_data", b)
        }

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val b = intent.getBundleExtra("bundle_data")
        if (b != null) {
            outState.putBundle("bundle_data", b)
        }

    }

    companion object
}
