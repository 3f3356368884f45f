package app.utils2

import app.connection.Connection
import app.status.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal object VpnRetryCoroutine {
    /** The retry wait as a launch body calls it; arity is the lambda's, not used. */
    suspend operator fun invoke(arity: Int) = coroutineScope { retryVpnStart() }

    suspend fun CoroutineScope.retryVpnStart() {
        // Waits retryTimeoutSeconds converted to milliseconds, e.g. 30 seconds becomes 30000 ms.
        delay(Connection.retryTimeoutSeconds * 1000L)
        cancel()
        de.blinkt.openvpn.core.g_2.i.a()
        // Время ожидания вышло — пробуем другой сервер
        Connection.setStatus(ConnectionStatus.TryDifferentServer)
    }
}
