/*
 * Stores free-text symptom notes in Realm, each with an epoch-second primary key and an
 * epoch-second occurrence time. The companion factories build a note, then settle its key and
 * insert it inside one blocking write. The day queries find notes by comparing timeOfOccurance
 * against bounds given in seconds. Report rendering fills an HTML asset template from the note,
 * and the top-level extensions convert between epoch seconds and java.time values in the device's
 * default zone.
 */
package com.renmetro.fodmap.models

import android.content.Context
import android.text.TextUtils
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
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

open class SymptomNote : Serializable, RealmObject, HtmlReportable {
    companion object {
        fun newSymptomNote(note: String, timeOfOccurance: Long) : SymptomNote {
            var sNote = SymptomNote()
            // The key is in epoch seconds; a key already in use moves on to the next free second.
            sNote.pk = System.currentTimeMillis() / 1000
            sNote.note = note
            sNote.timeOfOccurance = timeOfOccurance

            // The key is chosen inside the write, so the check and the insert run in one
            // transaction. UpdatePolicy.ALL would overwrite a stored note whose key matched. The
            // returned object is the unmanaged instance and carries the key picked here.
            AppConfig.instance.realm.writeBlocking {
                sNote.pk = firstFreePk(SymptomNote::class, sNote.pk)
                this.copyToRealm(sNote, UpdatePolicy.ALL)
            }

            return sNote
        }

        /**
         * Same flow as the other factory, but note keeps its empty-string default.
         */
        fun newSymptomNote(timeOfOccurance: Long) : SymptomNote {
            var sNote = SymptomNote()
            sNote.pk = System.currentTimeMillis() / 1000
            sNote.timeOfOccurance = timeOfOccurance

            AppConfig.instance.realm.writeBlocking {
                sNote.pk = firstFreePk(SymptomNote::class, sNote.pk)
                this.copyToRealm(sNote, UpdatePolicy.ALL)
            }
            return sNote
        }

        fun getSymptomNotesForDate(date: LocalDate): List<SymptomNote> {
            val startOfDay = date.startOfDayEpochSecond()
            val endOfDay = date.endOfDayEpochSecond()
            val realm = AppConfig.instance.realm

            // Both bounds are inclusive and follow the system zone, so a day with a
            // daylight-saving change spans 23 or 25 hours. LocalTime.MAX truncates to 23:59:59 in
            // seconds, so the next day's midnight is excluded.
            return realm
                .query<SymptomNote>(
                    "timeOfOccurance >= $0 AND timeOfOccurance <= $1",
                    startOfDay,
                    endOfDay
                ).find()
        }

        //TODO IS THIS NEEDED?
        fun getSymptompsNotesForDate(milliseconds : Long): List<SymptomNote> {
            // timeOfOccurance is stored in seconds; the query covers one day from the given instant
            var timeMilliseconds = (milliseconds *  0.001).toLong()

            var realm = AppConfig.instance.realm
            // Example: 90,500 ms becomes 90 s because the fraction is dropped, and the range runs
            // from 90 to 86,489, an inclusive 86,400 seconds whatever the zone's daylight-saving
            // shifts.
            var result = realm.query<SymptomNote>("timeOfOccurance >= $0 AND timeOfOccurance <= $1 ", timeMilliseconds, timeMilliseconds  + 86399).find()

            return result
        }
    }

    /**
     * Gives the HtmlReportable contract the occurrence time in epoch seconds.
     */
    override val time: Long
        get() {
            return timeOfOccurance
        }



    fun getDisplayTimeNew() : String {
        return AppConfig.instance.getDisplayTime(this.localDateTime.toLocalTime())
    }

    @Throws(IOException::class)
    override fun getHTMLReportRep(context: Context): String {
        // Placeholders are matched case-insensitively. Only the note text is HTML-escaped, so a
        // "<" typed in a note shows as text. An IOException from opening the asset reaches the
        // caller.
        val inputStream = FODMAP.getInstance().assets.open("note_entry.html")
        var htmlString = inputStream.bufferedReader().use { it.readText() }
        htmlString = htmlString.replace("#TIME_OF_ENTRY#", getDisplayTimeNew(), true)
        htmlString = htmlString.replace("#NOTE_DATA#", TextUtils.htmlEncode(note), true)
        htmlString = htmlString.replace("#TITLE#",context.getString(R.string.home_screen_add_notes), true)
        return htmlString;
    }

    @PrimaryKey
    var pk : Long = System.currentTimeMillis() / 1000
    var note : String = ""

    fun toDisplayDateNew() : String {
        return AppConfig.instance.toDisplayDateAndTime(this.localDateTime)
    }

    val localDate: LocalDate
        get() = timeOfOccurance.toLocalDate()

    val localDateTime: LocalDateTime
        get() = timeOfOccurance.toLocalDateTime()

    /**
     * Holds epoch seconds, not milliseconds; the queries and the localDate and localDateTime
     * getters all read it as seconds.
     */
    var timeOfOccurance : Long = System.currentTimeMillis() / 1000

}

/**
 * Start of the date in the system zone, normally midnight.
 */
fun LocalDate.startOfDayEpochSecond(): Long =
    this.atStartOfDay(ZoneId.systemDefault())
        .toEpochSecond()

fun LocalDate.endOfDayEpochSecond(): Long =
    this.atTime(LocalTime.MAX)
        .atZone(ZoneId.systemDefault())
        .toEpochSecond()

fun Long.toLocalDate(): LocalDate =
    Instant.ofEpochSecond(this)
        .atZone(ZoneId.systemDefault())
        .toLocalDate()

fun Long.toLocalDateTime(): LocalDateTime =
    Instant.ofEpochSecond(this)
        .atZone(ZoneId.systemDefault())
        .toLocalDateTime()

/**
 * The epoch seconds that the diary stores for this date-time.
 */
fun LocalDateTime.epochSecond(): Long =
    this.atZone(ZoneId.systemDefault())
        .toEpochSecond()

fun LocalDateTime.toDate(): Date =
    Date.from(this.atZone(ZoneId.systemDefault()).toInstant())
