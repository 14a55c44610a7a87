/*
 * Holds one logged reintroduction-challenge entry as a Realm object and renders it as an HTML
 * report fragment. Its key and timestamp are whole epoch seconds. The date helpers convert those
 * seconds, and the day queries select entries whose seconds fall inside a given range.
 * newSymptomReIntro builds an entry and stores it in one blocking write. Rendering indexes the
 * challenge lists for challangeVersion with the stored type, food and quantity, so those values
 * must stay within the lists of that version.
 */
package com.renmetro.fodmap.models

import android.content.Context
import challenges.ChallengeFoodsProvider
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.FODMAP
import com.renmetro.fodmap.R
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import reports.HtmlReportable
import strings.StringUtils
import java.io.IOException
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Date
import kotlin.jvm.Throws

class SymptomReIntro() : Serializable, RealmObject, HtmlReportable {

    @PrimaryKey
    var pk: Long = 0

    /**
     * Used as an index both into the version's food lists and into the intro_types string array.
     */
    var challangeType: Int=0

    var foodData : Int =0
    /**
     * Index into the chosen food's serveOptions; the report shows it one-based.
     */
    var qtyData : Int=0

    var timeOfOccurance: Long = 0

    /**
     * Selects which set of challenge foods the indices refer to; newSymptomReIntro always stores
     * 1, while a bare constructor leaves 0.
     */
    var challangeVersion = 0
    init {

        // Both values are taken in seconds, so two instances built in the same second start with
        // the same pk.
        pk= System.currentTimeMillis()/1000
        timeOfOccurance = System.currentTimeMillis()/1000
    }

    @Deprecated("Use getDisplayTimeNew()")
    val displayTime: String
        get() = AppConfig.instance.getDisplayTime(getTheDate())

    fun getDisplayTimeNew(): String {
     return AppConfig.instance.getDisplayTime(getLocalDateTime().toLocalTime())
    }


    @Throws(IOException::class)
    override fun getHTMLReportRep(context: Context): String {
        // The template is read from the application's assets
        val appContext = FODMAP.applicationContext()
        val html_template =
            appContext
                .assets
                .open("reintro_entry.html")
                .bufferedReader().use { it.readText() }


        val intro_types = context.resources.getStringArray(R.array.intro_types)

        val versionFoods = ChallengeFoodsProvider.forVersion(challangeVersion)
        val challengeFoods = versionFoods[challangeType]
        // A stored index outside these lists makes the lookup fail and no HTML is produced.
        val item = challengeFoods[foodData]

        // A qtyData of 0 gives the quantity label followed by 1.
        val sqty_text = "${context.getString(R.string.quantity)} ${qtyData+1}"
        val s_item_text = ": ${item.title}"
        val additonaltext = "${item.serveOptions[qtyData].getDisplayText()}"

        val REINTRO_DATA = StringUtils.joinParts(sqty_text + s_item_text, ", ", additonaltext)

        // Passing true makes each placeholder match regardless of letter case, and every
        // occurrence is replaced.
        val html = html_template.replace("#TIME_OF_ENTRY#", getDisplayTimeNew(), true)
            .replace("#INTROTYPE#", intro_types[challangeType], true)
            .replace("#REINTRO_DATA#", REINTRO_DATA, true)
            .replace("#TITLE#", context.getString(R.string.reintro_title), true)
        return html
    }

    override val time: Long
        get() = timeOfOccurance



    fun getLocalDate(): LocalDate {
        return timeOfOccurance.toLocalDate()
    }




    fun getLocalDateTime(): LocalDateTime {
        return timeOfOccurance.toLocalDateTime()
    }


    @Deprecated("Use getLocalDateTime()")
    fun getTheDate(): Date {
        // Date expects milliseconds, so 1700000000 seconds becomes 1700000000000.
        return Date(timeOfOccurance * 1000)
    }


    @Deprecated("Use toDisplayDateNew()")
    fun toDisplayDate(): String {
        return AppConfig.instance.toDisplayDateAndTime(getTheDate());
    }

    fun toDisplayDateNew(): String {
        return AppConfig.instance.toDisplayDateAndTime(getLocalDateTime())
    }




    companion object {
        @Deprecated("Use getSymptomReIntroForDate(LocalDate)")
        fun getSymptomReIntroForDate(milliseconds: Long): List<SymptomReIntro> {
            val d = 0.001
            // The milliseconds are scaled to seconds and truncated, so 90000500 ms gives 90000.
            val startOfDay = (d * milliseconds).toLong()
            // The window is 86399 seconds after the start, inclusive. It only matches a calendar
            // day if the caller passes that day's midnight.
            val endOfDay = startOfDay + 60 * 60 * 24 - 1
            return AppConfig.instance.realm.query(SymptomReIntro::class, "timeOfOccurance >= $0 AND timeOfOccurance <= $1 ", startOfDay, endOfDay).find()
        }

        fun getSymptomReIntroForDate(date: LocalDate): List<SymptomReIntro> {
            // Both bounds are inclusive, so an entry at exactly the last second of the day is
            // returned.
            return AppConfig.instance.realm.query(SymptomReIntro::class, "timeOfOccurance >= $0 AND timeOfOccurance <= $1", date.startOfDayEpochSecond(), date.endOfDayEpochSecond()).find()

        }



        fun  newSymptomReIntro(challangeType : Int,foodData : Int,qtyData :Int,timeOfOccurance :Long): SymptomReIntro {
                lateinit var symptomData: SymptomReIntro
                symptomData = SymptomReIntro()
                symptomData.pk = (System.currentTimeMillis()/1000)
                symptomData.challangeType = challangeType
                symptomData.foodData = foodData
                symptomData.qtyData = qtyData
                symptomData.challangeVersion = 1
                symptomData.timeOfOccurance = timeOfOccurance

                // writeBlocking blocks the calling thread. A pk already in use, as by an entry
                // created earlier in the same second, moves on to the next free second.
                AppConfig.instance.realm.writeBlocking {
                    symptomData.pk = firstFreePk(SymptomReIntro::class, symptomData.pk)
                    copyToRealm(symptomData, UpdatePolicy.ALL)
                }

            // The returned object is the local instance, not the managed copy from copyToRealm,
            // but its pk is the one chosen inside the write.
            return symptomData
        }




    }
}
