package vpn

import androidx.lifecycle.LiveData
import app.status.ConnectionStatus

/** The connection as the main screen observes it: its status (VpnConnectionManager's flow). */
object VpnConnection {
    val status: LiveData<ConnectionStatus>
        get() = app.vpn.connectionStatus
}
