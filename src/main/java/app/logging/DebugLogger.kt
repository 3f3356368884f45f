/*
 * Messages go only to logcat, at debug level; nothing is stored.
 */
package app.logging

import android.util.Log

/** Debug messages to logcat. */
object DebugLogger {
    private const val TAG = "DebugLogger"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}
