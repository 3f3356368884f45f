package app.handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ru.nortebex.app.activities.ActivityMyServers

/**
 * kind 0: the my-servers screen's result from the server info or add screen. A server chosen there
 * to connect (RESULT_OK, SERVER_INFO) goes on to this screen's caller, and the list closes; any
 * other result leaves the list open.
 */
class ActivityResultHandler3(private val activity: ActivityMyServers, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK, result.data)
            activity.finish()
        }
    }
}
