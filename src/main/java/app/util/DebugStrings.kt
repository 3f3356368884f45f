package app.util

import kotlin.math.roundToInt

/** Number formatting for prices. */
object DebugStrings {
    /** A price rounded to whole roubles. */
    @JvmStatic
    fun toInt(value: Double): Int = value.roundToInt()
}
