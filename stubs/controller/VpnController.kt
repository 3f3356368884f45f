// Stand-in for the Shadowsocks service connection (ShadowsocksConnection), from a VPN library no registry serves: there is no service to unbind.
package controller

import android.content.Context

class VpnController {
    fun disconnect(context: Context) {
    }
}
