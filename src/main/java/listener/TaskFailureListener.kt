package listener

import app.logging.ErrorLogger
import com.google.android.gms.tasks.OnFailureListener

/** Logs a failed Firebase write. */
class TaskFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        ErrorLogger.log(e, true)
    }
}
