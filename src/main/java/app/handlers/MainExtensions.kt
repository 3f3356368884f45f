package app.handlers

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Build
import app.logging.DebugLogger as AppLog
import app.extensions.hasAuthParams
import app.vpn.VpnStarter
import app.device.AppState as AppData
import app.device.LooperUtil as ConnectionJobs
import app.device.StateHolder as ServerPrefs
import de.blinkt.openvpn.core.OpenVPNService
import app.logging.ErrorLogger as ErrorReporter
import app.errors.JobStateException
import app.helpers.NotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.base.InjectComposeActivity as MainActivity
import app.vpn.ConfigInfo as ServerConfig
import app.permissions.PermissionHelper
import app.shadowsocks.service.ProxyMode as VpnStatus
import app.connection.Connection as ConnectionStatus
import app.status.ConnectionStatus as ConnectionState
import vpn.VpnConnectionManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Throws JobStateException whenever ConnectionJobs holds no job.
 */
fun checkConnectionJob() {
    if (ConnectionJobs.job == null) {
        throw JobStateException("Job is canceled, but running")
    }
}

suspend fun MainActivity.getConnectedServerId(): Int? =
    withContext(Dispatchers.IO) { findConnectedServer() }?.id

/**
 * Status codes 1 and 2 count as running; resetConnectionStatus sets 0, which counts as not
 * running.
 */
suspend fun isServerRunning(): Boolean = withContext(Dispatchers.IO) {
    ConnectionStatus.statusCode in 1..2
}

suspend fun MainActivity.prepareConnection() {
    withContext(Dispatchers.IO) { loadServers() }
}

fun resetConnectionStatus() {
    ConnectionStatus.setState(ConnectionState.Idle)
    val vpnStatus = VpnStatus.Idle
    ConnectionStatus.statusCode = 0
}

/**
 * Only non-silent calls check canStartConnection on the main thread and may swap a blank config
 * for a stored one. Silent configs are used as given.
 */
suspend fun MainActivity.startConnection(config: ServerConfig, reconnect: Boolean = false) {
    var server = config
    if (!config.silent) {
        val allowed = withContext(Dispatchers.Main) { canStartConnection() }
        if (!allowed) return
        // An empty config is replaced by the saved one or by the first known server
        if (server.configText.isBlank()) {
            var saved = ServerPrefs.instance.loadConfig()
            val savedText = saved.configText
            if (savedText != null && savedText.isBlank()) {
                val first = AppData.servers.firstOrNull() ?: return
                saved = first.toConfig(loadAccountInfo()) ?: return
            }
            if (saved.configText.isBlank()) return
            server = saved
        }
    }
    // Saved before any branch, so the direct path, permission prompts and failures all leave this
    // as the stored config.
    ServerPrefs.instance.saveConfig(server)
    AppLog.log("\u0418\u043d\u0438\u0446\u0438\u0430\u0446\u0438\u044f \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u044f \u043a \u0441\u0435\u0440\u0432\u0435\u0440\u0443 \u0441 \u0438\u043d\u0444\u043e\u0440\u043c\u0430\u0446\u0438\u0435\u0439 \u043e \u0434\u0430\u043d\u043d\u044b\u0445 \u0441\u0435\u0440\u0432\u0435\u0440\u0430 (\u0441\u0442\u0440\u0430\u043d\u0430, \u0441\u043a\u043e\u0440\u043e\u0441\u0442\u044c \u0438 \u0442\u0434)")
    val type = server.type
    // Only the first 15 characters of the config go to the log
    var shortConfig = server.configText
    // Configs of 15 or more characters are cut: a 40-character config logs its first 15, and a
    // 10-character one logs whole.
    try {
        if (shortConfig.length >= 15) {
            shortConfig = shortConfig.substring(0, 15)
        }
    } catch (e: Exception) {
        ErrorReporter.report(e, true)
    }
    log("on start connection1 $type $shortConfig")
    // Type 2 or a "-" config bypasses the VPN service. Any earlier job is cancelled and replaced
    // by connectDirect on IO.
    if (server.type == 2 || server.configText == "-") {
        refreshVpnState()
        ConnectionJobs.job?.cancel()
        ConnectionJobs.job = null
        ConnectionJobs.job = CoroutineScope(Dispatchers.IO).launch { connectDirect(server) }
        return
    }
    try {
        stopRunningConnection()
        val state = VpnConnectionManager.currentStatus
        log("on start block1 ${AppData.vpnStarted} ${listOf(ConnectionState.VpnGenerateConfig).contains(state.value)}")
        // Skipped when the VPN is already started or a config is being generated. Then only a
        // state refresh and an optional second pass happen.
        if (!AppData.vpnStarted && !listOf(ConnectionState.VpnGenerateConfig).contains(state.value)) {
            if (NotificationHelper.areNotificationsEnabled(appContext())) {
                val intent = VpnService.prepare(this)
                // A non-null intent means VPN consent is not yet granted. The start ends here and
                // waits for the launcher result.
                if (intent != null) {
                    vpnPermissionLauncher.launch(intent, null)
                    return
                }
                log("on start block run")
                vpnConnection().setCallback { ConnectionStatus.onConnected(server) }
                val target: ServerConfig? = server
                require(target != null)
                VpnStarter.startVpn(this, target.configText, target.username, target.password, target.title)
                return
            }
            // Notifications are disabled here. On API 33+ this asks for POST_NOTIFICATIONS or
            // opens the app's notification settings; below 33 nothing starts.
            if (Build.VERSION.SDK_INT >= 33) {
                appContext()
                if (!PermissionHelper.isPermissionDenied(this, "android.permission.POST_NOTIFICATIONS")) {
                    notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
                } else {
                    try {
                        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("android.provider.extra.APP_PACKAGE", packageName)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ErrorReporter.report(e, true)
                    }
                }
            }
            return
        }
        refreshVpnState()
        log("on start block2 $reconnect")
        // The second pass uses the default reconnect=false, so recursion goes at most one level
        // deep.
        if (!reconnect) return
        startConnection(server)
        return
    } catch (e: Exception) {
        ErrorReporter.report(e, true)
        if (server.silent) {
            withContext(Dispatchers.Main) { onSilentStartFailed() }
        } else {
            statusDialog().show(3, e.message ?: "")
            ConnectionStatus.connectionFailed.postValue(true)
        }
    }
    // Reached only after a caught exception, because every path inside the try returns.
    refreshVpnState()
}

suspend fun MainActivity.stopRunningConnection() {
    withContext(Dispatchers.IO) { stopVpnService() }
}

fun MainActivity.refreshVpnState() {
    val running = de.blinkt.openvpn.core.g_2.i.a()
    if (!running) {
        try {
            val intent = Intent(this, OpenVPNService::class.java)
            intent.action = "de.blinkt.openvpn.START_SERVICE"
            // A binding failure is reported, not thrown, so the dialog and isStarting are still
            // reset below.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            ErrorReporter.report(e, true)
        }
        serversModel.reloadServers(300L)
    } else {
        AppData.vpnStarted = false
    }
    statusDialog().show(4, "")
    ConnectionStatus.isStarting = false
    serversModel.reloadServers(300L)
}

// The names other callers use for the functions above.

/** The calling coroutine's own cancellation check, as the connect steps make it between their suspensions. */
suspend fun ensureJobActive() = currentCoroutineContext().ensureActive()

/** The check the Shadowsocks start's wait (socksCheckJob) makes each millisecond. */
fun checkSocks() = checkConnectionJob()

fun resetStatus() = resetConnectionStatus()

/**
 * The Shadowsocks stop step (StopSocksContinuation): a running connection is logged as stopped and its
 * core stopped, else the status goes back to rest. Runs before a Shadowsocks start, as the stop of a
 * running one (a tap on the connected server), and after a stop.
 */
suspend fun requestVpnPermission(activity: MainActivity) = StopSocksContinuation(activity).run()

@JvmName("requestVpnPermissionOn")
suspend fun MainActivity.requestVpnPermission() = requestVpnPermission(this)

suspend fun isSocksRunning() = isServerRunning()

fun resetSocksStatus() = resetConnectionStatus()

suspend fun MainActivity.runInIoContext() = prepareConnection()

/** stopRunningConnection, as the reconnect step calls it. */
suspend fun stopConnection(activity: MainActivity) = activity.stopRunningConnection()

/** The sign-in, subscription and device checks a start needs; each failure opens its screen. */
suspend fun MainActivity.canStartConnection(): Boolean = hasAuthParams()

/** The notification permission was refused: the start that asked for it ends. */
fun onNotificationPermissionDenied() = resetStatus()

/**
 * A Shadowsocks (type 2) start, the block startConnection launches with the config it captured
 * (StartOrStopVpnCoroutine): the config comes from the API and the core connects it.
 */
suspend fun MainActivity.connectDirect(config: ServerConfig) = coroutineScope {
    StartOrStopVpnCoroutine(this@connectDirect, kotlin.jvm.internal.Ref.ObjectRef<ServerConfig>().apply { element = config }, null)(this)
}

/** The OpenVPN start's hook on its connection (startConnection sets it before VpnStarter starts). */
fun MainActivity.vpnConnection() = OpenVpnConnection(this)

class OpenVpnConnection(private val activity: MainActivity) {
    /** callback runs once, on the main thread, when the connection status turns Connected. */
    fun setCallback(callback: () -> Unit) {
        activity.lifecycleScope.launch {
            VpnConnectionManager.currentStatus.first { it == ConnectionState.Connected }
            callback()
        }
    }
}

/**
 * The connection log (errorReporter) under the name the start and stop steps call it: show(3, message)
 * reports a failed start, show(4, "") a stopped connection (WorkLogConnection).
 */
fun MainActivity.statusDialog() = errorReporter()

fun MainActivity.connectionStatus() = errorReporter()

/** A silent start (the user's own server) failed: no dialog, the status goes back to rest. */
fun MainActivity.onSilentStartFailed() = resetConnectionStatus()
