// Stand-in for ics-openvpn's static stop call (OpenVpnManagementThread.stopOpenVPN, R8-merged into
// g_2.i), from a native VPN library that no registry serves: a() stops the running VPN and tells
// whether one was running.
package de.blinkt.openvpn.core

class g_2 {
    fun a(): Boolean {
        val service = OpenVPNService.running ?: return false
        service.a(false)
        return true
    }

    companion object {
        @JvmField
        val i = g_2()
    }
}
