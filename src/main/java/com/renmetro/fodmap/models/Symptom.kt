/*
 * Stores and reads diary symptom entries with Realm and renders each one as an HTML report
 * fragment. The newSymptom factory fills an entry, moves its key on to a free second inside a
 * blocking write, and copies it into the shared realm from AppConfig. The two getSymptomsForDate
 * overloads query that realm for entries whose occurrence time, in seconds, falls within a closed
 * day range. Each entry fills an asset HTML template with localized labels and its scores.
 */
package com.renmetro.fodmap.models

import reports.HtmlReportable
import android.content.Context
import com.renmetro.fodmap.AppComponents
import com.renmetro.fodmap.AppConfig
import com.renmetro.fodmap.R
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import kotlin.reflect.KClass

/**
 * The first key from pk on that no stored object of clazz holds. The diary's keys are creation
 * times in whole seconds, so entries made within one second would otherwise share one.
 */
internal fun <T : TypedRealmObject> MutableRealm.firstFreePk(clazz: KClass<T>, pk: Long): Long {
    var free = pk
    while (query(clazz, "pk == $0", free).first().find() != null) free++
    return free
}

class Symptom : Serializable, RealmObject,HtmlReportable  {

    // Times are stored as Unix seconds
    @PrimaryKey
    var pk: Long = System.currentTimeMillis() / 1000
    /**
     * Read by the report as 0 for no, 1 for yes, and any other value as not applicable.
     */
    var isAdequateControl: Int = 0
    var abdominalSymptomOverall: Int = 0
    var abdominalPain: Int = 0
    var abdominalBloating: Int = 0
    var wind: Int = 0
    /**
     * Kept in seconds like pk, so day ranges and local date conversions are all in seconds.
     */
    var timeOfOccurance: Long =  System.currentTimeMillis() / 1000

    companion object {
        fun newSymptom(
            isAdequateControl: Int,
            abdominalSymptomOverall: Int,
            abdominalPain: Int,
            abdominalBloating: Int,
            wind: Int,
            timeOfOccurance: Long
        ): Symptom {
            val symptom = Symptom().apply {
                // Keys are whole seconds, so a key already in use is moved on to the next free
                // second before the write.
                this.pk = System.currentTimeMillis() / 1000
                this.isAdequateControl = isAdequateControl
                this.abdominalSymptomOverall = abdominalSymptomOverall
                this.abdominalPain = abdominalPain
                this.abdominalBloating = abdominalBloating
                this.wind = wind
                this.timeOfOccurance = timeOfOccurance
            }
            val appConfig = AppConfig.instance
            // The key check and the copy happen in one write transaction, so the free key found is
            // the one written.
            appConfig.realm.writeBlocking{
                symptom.pk = firstFreePk(Symptom::class, symptom.pk)
                // The key is already free, so UpdatePolicy.ALL does not overwrite an existing
                // entry here.
                copyToRealm(symptom,UpdatePolicy.ALL)
            }
            // This is the instance built above, not the managed copy that copyToRealm returns, so
            // later changes to it are not written to the realm.
            return symptom
        }

        fun getSymptomsForDate(milliseconds:Long ): List<Symptom> {

            // Query window spans one day in seconds, starting at the given instant
            val startOfDaySeconds = (milliseconds*0.001).toLong()
            // Both bounds are inclusive: a start of 1000 gives an end of 87399, exactly 86400
            // seconds.
            val endOfDaySeconds = startOfDaySeconds + 86400 - 1
            val appConfig = AppConfig.instance
            val realm = appConfig.realm
            val symptoms = realm.query(Symptom::class,"timeOfOccurance >= $0 AND timeOfOccurance <= $1 ",startOfDaySeconds,endOfDaySeconds)
                .find()

            // The query results are returned through a cast to List rather than copied into a new
            // list.
            return symptoms as List<Symptom>

        }

        fun getSymptomsForDate(date: LocalDate): List<Symptom> {

            val startOfDayMillis = date.startOfDayEpochSecond()
            val endOfDayMillis = date.endOfDayEpochSecond()


            val appConfig = AppConfig.instance
            val realm = appConfig.realm
            val symptoms = realm.query(Symptom::class, "timeOfOccurance >= $0 AND timeOfOccurance <= $1", startOfDayMillis, endOfDayMillis).find()

            return symptoms as List<Symptom>
        }
    }

    override val time: Long
        get() = timeOfOccurance

    val localDate: LocalDate
        get() = timeOfOccurance.toLocalDate()

    val localDateTime: LocalDateTime
        get() = timeOfOccurance.toLocalDateTime()

    override fun getHTMLReportRep(context: Context): String {
        // The template comes from the application's assets, not from the given context, and the
        // whole file is read on every call.
        val source = AppComponents.appContext().assets.open("feeling_entry.html")
        var temp = source.bufferedReader().use { it.readText() }

        // Uses the same mapping as isAdequateControl: 0 means no, 1 means yes, and anything else
        // means not applicable.
        val FeelingOverall = when (isAdequateControl) {
            0 -> context.getString(R.string.symptoms_overall_no)
            1 -> context.getString(R.string.symptoms_overall_yes)
            else -> context.getString(R.string.symptoms_overall_na)
        }

        val title = context.getString(R.string.label_symptoms_title)
        val overallSymptom = context.getString(R.string.symptoms_overall_label)
        val abdominalPain = context.getString(R.string.abdominal_pain)
        val abdominalBloating = context.getString(R.string.bloating)
        val wind = context.getString(R.string.wind)
        val annotate1 = context.getString(R.string.annotation_0)
        val annotate2 = context.getString(R.string.annotation_10)

        // Every replace ignores case. No placeholder occurs inside another one, so the order of
        // these calls does not change the result.
        temp = temp.replace("#TIME_OF_ENTRY#", displayTimeNew, true)
        temp = temp.replace("#TITLE#", title, true)
        // The two annotations label the ends of the 0 to 10 score scale.
        temp = temp.replace("#ANOTATE_1#", "0 : $annotate1", true)
        temp = temp.replace("#ANOTATE_2#", "10 : $annotate2", true)
        temp = temp.replace("#FEELING_OVERALL#", FeelingOverall, true)
        temp = temp.replace("#OVERALL#", abdominalSymptomOverall.toString(), true)
        temp = temp.replace("#PAIN#", this.abdominalPain.toString(), true)
        temp = temp.replace("#BLOATING#",this.abdominalBloating.toString() , true)
        temp = temp.replace("#WIND#", this.wind.toString(), true)
        temp = temp.replace("#OVERALL_TXT#", overallSymptom, true)
        temp = temp.replace("#PAIN_TXT#", abdominalPain, true)
        temp = temp.replace("#BLOATING_TXT#", abdominalBloating, true)
        temp = temp.replace("#WIND_TXT#", wind, true)

        return temp
    }

    fun toDisplayDateNew(): String {
        val appConfig = AppConfig.instance
        return appConfig.toDisplayDateAndTime(localDateTime)
    }

    /**
     * Only the time of day is formatted here, and the date is dropped. toDisplayDateNew gives the
     * date and time.
     */
    val displayTimeNew: String
        get() {
            val appConfig = AppConfig.instance
            val loggedLDT = localDateTime
            val time = loggedLDT.toLocalTime()
            return appConfig.getDisplayTime(time)
        }

}
