package app.handlers

import androidx.activity.result.ActivityResultCallback
import app.logging.DebugLogger

/**
 * The answer to ActivityMain's notification permission request. A refusal only means the
 * connection notifications stay hidden; a start asks again (MainExtensions.startConnection).
 */
class MainStatusConsumer : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        DebugLogger.log("Notification permission granted: $result")
    }
}
