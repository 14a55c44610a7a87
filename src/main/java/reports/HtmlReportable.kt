package reports

import android.content.Context
import java.time.Instant
import java.time.LocalDateTime
import com.renmetro.fodmap.AppConfig

/**
 * A diary entry that the symptom report shows: its time in epoch seconds and its HTML part.
 */
interface HtmlReportable {
    val time: Long

    fun getHTMLReportRep(context: Context): String

    fun getEntryDateTime(): LocalDateTime =
        Instant.ofEpochSecond(time).atZone(AppConfig.instance.appZoneId).toLocalDateTime()
}
