package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import app.model.UserSubscriptionInfo
import app.subscription.findActivity
import app.utils.SettingUtils
import app.vpn.ConfigInfo
import app.vpn.VpnServerData
import app.extensions.showTtlInvalidDialog
import om.VpnManager
import pn.reportError
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityPaywall
import tm.VpnConnectionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * A click on a server row of the Connection tab, with the same checks as PageServers'
 * onClickServer: for a signed-in user, while ttlInvalid is set (the latest subscription's TTL is
 * invalid) the TTL dialog is shown for the first active subscription; with any subscription the
 * activity connects to config; without one an idle VPN opens the paywall and any other state
 * stops the VPN.
 */
internal suspend fun onClickServer(
    context: Context,
    settings: SettingUtils,
    ttlInvalid: State<Boolean>,
    subscriptions: State<List<UserSubscriptionInfo>>,
    config: ConfigInfo
) {
    val list = subscriptions.value
    if (settings.readSettings().hasAuth() && ttlInvalid.value && list.isNotEmpty()) {
        val subscription = list.firstOrNull { it.isActive }
        if (subscription != null) {
            showTtlInvalidDialog(context, subscription)
            return
        }
    }
    val activity = findActivity(context) as ActivityMain
    if (list.isNotEmpty()) {
        activity.onClickServer(config)
        return
    }
    if (VpnManager.state.value == VpnConnectionState.Idle) {
        context.startActivity(Intent(context, ActivityPaywall::class.java))
        return
    }
    try {
        app.handlers.disconnectVpn(activity)
        app.handlers.stopVpnServices(activity)
    } catch (e: Exception) {
        reportError(e, true)
    }
}

/** A click on one of the listed servers: its config with the stored user's credentials. */
internal suspend fun onClickServerAsync(
    context: Context,
    visibleState: State<Boolean>,
    serversState: State<List<UserSubscriptionInfo>>,
    server: VpnServerData,
    settings: SettingUtils
) = onClickServer(context, settings, visibleState, serversState, server.toServerItem(settings.readSettings()))

/**
 * onClickServer as the decompiled coroutine (SelectMyServerCoroutine) calls it: started with its
 * own continuation, giving COROUTINE_SUSPENDED while it waits.
 */
internal fun connectFirstAvailable(
    context: Context,
    settings: SettingUtils,
    ttlInvalid: State<Boolean>,
    subscriptions: State<List<UserSubscriptionInfo>>,
    config: ConfigInfo,
    completion: Continuation<Unit>
): Any? = suspend { onClickServer(context, settings, ttlInvalid, subscriptions, config) }
    .startCoroutineUninterceptedOrReturn(completion)
