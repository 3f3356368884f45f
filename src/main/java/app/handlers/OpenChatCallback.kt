/*
 * An `ActionListener` that starts the new chat screen from the main activity, with no extra data
 * or flags.
 */
package app.handlers

import android.content.Intent
import app.listeners.ActionListener
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.compose.ActivityChatNew

class OpenChatCallback(
    val activity: ActivityMain
) : ActionListener {
    override fun onAction() {
        activity.startActivity(Intent(activity, ActivityChatNew::class.java))
    }
}
