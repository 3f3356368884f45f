/*
 * Adapts a FinishCallback so that its onFinish closes the help screen.
 */
package app.handlers

import callbacks.FinishCallback
import ru.nortebex.app.activities.ActivityHelp

class HelpFinishCallback(val activity: ActivityHelp) : FinishCallback {

    override fun onFinish() {
        activity.finish()
    }
}
