package app.cache.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.State
import app.extensions.showTtlInvalidDialog
import app.handlers.disconnectVpn
import app.handlers.startVpn
import app.handlers.stopVpnServices
import app.model.UserSubscriptionInfo
import app.payment2.SubscriptionStore
import app.subscription.findActivity
import app.utils.SettingUtils
import app.vpn.ConfigInfo
import om.VpnManager
import pn.reportError
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityPaywall
import tm.VpnConnectionState as VpnState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The Connection tab's connect step (PageServers' launchVpn) with the page's states handed in: the
 * selected server, the preferences, whether the latest subscription's TTL is invalid, and the
 * active subscriptions. force skips the invalid-TTL check. With an active subscription the VPN
 * starts on the selected server; without one an idle VPN opens the paywall, any other state is
 * stopped.
 */
suspend fun launchVpn(
    context: Context,
    selectedServer: State<ConfigInfo>,
    preferences: SettingUtils,
    ttlInvalid: State<Boolean>,
    activeSubscriptions: State<List<UserSubscriptionInfo>>,
    force: Boolean
) {
    if (!force && preferences.readSettings().hasAuth() && ttlInvalid.value && activeSubscriptions.value.isNotEmpty()) {
        val subscription = activeSubscriptions.value.firstOrNull { it.isActive }
        if (subscription != null) {
            showTtlInvalidDialog(context, subscription)
            return
        }
    }
    val pro = ArrayList<app.model.Subscription>()
    pro.addAll(SubscriptionStore.activeSubscriptions.value!!)
    pro.addAll(SubscriptionStore.familySubscriptions.value!!)
    if (pro.any { it.isActive }) {
        startVpn(findActivity(context) as ActivityMain, selectedServer.value, false)
        return
    }
    if (VpnManager.state.value == VpnState.Idle) {
        context.startActivity(Intent(context, ActivityPaywall::class.java))
        return
    }
    try {
        disconnectVpn(findActivity(context) as ActivityMain)
        stopVpnServices(findActivity(context) as ActivityMain)
    } catch (e: Exception) {
        reportError(e, true)
    }
}

/**
 * launchVpn as the decompiled coroutine of the connection block's click (ScanStartCoroutine) calls
 * it: started with its own continuation, giving COROUTINE_SUSPENDED while it waits.
 */
internal fun connectServer(
    context: Context,
    selectedServer: State<ConfigInfo>,
    preferences: SettingUtils,
    ttlInvalid: State<Boolean>,
    activeSubscriptions: State<List<UserSubscriptionInfo>>,
    force: Boolean,
    completion: Continuation<Unit>
): Any? = suspend { launchVpn(context, selectedServer, preferences, ttlInvalid, activeSubscriptions, force) }
    .startCoroutineUninterceptedOrReturn(completion)
