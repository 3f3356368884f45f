// Stand-in for ics-openvpn's ProfileManager (R8-shortened to k_2), from a native VPN library that
// no registry serves: f is the temporary profile, a_2.c(context, profile) sets it; the service
// looks the profile up by its UUID.
package de.blinkt.openvpn.core

import android.content.Context
import de.blinkt.openvpn.VpnProfile

class k_2 {
    companion object a_2 {
        @JvmField
        var f: VpnProfile? = null

        /** setTemporaryProfile */
        @JvmStatic
        fun c(context: Context, profile: VpnProfile) {
            f = profile
        }

        /** The profile of that UUID (the temporary one), or null. */
        @JvmStatic
        fun get(context: Context, uuid: String?): VpnProfile? =
            f?.takeIf { uuid == null || it.uuid.toString() == uuid }
    }
}
