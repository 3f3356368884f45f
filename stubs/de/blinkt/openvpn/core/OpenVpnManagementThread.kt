// Stand-in for ics-openvpn's OpenVpnManagementThread, from a native VPN library that no registry
// serves: the real one talks to the openvpn binary over its management socket. Here no process
// runs; s(command) takes the same commands: "hold release" lets the connection come up (reported
// as Connected), "bytecount N" reports the traffic every N seconds (no tun, so the counts stay as
// they are), "signal SIGINT" ends it. c, m, h and g are the handler, the hold-release runnable,
// the time of the last release and the waiting-for-release flag that ReleaseHoldCoroutine uses.
package de.blinkt.openvpn.core

import android.os.Handler
import android.os.Looper
import app.status.ConnectionStatus
import de.blinkt.openvpn.VpnProfile

class OpenVpnManagementThread(val profile: VpnProfile, val service: OpenVPNService) {
    @JvmField
    val c = Handler(Looper.getMainLooper())

    @JvmField
    var h: Long = 0

    @JvmField
    var g: Boolean = true

    /** Every command sent, in order. */
    val commands: MutableList<String> = ArrayList()

    private var bytesIn = 0L
    private var bytesOut = 0L
    private var byteCountSeconds = 0
    private var stopped = false

    private val byteCountTask: Runnable = object : Runnable {
        override fun run() {
            if (stopped || byteCountSeconds <= 0) return
            m_2.updateByteCount(bytesIn, bytesOut)
            c.postDelayed(this, byteCountSeconds * 1000L)
        }
    }

    /** Releases a hold that nobody released in time. */
    @JvmField
    val m = Runnable { s("hold release\n") }

    /** managementCommand: false once the management is closed. */
    fun s(command: String): Boolean {
        if (stopped) return false
        val cmd = command.trim()
        synchronized(commands) { commands.add(cmd) }
        when {
            cmd == "hold release" -> {
                g = false
                m_2.updateState(ConnectionStatus.Connected)
            }
            cmd.startsWith("bytecount") -> {
                byteCountSeconds = cmd.substringAfter("bytecount").trim().toIntOrNull() ?: 0
                c.removeCallbacks(byteCountTask)
                if (byteCountSeconds > 0) c.post(byteCountTask)
            }
            cmd == "signal SIGINT" -> stop()
        }
        return true
    }

    /** stopVPN: ends the connection; false when it had ended already. */
    fun stop(): Boolean {
        if (stopped) return false
        stopped = true
        c.removeCallbacks(byteCountTask)
        c.removeCallbacks(m)
        return true
    }
}
