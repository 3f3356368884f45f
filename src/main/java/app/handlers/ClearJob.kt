package app.handlers

import app.base.InjectComposeActivity
import app.status.ConnectionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.evsania.shadowsocks.ShadowsocksCore
import vpn.VpnConnectionManager

/**
 * The connect job of a Shadowsocks start: the core's service connects the stored profile, and if
 * it has not reported Connected after the retry delay, another server is asked for
 * (startSocksCoroutine2), as ServiceRunVpn starts the core after storing the profile id.
 */
class ClearJob(private val activity: InjectComposeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShadowsocksCore.startService()
        coroutineScope {
            val retry = launch { startSocksCoroutine2(activity) }
            val connected = launch { VpnConnectionManager.currentStatus.first { it == ConnectionStatus.Connected }; retry.cancel() }
            retry.join()
            connected.cancel()
        }
    }
}
