package app.vpn

import android.content.Context
import app.utils2.VpnStartInternalCoroutine

/** What starts the VPN service for a profile (VpnServiceStarter). */
interface VpnStarter {
    companion object {
        /**
         * Starts OpenVPN with an .ovpn config: VpnStartInternalCoroutine parses it into a profile
         * under the server's title and starts the service. The parsed profile carries the user name
         * only, as that start sets it.
         */
        suspend fun startVpn(context: Context, config: String, username: String?, password: String?, title: String) =
            VpnStartInternalCoroutine.start(context, null, title, config, username)
    }
}
