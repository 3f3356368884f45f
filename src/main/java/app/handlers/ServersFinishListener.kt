/*
 * Click listener that closes the all-servers screen by finishing its activity.
 */
package app.handlers

import app.listeners.ClickListener
import ru.nortebex.app.activities.ActivityAllServers

class ServersFinishListener(private val activity: ActivityAllServers) : ClickListener {
    override fun onClick() {
    activity.finish()
    }
}
