package app.device

import android.os.Looper
import bk.q1_2

object LooperUtil {
    @JvmField
    var job: q1_2? = null

    @JvmField
    var initialized = false

    @JvmStatic
    fun ensureLoopers() {
        // Both results are discarded, and neither call creates a looper.
        Looper.myLooper()
        Looper.getMainLooper()
    }
}
