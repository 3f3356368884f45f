/*
 * Holds a time as three text fields for hours, minutes and seconds, compared and hashed by those
 * strings. Because the fields are strings, "5" and "05" are not equal.
 */
package app.vpn

class TimeInfo(
    val hours: String,
    val minutes: String,
    val seconds: String
) {
    companion object {
        /**
         * A single shared instance, so every caller gets the same object.
         */
        val ZERO = TimeInfo("00", "00", "00")
    }
    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        } else if(other !is TimeInfo) {
            return false
        } else if(hours != other.hours) {
            return false
        } else if(minutes != other.minutes) {
            return false
        } else if(seconds != other.seconds) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so equal times always hash alike.
        var result: Int = hours.hashCode()
        result = result * 31 + minutes.hashCode()
        result = result * 31 + seconds.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeInfo(hours=$hours, minutes=$minutes, seconds=$seconds)"
    }
}
