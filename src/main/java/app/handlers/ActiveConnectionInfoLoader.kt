package app.handlers

import app.base.InjectComposeActivity
import app.device.AppState
import app.device.StateHolder
import app.vpn.VpnServerData

/**
 * Returns the first page matching the current server item; null when none matches.
 */
suspend fun ActiveConnectionInfoLoader(activity: InjectComposeActivity): VpnServerData? {
    for (item in AppState.currentPages) {
        // Settings are re-read for every candidate, as each read may suspend
        if (item.toServerItem(activity.readSettings()) == StateHolder.current.serverItem()) {
            return item
        }
    }
    return null
}
