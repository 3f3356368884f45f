/*
 * Click action for loading servers. Each call starts a new coroutine in the supplied scope, and
 * that coroutine runs loadServersCoroutine with the stored context, visibility and list states,
 * server data and settings.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.runtime.State
import app.vpn.VpnServerData
import app.model.UserSubscriptionInfo
import app.utils.SettingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda that launches a coroutine calling onClickServerAsync in the given scope.
 */
internal class LoadServersAction(
    private val scope: CoroutineScope,
    private val server: VpnServerData,
    private val settings: SettingUtils,
    private val context: Context,
    private val visibleState: State<Boolean>,
    private val serversState: State<List<UserSubscriptionInfo>>
) : () -> Unit {

    override fun invoke() {
        // invoke returns right after launching without waiting for the load. Repeated calls start
        // one coroutine each, and all of them end if the scope is cancelled.
        scope.launch {
            loadServersCoroutine(
                context = context,
                visibleState = visibleState,
                serversState = serversState,
                server = server,
                settings = settings
            )
        }
    }
}
