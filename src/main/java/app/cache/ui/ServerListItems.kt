/*
 * Renders the server list as one full-width lazy-list item. It draws one serverInfo entry per
 * VpnServerData, each wired to its own LoadServersAction, or a fixed number of ServerDetails
 * placeholders while the list is empty. The coroutine scope, settings, context and the two State
 * holders pass unchanged into every action, so all entries share them.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.device.RetrySettings
import app.utils.SettingUtils
import app.theme.AppColors
import app.model.UserSubscriptionInfo
import app.vpn.VpnServerData
import app.subscription.ui.ServerDetails
import app.subscription.ui.serverInfo
import kotlinx.coroutines.CoroutineScope

internal class ServerListItems(
    private val appColors: AppColors,
    private val servers: List<VpnServerData>,
    private val serverActions: CoroutineScope,
    private val repository: SettingUtils,
    private val context: Context,
    private val premiumState: State<Boolean>,
    private val serverList: State<List<UserSubscriptionInfo>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(
            modifier = Modifier.fillMaxWidth(1.0f)
                .background(color = appColors.background, shape = RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // servers is a plain List, not Compose state, so the column changes only when this
            // item is rebuilt with a new list.
            val listServers = servers
            if (listServers.isNotEmpty()) {
                // A new LoadServersAction is built per entry on each recomposition, since none is
                // remembered.
                listServers.forEach { server ->
                    serverInfo(
                        server = server,
                        onClick = LoadServersAction(
                            scope = serverActions,
                            server = server,
                            settings = repository,
                            context = context,
                            visibleState = premiumState,
                            serversState = serverList
                        )
                    )
                }
            } else {
                // Placeholder rows while the list is still empty
                repeat(times = RetrySettings.retryCount) {
                    // RetrySettings.retryCount sets how many placeholders appear; zero or a
                    // negative count shows none, because repeat then runs no iterations.
                    ServerDetails()
                }
            }
        }
    }
}
