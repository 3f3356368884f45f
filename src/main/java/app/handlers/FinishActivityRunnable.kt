/*
 * Closes one of two activities when the action callback fires, choosing which by the integer kind
 * fixed at construction.
 */
package app.handlers

import app.base.BaseActivity
import app.callbacks.ActionCallback
import ru.nortebex.app.activities.ActivityAddServer
import ru.nortebex.app.activities.ActivityNotificationList

class FinishActivityRunnable(
    private val activity: BaseActivity<*>,
    private val kind: Int
) : ActionCallback {
    override fun onAction() {
        // Kind 0 expects an ActivityAddServer, and any other value expects an
        // ActivityNotificationList, so a mismatched activity throws on the cast.
        when (kind) {
            0 -> {
                val serverActivity = activity as ActivityAddServer
                serverActivity.finish()
            }
            else -> {
                val notificationActivity = activity as ActivityNotificationList
                notificationActivity.finish()
            }
        }
    }
}
