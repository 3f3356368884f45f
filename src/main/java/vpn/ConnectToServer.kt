package vpn

import app.base.InjectComposeActivity
import app.handlers.launchConnection
import app.vpn.ConfigInfo

/** Starts the connection to [server] from [activity] (launchConnection). */
fun connectToServer(activity: InjectComposeActivity, server: ConfigInfo, reconnect: Boolean) =
    activity.launchConnection(server, reconnect)
