// Stand-in for ics-openvpn's VpnStatus (R8-shortened to m_2), from a native VPN library that no
// registry serves: the service reports its state here, which becomes the app's Connection status,
// and the traffic figures, which go to the byte-count listeners (a(listener) adds one).
package de.blinkt.openvpn.core

import app.connection.Connection
import app.status.ConnectionStatus
import java.util.concurrent.CopyOnWriteArrayList

object m_2 {
    interface ByteCountListener {
        fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long)
    }

    private val byteCountListeners = CopyOnWriteArrayList<ByteCountListener>()
    private var lastIn = 0L
    private var lastOut = 0L

    /** addByteCountListener; the new listener gets the last figures at once. */
    @JvmStatic
    fun a(listener: ByteCountListener) {
        listener.updateByteCount(lastIn, lastOut, 0, 0)
        byteCountListeners.add(listener)
    }

    @JvmStatic
    fun removeByteCountListener(listener: ByteCountListener) {
        byteCountListeners.remove(listener)
    }

    @JvmStatic
    fun updateState(status: ConnectionStatus) {
        Connection.status = status
        if (status == ConnectionStatus.Connected) {
            Connection.connectedAt = System.currentTimeMillis()
        } else if (status != ConnectionStatus.Connecting) {
            Connection.connectedAt = 0
        }
    }

    @JvmStatic
    fun updateByteCount(inBytes: Long, outBytes: Long) {
        val diffIn = inBytes - lastIn
        val diffOut = outBytes - lastOut
        lastIn = inBytes
        lastOut = outBytes
        byteCountListeners.forEach { it.updateByteCount(inBytes, outBytes, diffIn, diffOut) }
    }
}
