/*
 * Renders the servers screen as a Compose lazy list and drives server selection and VPN start or
 * stop from it. Models and shared stores (ServerSelection, SubscriptionStore, AppState,
 * VpnManager) are observed as LiveData, and LaunchedEffects react to their changes by refreshing
 * lists, reloading subscriptions, pinging servers and updating the connected flag. Clicks on the
 * connect card, locations, catalogue servers and private servers all pass through onClickServer or
 * launchVpn. Those two check for an invalid TTL first, then check subscriptions, and then connect,
 * open the paywall or stop the VPN. syncSelectedServer writes the shared selection on resume and
 * whenever the server lists change, and activity-result launchers bring back servers picked on
 * other screens.
 */
package app.cache.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.o_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.utils.WorkScheduler as AppPreferences
import app.utils.SettingUtils as UserPreferences
import dm.UpdateManager
import app.device.AppState
import app.device.ServerConfig
import app.device.ServerSelection
import app.payment2.SubscriptionStore
import app.utils2.MetricsReporter as Analytics
import app.handlers.disconnectVpn
import app.handlers.startVpn
import app.handlers.stopVpnServices
import kotlinx.coroutines.launch
import app.database.repo.AuthServersRepoWrapper as LocationRepository
import app.database.repo.UserServersRepo as MyServerRepository
import app.database.repo.RepoWrapper as NotificationRepository
import app.database.repo.PaymentRepoWrapper as PaymentRepository
import app.database.repo.LastUsedRepo as PingRepository
import app.database.repo.TypesInfoRepoAccess as ProductRepository
import app.database.repo.AnonServersRepoWrapper as ServerRepository
import app.database.repo.SubscriptionRepoAccess as SubscriptionRepository
import app.subscription.BottomNotice
import app.subscription.OnLifecycleEvent
import app.subscription.findActivity
import app.subscription.rememberUserPreferences
import app.subscription.verticalSpace
import om.VpnManager
import app.vpn.ConfigInfo as SelectedServer
import app.vpn.VpnServerData as Server
import app.vpn.AppSettings as UserInfo
import pn.reportError
import app.model.UserServer as MyServer
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityMyServerInfo
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.models.AuthModel
import ru.nortebex.app.models.MainActModel
import ru.nortebex.app.models.MyServerModel
import ru.nortebex.app.models.NotificationsModel
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.RemoteConfigModel
import ru.nortebex.app.models.ServersModel
import ru.nortebex.app.models.SubscriptionModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.StorageUtils as DeviceModule
import ru.evsania.api_module.utils.ApiConfigFactory
import ru.evsania.api_module.utils.FileUtilsFactory
import ru.evsania.database_module.AppDatabase
import app.theme.LocalAppColors
import app.model.SubscriptionStatus
import tm.VpnConnectionState as VpnState
import app.extensions.showTtlInvalidDialog

/**
 * Callers pass in the activity-level models. The other three come from inspectableViewModel, so
 * they are built by hand in previews and taken from the ViewModel store at runtime.
 */
@Composable
fun PageServers(
    mainActModel: MainActModel,
    serversModel: ServersModel,
) {
    val preferences = rememberUserPreferences()
    // userInfo is read through delegation, so every use below, including inside suspend helpers
    // launched later, sees the value current at that moment.
    val userInfo: UserInfo by preferences

    val myServerModel = inspectableViewModel<MyServerModel>()
    val remoteConfigModel = inspectableViewModel<RemoteConfigModel>()
    val subscriptionsModel = inspectableViewModel<SubscriptionModel>()

    val serversList by serversModel.locations.observeAsState(emptyList())
    val servers by serversModel.servers.observeAsState(emptyList())
    val myServers by myServerModel.myServers.observeAsState(emptyList())
    // Until remote config delivers a limit, 3 is used, and the effect below also pushes that
    // default into ServerConfig.
    val serversLimit by remoteConfigModel.serversLimit.observeAsState(3)
    // ServerSelection.current is shared global state that this screen both observes here and
    // writes in syncSelectedServer.
    val selectedServer by ServerSelection.current.observeAsState(AppState.emptyServer)
    val loading by mainActModel.loading.observeAsState(false)

    val activeSubscriptions by SubscriptionStore.activeSubscriptions.observeAsState(emptyList())

    // servers2 is a snapshot-state copy of servers rendered by the servers section; it is refilled
    // only in the effect keyed on servers and myServers.
    val servers2 = remember { mutableStateListOf<Server>() }
    val connected by AppState.connectedLive.observeAsState(false)

    // True when the subscription with the latest expiry reports an invalid TTL
    val ttlInvalid by remember {
        derivedStateOf {
            // Example: with subscriptions expiring at 100 and 200, only the one at 200 decides. An
            // empty list gives null, so ttlInvalid is false.
            activeSubscriptions.maxByOrNull { it.expiresAt }?.status == SubscriptionStatus.TtlIsInvalid
        }
    }

    // Runs on first composition and on every limit change; the limit is stored globally before
    // refresh is called.
    LaunchedEffect(serversLimit) {
        ServerConfig.serversLimit = serversLimit
        serversModel.refresh()
    }

    // Subscriptions reload only once loading turns false, while pinging runs on every change of
    // loading, both when it starts and when it ends.
    LaunchedEffect(loading) {
        if (!loading) {
            subscriptionsModel.loadSubscriptions()
        }
        serversModel.pingServers(0L)
    }

    // Both branches refresh the server list and differ only in the connected flag: false for an
    // empty list, otherwise whatever o_2.q returns for the list.
    LaunchedEffect(activeSubscriptions) {
        if (activeSubscriptions.isEmpty()) {
            AppState.setConnected(false)
            serversModel.refresh()
        } else {
            AppState.setConnected(o_2.q(activeSubscriptions))
            serversModel.refresh()
        }
    }

    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Shows the invalid-TTL dialog for the first active subscription; returns true when it was shown
    fun handleInvalidTtl(): Boolean {
        // An unauthorized user never gets the dialog, so callers carry on with their normal flow.
        if (!userInfo.isAuthorized) {
            return false
        }
        if (ttlInvalid && activeSubscriptions.isNotEmpty()) {
            // The dialog uses the first subscription flagged active, which need not be the
            // latest-expiring one that set ttlInvalid. With none active, nothing is shown and
            // false is returned.
            val subscription = activeSubscriptions.firstOrNull { it.isActive } ?: return false
            showTtlInvalidDialog(context, subscription)
            return true
        }
        return false
    }

    // Disconnects and then stops the services on the hosting activity. Any exception, including a
    // failed cast when the host is not ActivityMain, is reported instead of rethrown.
    suspend fun stopAllVpn() {
        try {
            disconnectVpn(findActivity(context) as ActivityMain)
            stopVpnServices(findActivity(context) as ActivityMain)
        } catch (e: Exception) {
            reportError(e, true)
        }
    }

    // force skips only the TTL check. The order is: TTL dialog, then any active personal or family
    // subscription starts the VPN with the current selection, then an idle VPN opens the paywall,
    // and otherwise the VPN is stopped.
    suspend fun launchVpn(force: Boolean) {
        if (!force && handleInvalidTtl()) {
            return
        }
        val pro = ArrayList<app.model.Subscription>()
        pro.addAll(SubscriptionStore.activeSubscriptions.value!!)
        // Personal and family subscriptions are pooled, so a family plan alone is enough to start
        // the VPN.
        pro.addAll(SubscriptionStore.familySubscriptions.value!!)
        val active = pro.filter { it.isActive }
        if (active.isNotEmpty() && pro.isNotEmpty()) {
            startVpn(findActivity(context) as ActivityMain, selectedServer, false)
            return
        }
        // With no active subscription, an idle VPN sends the user to the paywall, and any other
        // state tears the connection down.
        if (VpnManager.state.value == VpnState.Idle) {
            context.startActivity(Intent(context, ActivityPaywall::class.java))
            return
        }
        try {
            stopAllVpn()
        } catch (e: Exception) {
            reportError(e, true)
        }
    }

    // Follows the same gating as launchVpn(false), but only requires the pooled list to be
    // non-empty rather than to hold an active entry. It connects to the clicked server through
    // ActivityMain.connect instead of startVpn.
    suspend fun onClickServer(server: SelectedServer) {
        if (handleInvalidTtl()) {
            return
        }
        val pro = ArrayList<app.model.Subscription>()
        pro.addAll(SubscriptionStore.activeSubscriptions.value!!)
        pro.addAll(SubscriptionStore.familySubscriptions.value!!)
        pro.size
        if (pro.isNotEmpty()) {
            (findActivity(context) as ActivityMain).connect(server)
            return
        }
        if (VpnManager.state.value == VpnState.Idle) {
            context.startActivity(Intent(context, ActivityPaywall::class.java))
            return
        }
        try {
            stopAllVpn()
        } catch (e: Exception) {
            reportError(e, true)
        }
    }

    // Catalogue servers are converted with the current userInfo and then take the same path as
    // clicked locations and private servers.
    suspend fun selectServer(server: Server) = onClickServer(server.toSelectedServer(userInfo))

    // Reconciles the shared selection with the loaded lists. A private pick is replaced by the
    // fresh copy of its entry in myServers. Otherwise the current pick is kept or re-published, or
    // replaced by the first catalogue server when it has a blank address and auto-select is on,
    // when nothing is chosen, or when the owner differs.
    fun syncSelectedServer() {
        if (selectedServer.isPrivate) {
            val myServer = myServers.firstOrNull { it.id == selectedServer.privateServerId }
            if (myServer != null) {
                ServerSelection.current.value = myServer.toSelectedServer()
                return
            }
        }
        // Read before branching so that auto-connect is launched only when no VPN is running; the
        // cast assumes the host is ActivityMain.
        val vpnRunning = (findActivity(context) as ActivityMain).isVpnRunning
        val ownerChanged = ServerSelection.ownerId != userInfo.id
        // Equality with this fixed instance together with an unchanged owner leads to the keep
        // branch; if either condition fails, control goes to the fallback below.
        if (selectedServer != SelectedServer("", "", "", "", "", false, "", "", false, -500, false, 1, -1L) && !ownerChanged) {
            if (AppState.autoSelectServer && selectedServer.address.isBlank()) {
                val server = servers.firstOrNull()
                if (server != null) {
                    // VpnManager is pointed at the new server and its failed list is cleared
                    // before the selection is published.
                    VpnManager.selectedServerId = server.id
                    VpnManager.failedServers.clear()
                    ServerSelection.current.value = server.toSelectedServer(userInfo)
                    // Auto-connect requires an authorized user with autoConnect on, a non-blank
                    // config and no running VPN. launchVpn(false) still applies the TTL and
                    // subscription checks.
                    if (userInfo.isAuthorized && userInfo.autoConnect && !server.config.isBlank() && !vpnRunning) {
                        scope.launch { launchVpn(false) }
                    }
                }
            } else {
                // LiveData notifies its observers on every assignment, so re-setting the same pick
                // still re-publishes it.
                ServerSelection.current.value = selectedServer
            }
        } else {
            // Nothing selected yet or the account changed: fall back to the first server
            val server = servers.firstOrNull()
            if (server != null) {
                VpnManager.selectedServerId = server.id
                VpnManager.failedServers.clear()
                ServerSelection.current.value = server.toSelectedServer(userInfo)
                // ownerId is set only in this branch, so later syncs keep this pick until
                // userInfo.id changes (or, for a pick without a config, the account's list arrives).
                ServerSelection.ownerId = userInfo.id
                val info = userInfo
                if (info.isAuthorized && info.autoConnect && !server.config.isBlank() && !vpnRunning) {
                    scope.launch { launchVpn(false) }
                }
            }
        }
    }

    // On every resume, lists, subscriptions and pings are requested again, and the selection is
    // re-synced against the lists loaded at that moment.
    OnLifecycleEvent { event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                serversModel.refresh()
                myServerModel.loadServers()
                subscriptionsModel.loadSubscriptions()
                serversModel.pingServers(0L)
                syncSelectedServer()
            }

            else -> Unit
        }
    }

    // The Unit key never changes, so the event is logged once each time the screen enters
    // composition.
    LaunchedEffect(Unit) {
        Analytics.logEvent("Отображение экрана “Защита отключена” при Выключенной подписке")
    }

    // Receives a catalogue Server under SELECTED_SERVER. API 33 and newer use the typed
    // getSerializableExtra overload, while older versions use the untyped call with a safe cast,
    // so a missing or mistyped extra yields null and nothing happens.
    val selectedServerLauncher2 =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val server = if (data != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        data.getSerializableExtra("SELECTED_SERVER", Server::class.java)
                    } else {
                        data.getSerializableExtra("SELECTED_SERVER") as? Server
                    }
                } else {
                    null
                }
                if (server != null) {
                    scope.launch { selectServer(server) }
                }
            }
        }
    // Receives a private server under SERVER_INFO from ActivityMyServerInfo, converts it and
    // passes it to onClickServer, with the same API-level split as above.
    val selectedServerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val myServer = if (data != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        data.getSerializableExtra("SERVER_INFO", MyServer::class.java)
                    } else {
                        data.getSerializableExtra("SERVER_INFO") as? MyServer
                    }
                } else {
                    null
                }
                if (myServer != null) {
                    scope.launch { onClickServer(myServer.toSelectedServer()) }
                }
            }
        }
    // Adding a server chains into the info screen: the returned MyServer is forwarded under
    // SERVER_INFO through selectedServerLauncher, so a connection happens only after that second
    // screen returns RESULT_OK. That launcher must be declared above because this callback refers
    // to it.
    val addServerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val myServer = if (data != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        data.getSerializableExtra("SERVER_INFO", MyServer::class.java)
                    } else {
                        data.getSerializableExtra("SERVER_INFO") as? MyServer
                    }
                } else {
                    null
                }
                if (myServer != null) {
                    val intent = Intent(context, ActivityMyServerInfo::class.java)
                    intent.putExtra("SERVER_INFO", myServer)
                    selectedServerLauncher.launch(intent)
                }
            }
        }

    // Keyed on both lists, so a change to private servers also re-runs syncSelectedServer. An
    // empty catalogue clears servers2 and returns without syncing, which leaves the selection
    // untouched.
    LaunchedEffect(servers, myServers) {
        servers.joinToString { it.id.toString() }
        if (servers.isEmpty()) {
            servers2.clear()
            return@LaunchedEffect
        }
        servers2.clear()
        servers2.addAll(servers)
        syncSelectedServer()
    }

    val tariffs by subscriptionsModel.tariffs.observeAsState(emptyList())

    val minTariffPrice by remember {
        derivedStateOf {
            // minOf throws on an empty collection, so the guard yields 0 until tariffs load. With
            // prices 199 and 99, the result is 99.
            if (tariffs.isNotEmpty()) tariffs.minOf { it.price } else 0
        }
    }

    // Receives the result of the paywall opened by the buy button. On RESULT_OK with an authorized
    // user, the paywall is started once more as a plain activity.
    val result2 = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && userInfo.isAuthorized) {
            context.startActivity(Intent(context, ActivityPaywall::class.java))
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        // Items appear in a fixed order: connect card, locations, subscription, catalogue servers,
        // chooser button, private servers and add button. verticalSpace is called directly in the
        // LazyColumn scope between items.
        LazyColumn {
            item {
                ConnectCard(onConnect = { scope.launch { launchVpn(false) } })
            }
            item {
                LocationsSection(
                    locations = serversList,
                    connected = connected,
                    colors = colors,
                    onClick = { server: SelectedServer -> scope.launch { onClickServer(server) } }
                )
            }
            verticalSpace(32)
            item {
                SubscriptionSection(
                    ttlInvalid = ttlInvalid,
                    subscriptions = activeSubscriptions,
                    colors = colors,
                    minPrice = minTariffPrice,
                    userInfo = userInfo,
                    onBuy = { result2.launch(Intent(context, ActivityPaywall::class.java)) }
                )
            }
            item {
                ServersHeader(colors)
            }
            item {
                ServersSection(
                    colors = colors,
                    servers = servers2,
                    onClick = { server: Server -> scope.launch { selectServer(server) } }
                )
            }
            verticalSpace(32)
            item {
                ChooseServerButton(colors, context, selectedServerLauncher2)
            }
            verticalSpace(32)
            item {
                MyServersHeader(colors)
            }
            item {
                MyServersSection(
                    colors = colors,
                    myServers = myServers,
                    context = context,
                    launcher = selectedServerLauncher,
                    model = myServerModel,
                    onClick = { server: MyServer -> scope.launch { onClickServer(server.toSelectedServer()) } }
                )
            }
            item {
                AddMyServerButton(colors, context, addServerLauncher)
            }
            verticalSpace(32)
        }
        // In a Box, later children draw on top, so BottomNotice in this full-size Column is
        // layered over the scrolling list.
        Column(Modifier.fillMaxSize()) {
            BottomNotice()
        }
    }
}

/**
 * In inspection mode, T's class is matched against eight model classes, and each is built from
 * ApiModule, the preferences and DAO-backed repositories from AppDatabase. reified is needed for
 * T::class.java. Any other type, and every call outside inspection mode, reaches viewModel().
 */
@Composable
private inline fun <reified T : ViewModel> inspectableViewModel(): T {
    // Previews have no ViewModelStoreOwner, so the models are built by hand there
    if (LocalInspectionMode.current) {
        val context = LocalContext.current
        val apiModule = ApiModule(context)
        val preferences = UserPreferences(context)
        // Matching uses exact Class equality, so a subclass of a listed model falls through to
        // viewModel().
        when (T::class.java) {
            NotificationsModel::class.java -> {
                val notificationRepository =
                    NotificationRepository(AppDatabase.getInstance(context).notificationDao())
                return NotificationsModel(notificationRepository, apiModule, preferences) as T
            }

            SubscriptionModel::class.java -> {
                val subscriptionRepository =
                    SubscriptionRepository(AppDatabase.getInstance(context).subscriptionDao())
                val productRepository = ProductRepository(AppDatabase.getInstance(context).productDao())
                val appPreferences = AppPreferences(context)
                return SubscriptionModel(
                    apiModule,
                    subscriptionRepository,
                    preferences,
                    productRepository,
                    context,
                    appPreferences
                ) as T
            }

            ServersModel::class.java -> {
                val serverRepository = ServerRepository(AppDatabase.getInstance(context).serverDao())
                val locationRepository = LocationRepository(AppDatabase.getInstance(context).locationDao())
                val pingRepository = PingRepository(AppDatabase.getInstance(context).pingDao())
                return ServersModel(serverRepository, apiModule, preferences, locationRepository, pingRepository) as T
            }

            MainActModel::class.java -> {
                val appPreferences = AppPreferences(context)
                val deviceModule = DeviceModule(context)
                val updateManager = UpdateManager(context)
                return MainActModel(apiModule, preferences, appPreferences, deviceModule, updateManager) as T
            }

            MyServerModel::class.java -> {
                val myServerRepository = MyServerRepository(AppDatabase.getInstance(context).myServerDao())
                return MyServerModel(apiModule, myServerRepository, preferences) as T
            }

            RemoteConfigModel::class.java -> {
                val fileUtils = FileUtilsFactory.create(context)
                val apiConfig = ApiConfigFactory.create(context)
                return RemoteConfigModel(fileUtils, apiConfig) as T
            }

            PaymentModel::class.java -> {
                val paymentRepository = PaymentRepository(AppDatabase.getInstance(context).paymentDao())
                val appPreferences = AppPreferences(context)
                return PaymentModel(apiModule, paymentRepository, preferences, appPreferences) as T
            }

            AuthModel::class.java -> {
                return AuthModel(apiModule) as T
            }
        }
    }
    // Outside previews, the nearest ViewModelStoreOwner supplies the model, so recompositions get
    // the same instance back.
    return viewModel()
}
