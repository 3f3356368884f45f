/*
 * Returns a lazy-list item lambda that renders MainContent. It passes MainContent a
 * ScanStartAction built from the captured context, scope, server config state, settings, login
 * state and server-list state.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.utils.SettingUtils
import app.vpn.ConfigInfo
import app.model.UserSubscriptionInfo
import app.subscription.MainContent

fun ServerItemsSection(
    context: Context,
    scope: CoroutineScope,
    serverState: State<ConfigInfo>,
    viewModel: SettingUtils,
    loggedIn: State<Boolean>,
    servers: State<List<UserSubscriptionInfo>>
): @Composable LazyItemScope.() -> Unit = {
    MainContent(ScanStartAction(context, scope, serverState, viewModel, loggedIn, servers))
}
