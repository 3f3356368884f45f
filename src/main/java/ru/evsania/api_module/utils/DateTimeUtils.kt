/*
 * Converts between epoch milliseconds, ISO-style date-time strings and pattern-based display text.
 * The string helpers catch exceptions, log them to ErrorLogger, and return an empty string or 0
 * instead of throwing. The @JvmStatic wrappers at the end expose each extension as a plain
 * two-argument call.
 */
package ru.evsania.api_module.utils

import androidx.appcompat.widget.o_2
import app.vpn.TimeInfo
import app.logging.ErrorLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtils {

    @JvmStatic
    fun toTimeParts(timeInMillis: Long): TimeInfo {
        val seconds = timeInMillis / 1000

        if (seconds < 60) {
            val ss = o_2.I(seconds)
            return TimeInfo("00","00", ss)
        }

        val minutes = seconds / 60
        val secondsRest = seconds - minutes * 60
        if (minutes < 60) return TimeInfo("00", o_2.I(minutes), o_2.I(secondsRest))

        val hours = minutes / 60
        return TimeInfo(o_2.I(hours), o_2.I(minutes - 60 * hours), o_2.I(secondsRest))
    }

    /**
     * The receiver is the SimpleDateFormat pattern. Null or values below 1 give an empty string. A
     * value of exactly 10 digits is taken as seconds and multiplied by 1000, while longer values
     * count as milliseconds.
     */
    fun String.formatTimestamp(timestamp: Long?): String {
        if (timestamp == null || timestamp < 1) return ""
        try {
            val newTimestamp =
                if (timestamp.toString().length == 10) timestamp * 1000 else timestamp
            val sdf = SimpleDateFormat(this, Locale.getDefault())
            return sdf.format(newTimestamp) ?: ""
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
        return ""
    }

    /**
     * The receiver is a template whose dd, MM, yyyy, HH, mm and ss tokens are replaced with pieces
     * of time split on T, - and :. Any fraction after a dot is dropped from the seconds, and
     * missing pieces become empty text, so input A-B-CTh:m:s.f turns dd.MM.yyyy HH:mm into C.B.A
     * h:m.
     */
    fun String.reformatIsoDateTime(time: String): String {
        if (time.isBlank() || isBlank()) return ""

        try {
            val regex = "-"
            val regexTime = ":"

            val dateAndTime = time.split("T")
            val date = (dateAndTime.getOrNull(0) ?: "").split(regex)
            val timeParts = (dateAndTime.getOrNull(1) ?: "").split(regexTime)
            val day = date.getOrNull(2) ?: ""
            val month = date.getOrNull(1) ?: ""
            val year = date.getOrNull(0) ?: ""

            val formatDate = this.replace("dd", day)
                .let { it.replace("MM", month) }
                .let { it.replace("yyyy", year) }

            val hours = timeParts.getOrNull(0) ?: ""
            val minutes = timeParts.getOrNull(1) ?: ""
            val seconds = timeParts.getOrNull(2)?.let { it.split(".").firstOrNull() } ?: ""

            return formatDate.replace("HH", hours)
                .let { it.replace("mm", minutes) }
                .let { it.replace("ss", seconds) }
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }

        return ""
    }

    /**
     * Gives 0 unless the text splits on T into exactly two parts; those are rejoined with a space
     * and parsed as yyyy-MM-dd HH:mm:ss in the default locale and time zone.
     */
    fun String?.parseIsoDate(): Long {
        if (this != null && (!this.isBlank()) && this.contains(
            "T",
            false
        )
        ) {
            try {
                val metadata = this.split("T")

                if (metadata.size == 2) {
                    val day = metadata.getOrNull(0)
                    val time = metadata.getOrNull(1) ?: return 0

                    day?.let {
                        val dateTimeString = String.format("%s %s", it, time)
                        val pattern = String.format("%s-%s-%s %s:%s:%s","yyyy", "MM", "dd", "HH", "mm", "ss")
                        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
                        val date: Date? = sdf.parse(dateTimeString)

                        return date?.time ?: 0
                    }
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
        }

        return 0
    }

    // Plain call forms of the helpers above: callers pass the pattern (or date) as the first argument.
    @JvmStatic @JvmName("formatTimestampOf")
    fun formatTimestamp(pattern: String, timestamp: Long?): String = pattern.formatTimestamp(timestamp)

    /**
     * The JvmName annotations above keep those wrappers apart from the extensions, which compile
     * to the same JVM signatures; the aliases have no clash.
     */
    @JvmStatic
    fun formatMillis(pattern: String, timestamp: Long?): String = pattern.formatTimestamp(timestamp)

    @JvmStatic @JvmName("reformatIsoDateTimeOf")
    fun reformatIsoDateTime(pattern: String, time: String): String = pattern.reformatIsoDateTime(time)

    @JvmStatic
    fun formatIsoDate(pattern: String, time: String): String = pattern.reformatIsoDateTime(time)

    @JvmStatic
    fun formatDate(pattern: String, time: String): String = pattern.reformatIsoDateTime(time)

    @JvmStatic @JvmName("parseIsoDateOf")
    fun parseIsoDate(isoDate: String?): Long = isoDate.parseIsoDate()

    @JvmStatic
    fun parseDate(isoDate: String?): Long = isoDate.parseIsoDate()
}
