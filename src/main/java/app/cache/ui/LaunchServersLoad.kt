/*
 * Click callback that launches a coroutine in the given scope to run ServersLoadJob with the
 * captured arguments. invoke returns at once without waiting for that job to finish.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.runtime.State
import app.model.UserSubscriptionInfo
import app.utils.SettingUtils
import app.vpn.VpnServerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchServersLoad(
    private val scope: CoroutineScope,
    private val model: VpnServerData,
    private val viewModel: SettingUtils,
    private val context: Context,
    private val loggedIn: State<Boolean>,
    private val servers: State<List<UserSubscriptionInfo>>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            ServersLoadJob(context, loggedIn, servers, model, viewModel)
        }
    }
}
