package features

import app.logging.ErrorLogger
import com.google.android.gms.tasks.OnFailureListener

/** The language install could not start (no Play Store, no network …): logged, the app goes on. */
class InstallFailureListener(private val dynamic: DynamicUtils) : OnFailureListener {
    override fun onFailure(e: Exception) {
        ErrorLogger.log(e, true)
    }
}
