/*
 * Receives a launched activity's result. On RESULT_OK it rebinds ActivityMyServerInfo with the
 * returned UserServer, falling back to the screen's current serverInfo when the intent carries
 * none.
 */
package app.handlers

import android.app.Activity
import android.os.Build
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ru.nortebex.app.activities.ActivityMyServerInfo
import app.model.UserServer

class ServerInfoResultListener(private val serverInfo: ActivityMyServerInfo)
    : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val data = activityResult.data
            val serverResult: UserServer? = if (data != null) {
                // API 33 added the typed getSerializableExtra. Older versions use the untyped call
                // with a safe cast, which yields null on a wrong type.
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra("RESULT_DATA", UserServer::class.java)
                } else {
                    data.getSerializableExtra(
                        "RESULT_DATA"
                    ) as? UserServer
                }
            } else {
                null
            }

            val finalResult: UserServer? = serverResult ?: serverInfo.serverInfo

            // Throws NullPointerException when neither the result nor the current serverInfo is
            // set.
            serverInfo.bindServerInfo(finalResult!!)
        }
    }
}
