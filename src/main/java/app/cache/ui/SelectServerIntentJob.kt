/*
 * Suspending wrapper that passes its five arguments unchanged to onClickServerAsync, with the same
 * body as ServersLoadJob.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.runtime.State
import app.model.UserSubscriptionInfo
import app.utils.SettingUtils
import app.vpn.VpnServerData

suspend fun SelectServerIntentJob(
    context: Context,
    loggedIn: State<Boolean>,
    servers: State<List<UserSubscriptionInfo>>,
    model: VpnServerData,
    viewModel: SettingUtils
) {
    onClickServerAsync(context, loggedIn, servers, model, viewModel)
}
