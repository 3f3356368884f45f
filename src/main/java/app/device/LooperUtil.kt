/*
 * Holds a shared job and an initialized flag; ensureLoopers reads both loopers and discards them.
 */
package app.device

import android.os.Looper
import kotlinx.coroutines.Job

object LooperUtil {
    @JvmField
    var job: Job? = null

    @JvmField
    var initialized = false

    @JvmStatic
    fun ensureLoopers() {
        Looper.myLooper()
        Looper.getMainLooper()
    }
}
