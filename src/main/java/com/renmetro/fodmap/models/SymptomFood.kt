/*
 * Stores a food entry with an epoch-second timestamp in Realm, renders it into an HTML report
 * fragment, and finds entries by day. The factory that takes a title picks a primary key and
 * writes a copy to Realm inside one write transaction. The factory that takes only a time builds
 * an instance that is not saved. The day queries compare timeOfOccurance, in seconds, against
 * inclusive bounds.
 */
package com.renmetro.fodmap.models

import android.content.Context
import reports.HtmlReportable
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.IOException
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime

class SymptomFood : RealmObject, Serializable,
    HtmlReportable {

    /**
     * Defaults to the current epoch second, so objects made in the same second start with equal
     * keys until the factory calls firstFreePk.
     */
    @PrimaryKey var pk: Long =
        System.currentTimeMillis() / 1000

    var foodTitle: String = ""
    /**
     * Holds seconds, not milliseconds: the date conversions and the queries all treat it as
     * seconds.
     */
    var timeOfOccurance: Long = System.currentTimeMillis() / 1000

    fun getDisplayTimeNew(): String {
        return AppConfig.instance.getDisplayTime(getLocalDateTime().toLocalTime())
    }

    fun getLocalDate(): LocalDate {
        return timeOfOccurance.toLocalDate()
    }

    fun getLocalDateTime(): LocalDateTime {
        return timeOfOccurance.toLocalDateTime()
    }

    override val time: Long get() {
        return timeOfOccurance
    }

    fun toDisplayDateNew(): String {
        return AppConfig.instance.toDisplayDateAndTime(getLocalDateTime())
    }

    @Throws(IOException::class)
    override fun getHTMLReportRep(context: Context): String {
        // Reads the template through FODMAP.appContext, not the passed context, and replaces each
        // placeholder ignoring case.
        val baseEntry = FODMAP.appContext.assets.open("meal_entry.html").bufferedReader().use { it.readText() }
        return baseEntry
            .replace("#TIME_OF_ENTRY#", getDisplayTimeNew(), true)
            .replace("#MEAL_DATA#", foodTitle, true)
            .replace("#TITLE#", context.getString(R.string.meal_report_title), true)
    }

    companion object {
        fun newSymptomFood(foodTitle: String, timeOfOccurance: Long): SymptomFood {
            var symptomFood = SymptomFood().apply {
                this.pk =
                    System.currentTimeMillis() / 1000 // Give SymptomFood a timestamp based id
                this.foodTitle = foodTitle
                this.timeOfOccurance = timeOfOccurance
            }

            val realm: Realm = AppConfig.instance.realm
            realm.writeBlocking {
                // Picking the key inside the same write block as the insert ties the check and the
                // copy to one transaction; with UpdatePolicy.ALL, an existing row with the
                // returned key would be overwritten.
                symptomFood.pk = firstFreePk(SymptomFood::class, symptomFood.pk)
                copyToRealm(symptomFood, UpdatePolicy.ALL)
            }

            // The unmanaged instance is returned, not the managed copy
            return symptomFood
        }

        /**
         * Nothing is written to Realm here, so the caller must save the instance.
         */
        fun newSymptomFood(timeOfOccurance: Long): SymptomFood {
            val symptomFood = SymptomFood().apply {
                this.pk =
                    System.currentTimeMillis() / 1000 // Give SymptomFood a timestamp based id
                this.timeOfOccurance = timeOfOccurance
            }

            return symptomFood
        }

        fun getSymptomFoodsForDate(date: LocalDate): List<SymptomFood> {
            val from = date.startOfDayEpochSecond()
            val upto = date.endOfDayEpochSecond()

            val realm = AppConfig.instance.realm
            // Both bounds are inclusive, so an entry at either day boundary second matches.
            return realm.query<SymptomFood>(SymptomFood::class, "timeOfOccurance >= $0 AND timeOfOccurance <= $1", from, upto).find()
        }

        @Deprecated("Use getSymptomFoodsForDate(date)")
        fun getSymptompsFoodsForDate(milliseconds: Long): List<SymptomFood> {
            // Milliseconds to seconds; the range covers one day
            val from = (milliseconds * .001).toLong()
            // For example, 1,700,000,000,123 ms becomes 1,700,000,000 s, and the window ends
            // 86,399 s later, which is midnight-aligned only if the input is.
            val upto = from + 86399

            return AppConfig.instance.realm.query<SymptomFood>(SymptomFood::class, "timeOfOccurance >= $0 AND timeOfOccurance <= $1 ", from, upto).find()
        }
    }
}
