// Stand-in for the Shadowsocks VPN service, from a VPN library no registry serves: a plain service with no tunnel.
package ru.evsania.shadowsocks.services

import android.app.Service
import android.content.Intent
import android.os.IBinder

class SocksVpnService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
