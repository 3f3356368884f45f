/*
 * Returns the current process name on the IO dispatcher: from Android 9 through the public API,
 * and on older versions by reflection on ActivityThread.
 */
package app.utils

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import app.logging.ErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getProcessName(): String = withContext(Dispatchers.IO) {
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            // Looks up and calls the static currentProcessName through reflection, which is why
            // invoke receives a null receiver.
            @SuppressLint("PrivateApi")
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val method = activityThreadClass.getDeclaredMethod("currentProcessName")
            method.invoke(null) as String
        }
    } catch (e: Exception) {
        // Any failure, including a missing method or a failed cast, is logged and yields an empty
        // string.
        ErrorLogger.log(e, true)
        ""
    }
}
