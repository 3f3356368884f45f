/*
 * Maps an integer kind to one action on a host activity: 0 finishes ActivityDevices, 1 asks
 * ActivityMain for a settings update, and any other value finishes ActivityPromoCode.
 */
package app.handlers

import androidx.activity.ComponentActivity
import ru.nortebex.app.activities.ActivityDevices
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityPromoCode
import app.listeners.ActionListener

class ActivityNavigationAction(private val activity: ComponentActivity, private val kind: Int)
    : ActionListener {
    override fun onAction() {
        // Each branch casts the activity, so a kind that does not match its type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                (activity as ActivityDevices).finish()
            }
            1 -> {
                (activity as ActivityMain).updateSettings(
                    ActivityMain.SettingsUpdate
                )
            }
            else -> {
                (activity as ActivityPromoCode).finish()
            }
        }
    }
}
