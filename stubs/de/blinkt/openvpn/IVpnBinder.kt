// Stand-in for ics-openvpn's service binder interface (the fork's IOpenVPNServiceInternal), from a
// native VPN library that no registry serves: e() hands back the running service.
package de.blinkt.openvpn

import de.blinkt.openvpn.core.OpenVPNService

interface IVpnBinder {
    fun e(): OpenVPNService?

    /** stopVPN(replaceConnection): stops the running connection. */
    fun a(replaceConnection: Boolean): Boolean
}
