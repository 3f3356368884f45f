/*
 * Suspending bridge used inside LoadServersAction's launch. It forwards its five arguments by
 * name, unchanged, to onClickServerAsync.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.runtime.State
import app.vpn.VpnServerData
import app.model.UserSubscriptionInfo
import app.utils.SettingUtils

/**
 * Delegates to onClickServerAsync with the given parameters.
 * Runs inside LoadServersAction's launch block.
 */
internal suspend fun loadServersCoroutine(
    context: Context,
    visibleState: State<Boolean>,
    serversState: State<List<UserSubscriptionInfo>>,
    server: VpnServerData,
    settings: SettingUtils
) {
    // No context switch happens here, so this runs on the launching scope's dispatcher and
    // finishes when onClickServerAsync returns.
    onClickServerAsync(
        context = context,
        visibleState = visibleState,
        serversState = serversState,
        server = server,
        settings = settings
    )
}
