/*
 * An `ActionListener` that finishes the given out-of-devices activity when its action fires.
 */
package app.handlers

import app.listeners.ActionListener
import ru.nortebex.app.activities.ActivityOutOfDevices

class FinishCallback(
    val activity: ActivityOutOfDevices
) : ActionListener {
    override fun onAction() {
        activity.finish()
    }
}
