/*
 * Handles the result of saving a server. On success it stores the returned id in the shared server
 * reference, then either returns the server to the caller as the activity result or opens the
 * server info screen, and finishes the activity. On failure the fragment shows its "cannot add
 * server" alert and stays open.
 */
package quadedex

import android.app.Activity
import android.content.Intent
import app.model.UserServer
import kotlin.jvm.internal.Ref
import ru.nortebex.app.activities.ActivityAddServer
import ru.nortebex.app.activities.ActivityMyServerInfo

class ServerSaveLambda(
    private val serverRef: Ref.ObjectRef<UserServer>,
    private val activityAddServer: ActivityAddServer,
    private val fragment: QuadeDexFragment
) : (Boolean, Long) -> Unit {

    override fun invoke(success: Boolean, serverId: Long) {
        if (success) {
            // Writes back into the shared Ref, so any holder of the same ObjectRef sees the copy
            // made with serverId.
            serverRef.element = serverRef.element.copy(serverId)
            // If the caller wants the server back, it is returned with RESULT_OK. Otherwise
            // the info screen is opened directly.
            if (activityAddServer.handleBackExtra) {
                val intent = Intent()
                intent.putExtra("SERVER_INFO", serverRef.element)
                val activity = fragment.activity
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK, intent)
                }
            } else {
                val requireContext = fragment.requireContext()
                val userServer = serverRef.element
                val intent2 = Intent(requireContext, ActivityMyServerInfo::class.java)
                intent2.putExtra("SERVER_INFO", userServer)
                fragment.startActivity(intent2)
            }
            // Both success branches finish the activity. In the result branch, finishing delivers
            // RESULT_OK with the SERVER_INFO extra to the caller.
            val activity2 = fragment.activity
            if (activity2 != null) {
                activity2.finish()
            }
        } else {
            fragment.showState(4)
        }
    }
}
