package app.connection

import androidx.lifecycle.MutableLiveData
import app.device.StateHolder
import app.status.ConnectionStatus
import app.vpn.ConfigInfo
import kotlinx.coroutines.Job
import vpn.VpnConnectionManager
import java.util.Locale

/**
 * The state of the current VPN connection, shared by the screens, the services and the workers.
 * Callers name some fields differently; those names are aliases of one field.
 */
object Connection {
    @JvmStatic
    var status: ConnectionStatus = ConnectionStatus.Idle
        set(value) {
            field = value
            VpnConnectionManager.publish(value)
        }

    @JvmStatic
    val currentState: ConnectionStatus?
        get() = status

    @JvmStatic
    fun setState(value: ConnectionStatus) {
        status = value
    }

    @JvmStatic
    @JvmName("setStatusValue")
    fun setStatus(value: ConnectionStatus) {
        status = value
    }

    @JvmStatic
    fun setConnectionStatus(value: ConnectionStatus) {
        status = value
    }

    @JvmStatic
    fun updateStatus(value: ConnectionStatus) {
        status = value
    }

    /** The engine's numeric state (1 while a start is under way). */
    @JvmStatic
    var state: Int = 0

    @JvmStatic
    var statusCode: Int
        get() = state
        set(value) {
            state = value
        }

    /** The connected server's details; ActivityMain observes it while it is shown. */
    @JvmField
    val connectionInfo = MutableLiveData<Any?>(null)

    /** An OpenVPN start is under way (MainExtensions.startConnection). */
    @JvmStatic
    var isStarting: Boolean = false

    /** A start failed with an error shown to the user. */
    @JvmField
    val connectionFailed = MutableLiveData(false)

    /** The VPN came up with config: it is the connected server from now on. */
    @JvmStatic
    fun onConnected(config: ConfigInfo) {
        StateHolder.info = config
        currentConfigId = config.id
    }

    /** Failed starts in a row; reset to 0 when the user starts or stops again. */
    @JvmStatic
    var failureCount: Int = 0

    @JvmStatic
    var failedAttempts: Int
        get() = failureCount
        set(value) {
            failureCount = value
        }

    @JvmStatic
    var retryCount: Int
        get() = failureCount
        set(value) {
            failureCount = value
        }

    @JvmStatic
    var retries: Int
        get() = failureCount
        set(value) {
            failureCount = value
        }

    @JvmStatic
    var count: Int
        get() = failureCount
        set(value) {
            failureCount = value
        }

    /** Seconds to wait for an OpenVPN / Shadowsocks connection (remote config, 1..1000). */
    @JvmStatic
    var timerCheckConnectionOpenVpn: Int = 30

    @JvmStatic
    var timerCheckConnectionSocks: Int = 30

    @JvmStatic
    val retryTimeoutSeconds: Int
        get() = timerCheckConnectionOpenVpn

    @JvmStatic
    val retryDelaySeconds: Int
        get() = timerCheckConnectionSocks

    /** The wait for a connection before another server is tried. */
    @JvmStatic
    var retryJob: Job? = null

    @JvmStatic
    var job: Job? = null

    /** A VPN of another app was running when ours started. */
    @JvmStatic
    var externalVpn: Boolean = false

    @JvmStatic
    var isStopping: Boolean = false

    @JvmField
    val stopped = MutableLiveData(false)

    @JvmField
    val reconnectRequested = MutableLiveData(false)

    /** Time (ms) the connection came up, 0 when not connected. */
    @JvmStatic
    var connectedAt: Long = 0

    @JvmStatic
    var connectedSince: Long
        get() = connectedAt
        set(value) {
            connectedAt = value
        }

    /** The rate-the-app prompt was already considered for this connection. */
    @JvmStatic
    var rateChecked: Boolean = false

    @JvmStatic
    var isDebug: Boolean = false

    /** Id of the config being connected. */
    @JvmStatic
    var currentConfigId: Int = -1

    @JvmField
    val storedMap: MutableMap<Any, Any> = HashMap()

    /**
     * The id the connection log reports under (the VpnServerID of the Logs_* calls): the id of the
     * server being connected, currentConfigId; 0 or less when there is none.
     */
    @JvmStatic
    var connectionId: Long
        get() = currentConfigId.toLong()
        set(value) {
            currentConfigId = value.toInt()
        }

    /** The connection's log lines, sent with a connection report. */
    @JvmField
    val history: MutableList<String> = ArrayList()

    /** Details of the last connection error. */
    @JvmStatic
    var details: String = ""

    @JvmStatic
    var locale: Locale = Locale.getDefault()
}
