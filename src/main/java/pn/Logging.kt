package pn

import android.util.Log
import app.logging.ErrorLogger

/** Reports the error (to Firebase too when [firebase] is set). */
fun Throwable.log(firebase: Boolean) = ErrorLogger.log(this, firebase)

/** The same report with the error as an argument (PageServers' name). */
fun reportError(e: Throwable?, firebase: Boolean = true) = ErrorLogger.log(e, firebase)

/** Writes the lines the VPN core's processes print to the app's log. */
object LogWriter {
    @JvmStatic
    fun write(line: String) {
        Log.i("VpnCore", line)
    }
}
