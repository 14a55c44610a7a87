/*
 * Stores a single stress rating with its time as a Realm object and renders it into an HTML report
 * entry. Times are kept as epoch seconds and converted to dates in the app's configured zone for
 * display. The companion object creates and saves entries inside a blocking write, and it fetches
 * all entries that fall within one day, either from a millisecond timestamp or from a calendar
 * date.
 */
package com.renmetro.fodmap.models

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import reports.HtmlReportable
import java.io.BufferedReader
import java.io.IOException
import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

open class SymptomStress : Serializable, RealmObject, HtmlReportable {
    @PrimaryKey
    var pk: Long = System.currentTimeMillis() / 1000
    /**
     * The report labels 0 as low and 10 as high, but nothing here enforces that range.
     */
    var stress: Int = 0
    /**
     * Held in epoch seconds, not milliseconds; every conversion and query below reads it as
     * seconds.
     */
    var timeOfOccurance: Long = System.currentTimeMillis() / 1000

    val displayTimeNew: String
        @RequiresApi(Build.VERSION_CODES.O)
        get() = AppConfig.instance.getDisplayTime(this.localDateTime.toLocalTime())

    // Fills the stress entry HTML template with this entry's values.
    @Throws(IOException::class)
    override fun getHTMLReportRep(context: Context): String {
        // The template is read from the app-wide assets rather than from the passed context, and
        // use() closes the stream after readText.
        val `is` = FODMAP.getInstance().assets.open("stress_entry.html")
        var html = `is`.bufferedReader().use(BufferedReader::readText)

        // Placeholders match case-insensitively, and one that is absent from the template leaves
        // the HTML unchanged.
        html = html.replace("#TIME_OF_ENTRY#", this.displayTimeNew, ignoreCase = true)
        html = html.replace("#STRESS_DATA#", this.stress.toString(), ignoreCase = true)
        html = html.replace("#TITLE#", context.getString(R.string.stress_entry), ignoreCase = true)
        html = html.replace("#STRESS_ANOTATE#", context.getString(R.string.low)+" : 0 , " +
                context.getString(R.string.high)+" : 10", ignoreCase = true)
        return html
    }

    /**
     * Converts to the app's configured zone, so the resulting date can differ from the device's
     * own zone.
     */
    @get:RequiresApi(api = Build.VERSION_CODES.O)
    val localDate: LocalDate
        get() = Instant.ofEpochSecond(timeOfOccurance).atZone(AppConfig.instance.appZoneId).toLocalDate()

    @get:RequiresApi(api = Build.VERSION_CODES.O)
    val localDateTime: LocalDateTime
        get() = Instant.ofEpochSecond(timeOfOccurance).atZone(AppConfig.instance.appZoneId).toLocalDateTime()

    @RequiresApi(Build.VERSION_CODES.O)
    fun toDisplayDateNew(): String = AppConfig.instance.toDisplayDateAndTime(this.localDateTime)

    override val time: Long get() = this.timeOfOccurance


    companion object {
        @RequiresApi(api = Build.VERSION_CODES.O)
        fun newSymptomStress(stress : Int = 0, timeOfOccurance : Long ): SymptomStress {
            val symptomStress = SymptomStress()
            // The key has one-second resolution; if that key is already stored, the write below
            // moves it to the next free value.
            symptomStress.pk = System.currentTimeMillis() / 1000

            symptomStress.stress = stress
            symptomStress.timeOfOccurance = timeOfOccurance
            // The key is settled inside the same transaction as the insert, and UpdatePolicy.ALL
            // overwrites any stored row that has an equal key.
            val realm: Realm = AppConfig.instance.realm
            realm.writeBlocking {
                symptomStress.pk = firstFreePk(SymptomStress::class, symptomStress.pk)
                this.copyToRealm(symptomStress, UpdatePolicy.ALL)
            }

            return symptomStress
        }

        // Entries from the given epoch milliseconds up to the last second of that day span.
        fun getSymptomsStressForDate(milliseconds : Long) : List<SymptomStress>{
            // For example, 1,700,000,000,500 ms truncates to 1,700,000,000 s and arg1 becomes
            // 1,700,086,399; the window starts at the given instant and is not aligned to
            // midnight.
            val arg0 = (milliseconds * 0.001).toLong()
            val arg1 = arg0 + (60 * 60 * 24) - 1
            val realm: Realm = AppConfig.instance.realm
            return realm.query<SymptomStress>(
                "timeOfOccurance >= $0 AND timeOfOccurance <= $1 ",
                arg0, arg1
            ).find()
    }

        @RequiresApi(Build.VERSION_CODES.O)
        fun getSymptomsStressForDate(date : LocalDate) : List<SymptomStress>{
            val zone = AppConfig.instance.appZoneId
            // LocalTime.MAX gives the day's last second once truncated; on daylight-saving days
            // the span covers 23 or 25 hours, and both bounds are inclusive.
            val startTS = date.atStartOfDay(zone).toEpochSecond()
            val endTS = date.atTime(LocalTime.MAX).atZone(zone).toEpochSecond()
            val realm: Realm = AppConfig.instance.realm
            return realm.query<SymptomStress>(
                "timeOfOccurance >= $0 AND timeOfOccurance <= $1",
                startTS,
                endTS
            ).find()
        }
    }

}
