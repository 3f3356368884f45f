/*
 * Forwards one of two permission outcome actions to the callback, then unregisters itself so it
 * reacts once; other actions are ignored and leave it registered.
 */
package app.payment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class PermissionResultReceiver(
    private val callback: (String) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "action_permissions_granted" -> {
                callback.invoke("action_permissions_granted")
                // Unregisters from the context passed to onReceive, after the callback has run.
                context.unregisterReceiver(this)
            }
            "action_permissions_denied" -> {
                callback.invoke("action_permissions_denied")
                context.unregisterReceiver(this)
            }
        }
    }
}
