/*
 * Builds the profile screen by reading settings, subscription, server and notification state,
 * mostly LiveData observed as Compose state, and showing it as cards in a scrolling column.
 * refreshSubscriptions runs whenever the active or next subscription lists change and on each
 * resume. It also sets the global subscribed flag and the list kept on ActivityMain. Three
 * activity-result launchers handle login, server choice and VPN permission; the server and
 * permission paths both end in connectToServer. For authorized users, device counts are fetched
 * once after a short delay and kept in devicesText.
 */
package app.cache.ui

import analytics.EventLogger
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.payment2.SubscriptionStore
import app.model.UserServer as ServerInfo
import app.model.UserSubscriptionInfo as Subscription
import helpers.attachNextSubscription
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.ErrorLogger
import repository.NotificationRepository as NotificationsRepository
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.models.NotificationsModel
import ru.nortebex.app.models.SubscriptionModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import state.CurrentServer
import state.ServerStats
import state.SubscriptionState
import app.utils.SettingUtils as AppSettings
import app.theme.LocalAppColors
import app.subscription.OnLifecycleEvent
import app.subscription.findActivity
import utils.getSettingsStore
import app.subscription.rememberApiModule
import components.spacerItem
import vpn.connectToServer

import java.util.Date

/**
 * The opt-in is needed for the Material 3 TopAppBar; plans come from the caller's
 * subscriptionModel, while the notifications model comes from the ViewModel store.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageProfile(subscriptionModel: SubscriptionModel) {
    val settings = getSettingsStore()
    val apiModule = rememberApiModule()
    val colors = LocalAppColors.current
    val user by settings
    // This local copy of user.isAuthorized is refreshed only on resume, and a change to it
    // restarts the profile-loading effect keyed on it.
    var isAuthorized by remember { mutableStateOf(user.isAuthorized) }
    val context = LocalContext.current

    // In preview mode the model is built by hand, otherwise it comes from the ViewModel store
    val notificationsModel: NotificationsModel = if (LocalInspectionMode.current) {
        val previewContext = LocalContext.current
        val previewApi = ApiModule(previewContext)
        val previewSettings = AppSettings(previewContext)
        NotificationsModel(
            NotificationsRepository(AppDatabase.getInstance(previewContext).notificationsDao()),
            previewApi,
            previewSettings
        )
    } else {
        viewModel()
    }

    val coroutineScope = rememberCoroutineScope()
    val plans by subscriptionModel.plans.observeAsState(emptyList())
    // Gives the lowest plan price, or 0 when there are no plans, since minOf throws on an empty
    // list; for example, prices 299, 199 and 499 give 199.
    val minPrice by remember {
        derivedStateOf {
            if (plans.isNotEmpty()) plans.minOf { it.price } else 0
        }
    }
    // Load and ping read -1 until ServerStats publishes a value.
    val serverLoad by ServerStats.load.observeAsState(-1)
    val serverPing by ServerStats.ping.observeAsState(-1)
    val notifications by notificationsModel.notifications.observeAsState(emptyList())
    val activeSubscriptions by SubscriptionStore.activeSubscriptions.observeAsState(emptyList())
    val nextSubscriptions by SubscriptionStore.nextSubscriptions.observeAsState(emptyList())
    val devicesCount by SubscriptionState.devicesCount.observeAsState(0)
    val devicesLimit by SubscriptionState.devicesLimit.observeAsState(0)
    // The first text pairs the device count with SubscriptionState.maxDevices, so a count of 2 and
    // a max of 5 give "2/5"; the effects below later rewrite it from count and devicesLimit.
    var devicesText by remember { mutableStateOf("%d/%d".format(devicesCount, SubscriptionState.maxDevices)) }
    // Filled only by refreshSubscriptions, so the cards show entries after their next subscription
    // has been attached.
    val subscriptions = remember { mutableStateListOf<Subscription>() }
    val unreadCount by remember { derivedStateOf { notifications.count { !it.isRead } } }

    // Rebuilds the shown subscriptions and the subscribed flag from the cached lists
    fun refreshSubscriptions() {
        // Reads through currentList() rather than the observed values, so it also runs from the
        // resume callback.
        val active = SubscriptionStore.activeSubscriptions.currentList()
        SubscriptionState.updateSubscribed(active.any())
        // With nothing active, a lastSubscription with expiresAt of 1 or more counts only if that
        // epoch-millis time is still ahead. One with a null or 0 expiresAt counts as subscribed.
        // With no lastSubscription, the flag stays false.
        if (!SubscriptionState.isSubscribed) {
            val expiresAt = SubscriptionState.lastSubscription?.expiresAt ?: 0L
            if (expiresAt >= 1L) {
                SubscriptionState.updateSubscribed(expiresAt > Date().time)
            } else if (SubscriptionState.lastSubscription != null) {
                SubscriptionState.updateSubscribed(true)
            }
        }
        ActivityMain.subscriptions = active.toMutableList()
        // Cleared before refilling so that repeated calls do not duplicate the cards.
        subscriptions.clear()
        for (subscription in active) {
            val account = user
            val next = SubscriptionStore.nextSubscriptions.currentList()
            // Each active subscription gets the first next subscription whose parentId equals its
            // id, or null if none matches; the call is skipped when the next list is empty.
            if (next.isNotEmpty()) {
                attachNextSubscription(subscription, account, next.firstOrNull { it.parentId == subscription.id })
            }
            subscriptions.add(subscription)
        }
    }

    // Opens the paywall only if login returned RESULT_OK and the settings now show the user as
    // authorized.
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && user.isAuthorized) {
            context.startActivity(Intent(context, ActivityPaywall::class.java))
        }
    }
    val serverSelectLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val serverInfo = if (data != null) {
                // API 33 and up use the typed getSerializableExtra overload; older versions use
                // the untyped one with a safe cast, so a missing or wrong extra gives null and
                // nothing happens.
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getSerializableExtra("SERVER_INFO", ServerInfo::class.java)
                } else {
                    data.getSerializableExtra("SERVER_INFO") as? ServerInfo
                }
            } else {
                null
            }
            if (serverInfo != null) {
                val server = serverInfo.toServer()
                // The server is stored in CurrentServer before connecting, so the permission
                // launcher can later reconnect to the same one.
                CurrentServer.select(server)
                connectToServer(context.findActivity(), server, true)
            }
        }
    }
    val vpnPermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // Reconnects to CurrentServer.selected() with false as the last argument; any
                // exception is logged and not rethrown.
                connectToServer(context.findActivity(), CurrentServer.selected(), false)
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
        }
    }

    // Keyed on both lists, so a change to either one reruns refreshSubscriptions.
    LaunchedEffect(activeSubscriptions, nextSubscriptions) {
        refreshSubscriptions()
    }

    val userName = remember { mutableStateOf("") }
    val userEmail = remember { mutableStateOf("") }
    val userAvatar = remember { mutableStateOf<Any?>(null) }

    fun loadProfile() {
        // Runs in the composition's scope, so a load still in flight is cancelled when the screen
        // leaves composition; it fills the three remembered states.
        coroutineScope.launch {
            loadUserProfile(context, settings, userName, userEmail, userAvatar)
        }
    }

    // Each resume reloads the authorized flag, plans, notifications, profile and subscriptions, so
    // changes made on other screens, such as a login, show up here.
    OnLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            isAuthorized = user.isAuthorized
            subscriptionModel.loadPlans()
            notificationsModel.loadNotifications()
            loadProfile()
            refreshSubscriptions()
        }
    }

    // Runs once per entry into composition. It logs a fixed event, then stops for guests; for
    // authorized users it waits 500 ms before fetching devices.
    LaunchedEffect(Unit) {
        EventLogger.log("\u0418\u043d\u0438\u0446\u0438\u0430\u0446\u0438\u044f \u043f\u0435\u0440\u0435\u0445\u043e\u0434\u0430 \u0447\u0435\u0440\u0435\u0437 \u0442\u0430\u043f \u0431\u0430\u0440 \u0432 \u0440\u0430\u0437\u0434\u0435\u043b \u041f\u0440\u043e\u0444\u0438\u043b\u044c")
        if (!user.isAuthorized) return@LaunchedEffect
        delay(500L)
        apiModule.getDevices()
            .onEach { result ->
                if (result.isSuccess) {
                    // Unsuccessful results are skipped, and exceptions from the flow are logged by
                    // catch instead of ending the effect with an error.
                    SubscriptionState.updateDevices(result.data)
                    devicesText = "%d/%d".format(devicesCount, devicesLimit)
                }
            }
            .catch { ErrorLogger.log(it, true) }
            .collect()
    }

    LaunchedEffect(devicesCount, devicesLimit) {
        // Re-formats the text whenever count or limit change, so 3 and 5 give "3/5".
        devicesText = "%d/%d".format(devicesCount, devicesLimit)
    }

    // Runs on first composition and again whenever isAuthorized flips, for example after a login
    // is noticed on resume.
    LaunchedEffect(Unit, isAuthorized) {
        loadProfile()
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        TopAppBar(
            title = { ProfileTitle() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = colors.background,
                scrolledContainerColor = colors.background,
                titleContentColor = colors.text
            )
        )
        LazyColumn(
            Modifier
                .fillMaxSize()
                .weight(1f)
                .background(colors.surface)
        ) {
            spacerItem(32)
            // Guests see the guest card; authorized users see their profile card with the unread
            // notification count.
            if (!isAuthorized) {
                item { GuestProfileCard(context, colors) }
            } else {
                item { UserProfileCard(colors, userEmail, userName, userAvatar, context, unreadCount) }
            }
            spacerItem(32)
            // Subscription cards, the footer and the devices card show only for authorized users
            // with active subscriptions in the store; otherwise a card shows the lowest plan price
            // and uses the login launcher.
            if (activeSubscriptions.isNotEmpty() && isAuthorized) {
                items(subscriptions) { subscription -> SubscriptionCard(subscription) }
                item { SubscriptionsFooter() }
                item { DevicesCard(context, devicesText) }
            } else {
                item { NoSubscriptionCard(colors, minPrice, context, loginLauncher, settings) }
            }
            spacerItem(32)
            // The server card gets both launchers: one to pick a server and one to ask for VPN
            // permission.
            item { ServerCard(colors, context, serverPing, serverLoad, vpnPermissionLauncher, serverSelectLauncher) }
            spacerItem(32)
            item { SupportCard(context, colors) }
        }
    }
}
