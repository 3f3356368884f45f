/*
 * Handles the help screen's activity result. On RESULT_OK it launches the chat-opening step in the
 * activity's lifecycleScope, which ties that coroutine to the activity's lifetime; other result
 * codes are ignored.
 */
package app.handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityHelp

class HelpResultCallback(val activity: ActivityHelp) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        val res = result as ActivityResult
        if (res.resultCode == Activity.RESULT_OK) {
            activity.lifecycleScope.launch(block = ActivityHelp.AuthResultChatOpener(activity, null))
        }
    }
}
