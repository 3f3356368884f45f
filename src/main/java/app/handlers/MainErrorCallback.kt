package app.handlers

import androidx.lifecycle.lifecycleScope
import app.callbacks.ErrorCallback
import app.device.StateHolder
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityMain

/**
 * Cancels the previous error job and starts a new one that resets the connection and checks the server status
 */
class MainErrorCallback(private val activity: ActivityMain) : ErrorCallback {
    override fun onErrorObserved() {
        val job = activity.errorJob
        // Cancelling the earlier job keeps a single reset-and-check running when errors arrive in
        // quick succession.
        if (job != null) { job.cancel() }
        // Launching in lifecycleScope ties the job to the activity's lifecycle.
        val job2 = activity.lifecycleScope.launch {
            activity.resetConnection()
            activity.checkServerStatus(StateHolder.repository.currentServer(), false)
        }
        
        activity.errorJob = job2
        
    }
}
