package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.subscription.ui.serverInfo
import app.vpn.VpnServerData

/**
 * The JVM form of a server row (serverInfo) that the decompiled composables call: the server, its
 * click, then the composer and the changed flags.
 */
object ServerRows {
    fun serverRow(server: VpnServerData, onClick: () -> Unit, composer: Composer, changed: Int) =
        emit(composer) { serverInfo(server, onClick) }

    // The caller's flags describe its own parameters, not this lambda's, so the lambda gets 0 and
    // always emits.
    @Suppress("UNCHECKED_CAST")
    private fun emit(composer: Composer, content: @Composable () -> Unit) =
        (content as (Composer, Int) -> Unit)(composer, 0)
}
