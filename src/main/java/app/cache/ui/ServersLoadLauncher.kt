/*
 * Loads data for one server when invoked. Each call launches a new coroutine in scope that
 * converts the server to a profile and passes it, along with the context, settings helper, loading
 * state and server list, to onClickServer.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.runtime.State
import app.model.UserServer
import app.model.UserSubscriptionInfo
import app.utils.SettingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ServersLoadLauncher(
    private val scope: CoroutineScope,
    private val server: UserServer,
    private val context: Context,
    private val serversRepository: SettingUtils,
    private val isLoading: State<Boolean>,
    private val servers: State<List<UserSubscriptionInfo>>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            onClickServer(context, serversRepository, isLoading, servers, server.toProfile())
        }
    }
}
