package app.handlers

import app.base.InjectComposeActivity
import kotlinx.coroutines.CoroutineScope
import ru.evsania.shadowsocks.ShadowsocksCore

/**
 * The connect job of a Shadowsocks start: the core's service connects the stored profile, and if
 * the job is still running after the retry delay, another server is asked for
 * (startSocksCoroutine2), as ServiceRunVpn starts the core after storing the profile id.
 */
class ClearJob(private val activity: InjectComposeActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShadowsocksCore.startService()
        scope.startSocksCoroutine2(activity)
    }
}
