package com.renmetro.fodmap.models

import android.content.Context
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import reports.HtmlReportable
import java.io.IOException
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * The class which realm stores visits to the bathroom. This stores:
 * 1) time of entry
 * 2) Bowel movement "score"
 *
 */
open class SymptomBowel : RealmObject, HtmlReportable, Serializable {


    /**
     * Primary key for symptoms, which is epoch time in s
     */
    @PrimaryKey
    var pk : Long = System.currentTimeMillis()/1000
    /**
     * Bowel movement "score"
     */
    var bowelMovement = 0

    /**
     * All times are described by seconds past epoch time
     */
    var timeOfOccurance: Long = System.currentTimeMillis()/1000

    /**
     * Return the date
     */
    val localDate : LocalDate
        get() : LocalDate = timeOfOccurance.toLocalDate()

    /**
     * Return the LocalDateTime
     */
    val localDateTime : LocalDateTime
        get() : LocalDateTime = timeOfOccurance.toLocalDateTime()

    /**
     * Time used when ordering report entries
     */
    override val time: Long get() = timeOfOccurance

    /**
     * Import the HTML for this page and return a string with it's data replaced
     */
    @Throws(IOException::class)
    override fun getHTMLReportRep(context: Context): String {
        // The template comes from the application's assets. A missing file throws IOException to
        // the caller, and use closes the reader.
        val html = FODMAP.applicationContext().assets.open("bowel_entry.html")
            .bufferedReader().use { it.readText() }
        // Get bowel data
        val bowelValues = context.resources.getStringArray(R.array.bowel_times)

        // bowelMovement must be a valid index into bowel_times, or this throws. Placeholders are
        // matched ignoring case.
        return html
            .replace("#TIME_OF_ENTRY#", displayTimeNew, true)
            .replace("#BOWEL_DATA#", bowelValues[bowelMovement] ,true)
            .replace("#TITLE#", context.getString(R.string.title_bowel), true)
    }

    /**
     * Display the time nicely
     */
    val displayTimeNew : String
        get() = AppConfig.instance.getDisplayTime(localDateTime.toLocalTime())

    /**
     * Dispay date and time
     */
    fun toDisplayDateNew() : String {
        return AppConfig.instance.toDisplayDateAndTime(localDateTime)
    }



    companion object {


        /**
         * Get all of the symptoms on the day starting at the given time in milliseconds
         */
        @Deprecated("Use getSymptomsBowelForDate(LocalDate)")
        fun getSymptomsBowelForDate(milliseconds: Long): List<SymptomBowel> {
            // The window covers 86400 seconds, with both ends included. For example, 1_000_000 ms
            // gives 1000 to 87399 seconds.
            val seconds = (milliseconds * 0.001).toLong()
            return AppConfig.instance.realm.query<SymptomBowel>("timeOfOccurance >= $0 AND timeOfOccurance <= $1 ",
                seconds, 86399 + seconds).find()
        }

        /**
         * Get all of the symptoms on a particular date
         */
        fun getSymptomsBowelForDate(date: LocalDate): List<SymptomBowel> {
            val symptomsBowel = AppConfig.instance.realm.query<SymptomBowel>("timeOfOccurance >= $0 AND timeOfOccurance <= $1",
                date.startOfDayEpochSecond(), date.endOfDayEpochSecond()).find()
            return symptomsBowel
        }


        /**
         * Return a new record based on a time and a moviment score, after saving it to the realm
         */
        fun newSymptomBowel(bowelMovement : Int = 0, timeOfOccurance : Long) : SymptomBowel {

            // Create the variable.  Creating a local variable so that we can flush out changes from a MutableRealm
            var newSymptom = SymptomBowel()

            // Set values
            newSymptom.pk = System.currentTimeMillis()/1000
            newSymptom.bowelMovement = bowelMovement
            // The caller must pass seconds past epoch, the same unit the date queries compare
            // against.
            newSymptom.timeOfOccurance = timeOfOccurance

            // Save the changes to the database
            AppConfig.instance.realm.writeBlocking {
                // The key starts at the creation time in whole seconds and moves up past any key
                // already in use, so UPDATE ALL never overwrites an earlier record.
                newSymptom.pk = firstFreePk(SymptomBowel::class, newSymptom.pk)
                copyToRealm(newSymptom, UpdatePolicy.ALL)
            }

            // This is the unmanaged local object, not the managed copy from copyToRealm, so later
            // changes to it are not saved.
            return newSymptom
        }


    }




}
