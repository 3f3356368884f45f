package app.logging

import android.util.Log

/**
 * Logcat messages of the payment screens and the base activity; errors go on to [ErrorLogger].
 */
object Logger {
    private const val TAG = "Logger"

    /** Callers reach the same logger as `Logger.instance`. */
    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun e(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logMessage(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun log(e: Throwable) {
        ErrorLogger.log(e)
    }

    @JvmStatic
    fun logException(e: Throwable) {
        ErrorLogger.log(e)
    }

    @JvmStatic
    fun error(e: Throwable) {
        ErrorLogger.log(e)
    }
}
