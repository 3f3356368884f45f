/*
 * Suspending wrapper that passes its arguments unchanged to onClickServerAsync; LaunchServersLoad
 * runs it inside a launched coroutine.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.runtime.State
import app.model.UserSubscriptionInfo
import app.utils.SettingUtils
import app.vpn.VpnServerData

suspend fun ServersLoadJob(
    context: Context,
    loggedIn: State<Boolean>,
    servers: State<List<UserSubscriptionInfo>>,
    model: VpnServerData,
    viewModel: SettingUtils
) {
    onClickServerAsync(context, loggedIn, servers, model, viewModel)
}
