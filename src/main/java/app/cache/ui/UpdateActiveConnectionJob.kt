/*
 * Starts the VPN through launchVpn with false as its last argument, then marks the hosting
 * ActivityMain as registered.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.runtime.State
import app.model.UserSubscriptionInfo
import app.subscription.findActivity
import app.utils.SettingUtils
import app.vpn.ConfigInfo
import ru.nortebex.app.activities.ActivityMain

suspend fun UpdateActiveConnectionJob(
    context: Context,
    serverInfo: State<ConfigInfo>,
    viewModel: SettingUtils,
    loggedIn: State<Boolean>,
    servers: State<List<UserSubscriptionInfo>>
) {
    launchVpn(context, serverInfo, viewModel, loggedIn, servers, false)
    // Runs only after launchVpn returns, and the cast throws unless findActivity yields an
    // ActivityMain.
    val ax = context.findActivity() as ActivityMain
    ax.isRegistered = true
}
