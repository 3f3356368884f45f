package ru.nortebex.app.activities

import aidl.VpnServiceBinder
import aidl.VpnStats
import android.Manifest
import android.app.StatusBarManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.viewModels
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VpnLock
import androidx.compose.material.icons.outlined.Delete
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.base.InjectComposeActivity
import app.shadowsocks.service.ProxyMode
import controller.VpnController
import app.device.StateHolder
import app.logging.ErrorLogger
import app.extensions.HasAuthParamsCoroutine
import app.extensions.LifecycleObserverLambda
import app.handlers.BackgroundSetupTask
import app.handlers.MainStatusConsumer
import app.handlers.RateCheckLoop
import app.handlers.ScopeCheckTask
import app.handlers.ScopeReadyTask
import app.handlers.TileRequestCallback
import app.handlers.TileRequestExecutor
import app.handlers.ensureJobActive
import app.handlers.launchConnection
import app.handlers.reconnectJobCoroutine
import app.handlers.resetStatus
import app.device.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.VpnEventListener
import app.logging.Loggable.LogHelper
import ru.nortebex.app.R
import ru.nortebex.app.models.ChatModel
import ru.nortebex.app.models.FaqModels
import ru.nortebex.app.models.MainActModel
import ru.nortebex.app.models.NotificationsModel
import ru.nortebex.app.models.RemoteConfigModel
import ru.nortebex.app.models.SubscriptionModel
import ru.evsania.shadowsocks.services.SocksVpnService
import app.connection.Connection
import app.status.ConnectionStatus
import app.model.UserSubscriptionInfo
import app.utils.DeviceUtils
import app.utils.PermissionChecker
import app.vpn.ConfigInfo
import java.util.Objects
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.utils.SettingsStore
import app.utils.WorkScheduler
import app.utils.ReadSettingsJob
import app.utils.WriteSettingsJob
import app.vpn.AppSettings
import features.DynamicUtils
import ru.evsania.api_module.modules.ApiModule

class ActivityMain : InjectComposeActivity(), VpnEventListener {

    val mainViewModel: Lazy<MainActModel> = viewModels()
    val chatViewModel: Lazy<ChatModel> = viewModels()
    val notificationsViewModel: Lazy<NotificationsModel> = viewModels()
    val subscriptionViewModel: Lazy<SubscriptionModel> = viewModels()
    val faqViewModel: Lazy<FaqModels> = viewModels()

    var isRegistered = false
    private var activeJob: kotlinx.coroutines.Job? = null
    var pendingJob: kotlinx.coroutines.Job? = null
    /** The Try again of the connect-error dialog (MainErrorCallback): a new one cancels the last. */
    var errorJob: kotlinx.coroutines.Job? = null
    val pendingItems = ArrayList<Any>()
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // Every resume launches a new rate check. ON_PAUSE and ON_STOP do nothing.
            Lifecycle.Event.ON_RESUME -> lifecycleScope.launch { checkLifecycleVpn() }
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> Unit
            else -> Unit
        }
    }
    private val remoteConfigViewModel: RemoteConfigModel by viewModels()
    var dialogState: UserSubscriptionInfo? = null
    private var vpnController: VpnController? = null

    companion object {
        @JvmField
        var instance: ActivityMain? = null

        @JvmField
        var subscription: UserSubscriptionInfo? = null

        @JvmField val startFlag = MutableLiveData(false)
        @JvmField val stopFlag = MutableLiveData(false)

        /** Raised once an hour into a connection (RateCheckLoop): the rating prompt may show. */
        @JvmField val rateRequest = MutableLiveData(false)

        /** The start flag was raised: the connection restarts with the selected config. */
        suspend fun reconnect(main: ActivityMain) {
            val id = StateHolder.repository.current().id
            val server = AppState.servers.firstOrNull { it.id == id } ?: return
            reconnectJobCoroutine(main, server)
        }

        /** The settings change of the main screen's dialog action (ActivityNavigationAction kind 1). */
        @JvmField val SettingsUpdate: (AppSettings) -> Unit = ActivityMainSettingsEnabler

        /** Raised from the fiftieth start on while the rating prompt was not handled (SetReadyFlagTrue). */
        @JvmField val readyFlag = MutableLiveData(false)
    }

    /**
     * Closes the rating sheet (its close button, a sent rating, a rating of 4 and up): the sheet
     * hides, then the flag that shows it is lowered, the rating and texts are cleared, and the prompt
     * is recorded as handled so that it does not come back at the next starts.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    object LoaderLauncher {
        fun launchEffect(
            sheetState: SheetState,
            rating: MutableIntState,
            message: MutableState<String>,
            title: MutableState<String>,
            scope: CoroutineScope,
            activity: ActivityMain
        ) {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                rateRequest.value = false
                readyFlag.value = false
                rating.intValue = 0
                message.value = ""
                title.value = ""
            }
            CoroutineScope(Dispatchers.IO).launch {
                val store = activity.persistSettingUtils
                val stored = ReadSettingsJob(this, store).run()
                stored.firstDialogIsShow = true
                WriteSettingsJob(this, store, stored).run()
            }
        }
    }

    /** LoaderLauncher under the name the sheet's dismiss request (MainScreenLauncher) uses. */
    @OptIn(ExperimentalMaterial3Api::class)
    object ScreenLauncher {
        fun launchEffect(
            sheetState: SheetState,
            rating: MutableIntState,
            message: MutableState<String>,
            title: MutableState<String>,
            scope: CoroutineScope,
            activity: ActivityMain
        ) = LoaderLauncher.launchEffect(sheetState, rating, message, title, scope, activity)
    }

    /** The split-install holder of the language packs: OnCreateSetupCoroutine registers its listener, onDestroy removes it. */
    val dynamicUtils by lazy { DynamicUtils(this) }

    /** The settings as the start-up steps read and change them. */
    fun loadSettings(): AppSettings = settingsUtils.readSettings()

    fun applySettings(block: (AppSettings) -> Unit) = settingsUtils.applySettings(block)

    /** The store of the persisted start info (run count, rating prompt handled). */
    val persistSettingUtils: SettingsStore get() = appUtils

    /** The Shadowsocks service connection as InitApplicationCoroutine names it (connectVpnController's). */
    var serviceConnector: VpnController?
        get() = vpnController
        set(value) { vpnController = value }

    fun getWorkScheduler(): WorkScheduler = workUtils

    /** The API module and the device helper as the resume sync (RepeatMethodsOnResumeCoroutine) names them. */
    @get:JvmName("apiModule")
    val apiModule: ApiModule get() = apiUtils

    val deviceUtils: DeviceUtils get() = connectionUtils

    /**
     * The device check after a sign-in passed (no single active subscription to hold it to, or below
     * its device count): the sign-in counts as complete, as ActivityAuth records it.
     */
    suspend fun runSuspendBlock() = withContext(Dispatchers.IO) { applySettings { it.authIsSuccess = true } }

    /**
     * registerForActivityResult must run before the activity reaches STARTED, so this stays a
     * property initializer. The result goes to MainStatusConsumer.
     */
    private val permissionRequester = registerForActivityResult(RequestPermission(), MainStatusConsumer())

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        instance = this
        lifecycleScope.launch {
            checkOtherScope()
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)

        try {
            // Below API 30 the translucent bar flags are added as well; from API 30 only
            // setDecorFitsSystemWindows sets edge-to-edge. Any failure is logged and onCreate
            // carries on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION") // Required: supports API < 30 compat path
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                @Suppress("DEPRECATION") // Required: supports API < 30 compat path
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } catch (ex: Exception) {
            ErrorLogger.log(ex, true)
        }

        // The tile request runs on its own IO scope, so it is not cancelled with lifecycleScope.
        CoroutineScope(Dispatchers.IO).launch {
            addQuickSettingsTile()
        }
        lifecycle.addObserver(lifecycleObserver)

        lifecycleScope.launch {
            runBackgroundSetup()
        }
        lifecycleScope.launch { ActivityMainOnCreateCollector(this@ActivityMain) }
        lifecycleScope.launch { ActivityMainOnCreateSix(this@ActivityMain) }

        val navItems = listOf(
            Pair(Pair(null, Icons.Filled.VpnLock), R.string.title_connection),
            Pair(Pair(R.drawable.delete, Icons.Outlined.Delete), R.string.title_clearing),
            Pair(Pair(null, m0.a_2.a()), R.string.profile)
        )

        Connection.connectionInfo.observe(this, Observer(
            LifecycleObserverLambda(this) { _, _ ->
            }
        ))

        setContent {
            ComposeStateHelpers.setContent(
                listOf(
                    this,
                    navItems
                )
            )
        }

        lifecycleScope.launch {
            dialogState = subscription
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so the request is skipped
        // on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionChecker.canPostNotifications(permissionUtils)) {
                permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onDestroy() {
        // The static reference is cleared first so the companion never holds a destroyed activity.
        instance = null
        super.onDestroy()
        vpnController?.disconnect(this)
        dynamicUtils.manager.unregister(dynamicUtils.callback)
        lifecycle.removeObserver(lifecycleObserver)
        try {
            val status = Connection.state
            // The service is left running only while the status is 1 or 2; any other value,
            // including 0, stops it. A failure here is logged so destruction still completes.
            if (status !in 1..2) {
                stopService(Intent(this, SocksVpnService::class.java))
            }
        } catch (ex: Exception) {
            ErrorLogger.log(ex, true)
        }
    }

    override fun onResume() {
        super.onResume()
        remoteConfigViewModel.loadData()
    }

    /**
     * Updates start in onResume but stop only in onStop, so they keep running while the activity
     * is paused.
     */
    override fun onStop() {
        super.onStop()
        remoteConfigViewModel.clearListener()
    }

    override fun onServiceDisconnected() {
    }

    override fun onStateChanged(state: ProxyMode, profileName: String?) {
        LogHelper.log(this, "QuickStartVpn", "on changed state $state")
        updateVpnState(state)
    }

    override fun onConnecting() {}

    override fun onDisconnecting() {}

    override fun onStatsUpdated(stats: VpnStats) {
    }

    override fun onConnectionChanged(service: VpnServiceBinder) {
        val state = try {
            // The binder's state is used as an index into ProxyMode entries, so both sides must
            // keep the same order. Only a RemoteException falls back to Idle.
            ProxyMode.entries[service.state]
        } catch (e: RemoteException) {
            ProxyMode.Idle
        }

        LogHelper.log(this, "QuickStartVpn", "on connected state $state")
        updateVpnState(state)
    }

    fun addQuickSettingsTile() {
        // requestAddTileService exists only from API 33, so older devices return here without a
        // system request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (!preferences().settings().tileRequested) {
                ContextCompat.getMainExecutor(this).execute {
                }
            }
            return
        }

        // Returns quietly if the system does not provide a StatusBarManager.
        val statusBarManager = ContextCompat.getSystemService(this, StatusBarManager::class.java) ?: return
        val icon = Icon.createWithResource(this, R.drawable.ic_launcher_foreground_it)
        val label = getString(R.string.app_name)

        // The component is named by string and has to match a tile service declared by this app.
        statusBarManager.requestAddTileService(
            ComponentName(this, "ru.nortebex.app.services.QuickStartVpn"),
            label,
            icon,
            TileRequestExecutor(),
            TileRequestCallback(this)
        )
    }

    private suspend fun checkOtherScope() {
        // With skipScopeCheck set, the scope check is bypassed and only ScopeReadyTask runs.
        if (!StateHolder.instance.currentState().skipScopeCheck) {
            errorReporter().report(3, "Same error")
            val otherScopeRunning = withContext(Dispatchers.IO, ScopeCheckTask(null, this))
            if (otherScopeRunning) {
                // Nothing catches this, so the coroutine started in onCreate fails and
                // ScopeReadyTask never runs.
                throw IllegalArgumentException("Cannot run other scope")
            }
        }
        withContext(Dispatchers.Main, ScopeReadyTask(null, this))
    }

    private suspend fun runBackgroundSetup() {
        withContext(Dispatchers.IO, BackgroundSetupTask(null, this))
    }

    private suspend fun checkLifecycleVpn(){
        // In debug mode the rate check is skipped entirely.
        if(Connection.isDebug) return
        withContext(Dispatchers.IO, RateCheckLoop(2, null))
    }

    fun connectVpnController() {
        val controller = vpnController ?: VpnController().also { vpnController = it }
        controller.connect(this, this)
    }

    fun updateVpnState(state: ProxyMode) {
        // Connected, Connecting and the core's stop change the stored status. Every state still
        // refreshes DeviceUtils.
        if (state == ProxyMode.Stopped) resetStatus()
        if (state == ProxyMode.Connected) {
            Connection.setConnectionStatus(ConnectionStatus.Connected)
            errorReporter().report(2, "")
        }

        if (state == ProxyMode.Connecting) {
            Connection.setConnectionStatus(ConnectionStatus.Connecting)
        }

        DeviceUtils.refresh(this)
        Objects.toString(state)
    }

    suspend fun onClickServer(config: ConfigInfo) {
        val ready = withContext(Dispatchers.Main, HasAuthParamsCoroutine(this, null))
        // Returns without touching any connection state when the auth check reports not ready.
        if (!ready) return
        // The config id is stored and storedMap is cleared before the config is selected and the
        // connection is launched.
        Connection.currentConfigId = config.id
        Connection.storedMap.clear()
        StateHolder.instance.selectConfig(config)
        ensureJobActive()
        launchConnection(config, true)
    }
}

/**
 * Binds the Shadowsocks service for the main screen (ActivityMainOnCreateLifecycle, on each
 * resume): its states and binder come back through VpnEventListener, and onDestroy unbinds it.
 * Connecting an already connected controller does nothing.
 */
fun Connection.connectService(main: ActivityMain) = main.connectVpnController()

/** The work scheduler as the start-up's notification job names it (the activity's workUtils). */
fun ActivityMain.getWorkUtils(): WorkScheduler = getWorkScheduler()
