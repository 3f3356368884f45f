package vpn

import app.connection.Connection
import app.status.ConnectionStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The connection status as a flow for the screens; Connection publishes each change here. */
object VpnConnectionManager {
    private val status = MutableStateFlow(Connection.status)

    val currentStatus: StateFlow<ConnectionStatus>
        get() = status

    internal fun publish(value: ConnectionStatus) {
        status.value = value
    }
}
