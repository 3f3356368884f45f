package app.logging

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONArray
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's error log. Each error is written to logcat, kept on the device (the latest
 * [MAX_ERRORS], read back by [loadErrors] for the staff screen ActivityErrorsInfo) and, when the
 * flag is set, sent to Firebase Crashlytics.
 */
object ErrorLogger {
    private const val TAG = "ErrorLogger"
    private const val PREFS = "error_log"
    private const val KEY_ERRORS = "errors"
    private const val MAX_ERRORS = 100

    /** Errors logged before an application context could be found. */
    private val pending = ArrayList<String>()

    @JvmStatic
    @JvmOverloads
    fun log(exception: Throwable?, firebase: Boolean = true) {
        if (exception == null) return
        Log.e(TAG, exception.message, exception)
        store(format(exception))
        if (firebase) {
            sendToCrashlytics(exception)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun logError(e: Throwable?, firebase: Boolean = true) = log(e, firebase)

    @JvmStatic
    fun error(e: Throwable?, firebase: Boolean) = log(e, firebase)

    @JvmStatic
    fun report(t: Throwable?, showLog: Boolean) = log(t, showLog)

    @JvmStatic
    fun catchError(e: Throwable?, firebase: Boolean) = log(e, firebase)

    @JvmStatic
    fun e(e: Throwable?, shouldPrint: Boolean) = log(e, shouldPrint)

    @JvmStatic
    fun loge(e: Throwable?, firebase: Boolean) = log(e, firebase)

    /** The kept errors, newest first. */
    @JvmStatic
    fun loadErrors(context: Context): List<String> = synchronized(this) {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        flushPending(context)
        val array = JSONArray(prefs.getString(KEY_ERRORS, "[]"))
        List(array.length()) { array.getString(array.length() - 1 - it) }
    }

    private fun format(t: Throwable): String {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        return time + "\n" + Log.getStackTraceString(t)
    }

    private fun store(entry: String) = synchronized(this) {
        pending.add(entry)
        currentApplication()?.let { flushPending(it) }
    }

    private fun flushPending(context: Context) {
        if (pending.isEmpty()) return
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val array = JSONArray(prefs.getString(KEY_ERRORS, "[]"))
        pending.forEach { array.put(it) }
        pending.clear()
        val kept = JSONArray()
        for (i in maxOf(0, array.length() - MAX_ERRORS) until array.length()) {
            kept.put(array.getString(i))
        }
        prefs.edit().putString(KEY_ERRORS, kept.toString()).apply()
    }

    private fun sendToCrashlytics(t: Throwable) {
        try {
            FirebaseCrashlytics.getInstance().recordException(t)
        } catch (e: RuntimeException) {
            // Firebase is not initialised in this process.
            Log.w(TAG, "Crashlytics unavailable: " + e.message)
        }
    }

    // log() has no context of its own, so it takes the process's application.
    @SuppressLint("PrivateApi")
    private fun currentApplication(): Application? = try {
        Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Application?
    } catch (e: Exception) {
        null
    }
}
