/*
 * Takes the boolean result of the ConnectContract request, logs it under the activity's tag, and
 * calls resetStatus only when it is true.
 */
package app.base

import androidx.activity.result.ActivityResultCallback
import app.handlers.resetStatus

/**
 * Handles the result of the connect request.
 */
class NewConnectListener (private val activity: VpnBaseActivity) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        activity.logMessage("On new connect $result", activity.getLogTag())
        if (result) {
            resetStatus()
        }
    }

}
