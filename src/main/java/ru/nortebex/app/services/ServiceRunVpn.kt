package ru.nortebex.app.services

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.VpnService
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.utils.NotificationsUtils
import app.utils.SettingUtils
import fm.ForegroundServiceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.database.repo.AuthServersRepoWrapper
import om.VpnStateHolder
import app.vpn.VpnServerData
import app.logging.ErrorLogger
import app.shadowsocks.service.DataStore
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityMain
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.evsania.shadowsocks.LogLevel
import ru.evsania.shadowsocks.db.KeyValuePair
import ru.evsania.shadowsocks.db.PrivateDatabase
import tm.VpnConnectionState
import app.profile.Profile
import app.logging.Loggable
import java.nio.ByteBuffer
import java.util.regex.Pattern
import kotlin.time.Duration.Companion.seconds

class ServiceRunVpn : Service(), Loggable {

    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the scope. onDestroy cancels it,
     * which also cancels a session start still in progress.
     */
    private val job = SupervisorJob()

    private val serviceScope = CoroutineScope(Dispatchers.IO + job)

    companion object {
        private const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Acts as a toggle: if the state is Connected it stops, and otherwise it connects. Each
     * failure is thrown as an IllegalArgumentException whose message must match a case in
     * getErrorMessage.
     */
    private suspend fun startVpnSession(
        context: ServiceRunVpn
    ) {
        //проверки подготовки подключения
        //stop connection
        val currentStatus = VpnStateHolder.connectionState.value ?: VpnConnectionState.Idle
        if (currentStatus == VpnConnectionState.Connected) {
            LogLevel.stopService()
            context.stopSelf()
            return
        }
        val settings = SettingUtils(context).readSettings()
        if (!settings.hasAuth()) {
            throw IllegalArgumentException("User must be logged in application")
        }
        // prepare returns a non-null Intent while the user has not yet granted VPN consent. A
        // background service cannot show that dialog, so the start is refused.
        val needPermission = VpnService.prepare(context)
        if (needPermission != null) {
            throw IllegalArgumentException("Run first VPN from app")
        }
        var startConnectionServerId: Int = settings.lastConnectionServerId
        val serverListWrapper = AuthServersRepoWrapper(
            AppDatabase.getInstance(context).accountDao()
        )
        val localServers = withContext(Dispatchers.IO) {
            serverListWrapper.getAll()
        }.toMutableList()
        // The list is shuffled here, but ids are chosen later by random(), so the order has no
        // effect on which server is picked.
        localServers.shuffle()
        var servers: List<VpnServerData> = localServers.map { item ->
            VpnServerData(
                item.id,
                item.sortOrder,
                item.ping,
                item.load,
                item.country,
                item.nameRu,
                item.nameEn,
                item.serverIp,
                item.flag,
                item.isFast,
                item.isTcp,
                item.isSlow,
                item.isOnline
            )
        }
        Loggable.LogHelper.log(this, Loggable.LogHelper.getClassTag(this), "On start connection logs")
        // The API is asked only when the local database has no servers. first() takes the flow's
        // first emission, and null data becomes an empty list, which ends in "Servers is empty".
        if (servers.isEmpty()) {
            val response = ApiModule(context).getVpnListAuth().first()
            servers = (response.getData() ?: emptyList()).map { item ->
                item.toServerInfo()
            }
        }
        var serverIds = servers.map { item -> item.id }.toMutableList()
        if (serverIds.isEmpty()) {
            throw IllegalArgumentException("Servers is empty")
        }
        // A saved id that is no longer offered is reset to -1 so that the next check replaces it.
        // For example, a saved id of 7 with ids [3, 5] gives -1 and then 3 or 5 at random.
        if (!serverIds.contains(startConnectionServerId)) {
            startConnectionServerId = -1
        }
        // Ids at or below 0, including the reset value -1, are treated as "no saved choice".
        if (startConnectionServerId <= DEFAULT_INDEX) {
            startConnectionServerId = serverIds.random()
        }
        var connection = ""
        if (serverIds.isNotEmpty()) {
            // Each blank or non-"ss://" config removes that id and draws another at random.
            do {
                val config = getConnectionConfig(startConnectionServerId)
                    .orEmpty()
                // the config carries the server credentials, so only its presence is logged
                val loggedConfig = if (config.isBlank()) "" else "hidden"
                Loggable.LogHelper.log(
                    this,
                    Loggable.LogHelper.getClassTag(this),
                    "On new connection $startConnectionServerId [$loggedConfig]"
                )
                if (config.isBlank() || !config.startsWith("ss://")) {
                    serverIds.remove(startConnectionServerId)
                    if (serverIds.isEmpty()) {
                        break
                    }
                    try {
                        startConnectionServerId = serverIds.random()
                    } catch (ignored: Exception) {
                        break
                    }
                } else if (config.startsWith("ss://")) {
                    connection = config
                    break
                }
            } while (serverIds.isNotEmpty())
        }
        // Reached when every id has been removed without a usable config.
        if (connection.isBlank()) {
            //throw on no connection exception
            throw IllegalArgumentException("Invalid connection")
        }
        //append the server name to the link when it has none
        val joinComment = connection.replace(Pattern.compile("/\\?outline=\\d").toRegex(), "")
        Loggable.LogHelper.log(
            this,
            Loggable.LogHelper.getClassTag(this),
            "On start connection $startConnectionServerId [hidden]"
        )
        val connect = if (joinComment.contains("#")) {
            joinComment //a name already in the link takes priority
        } else {
            val currServer = servers.firstOrNull { item ->
                item.id == startConnectionServerId
            }
            val shortLocalName: String? = run {
                // The Russian name is used only when settings report the default language and
                // nameRu is present. Otherwise nameEn is used, and if that is also missing no "#"
                // suffix is added.
                if (currServer?.nameRu != null && settings.isDefaultLang()) {
                    currServer.nameRu
                } else {
                    null
                }
            }
            val shortName: String = shortLocalName ?: (currServer?.nameEn ?: "")
            val safeFinalName: String = if (!shortName.isBlank()) {
                "#$shortName"
            } else {
                ""
            }
            "$joinComment$safeFinalName"
        }
        // Spaces become underscores before parsing, so the name "Fast Server" ends up as
        // "#Fast_Server".
        val configString = connect.replace(" ", "_");
        val profiles = Profile.findAllUrls(configString).toList()
        if (profiles.isEmpty()) {
            throw IllegalArgumentException("Cannot use blank profiles")
        }
        val profile = profiles.first()
        // The id is reset before create(), whose return value becomes the new row id, so each
        // start inserts a fresh profile instead of reusing a parsed id.
        profile.id = 0
        val profileDao = PrivateDatabase.profileDao
        // The new profile is placed after the existing ones, or gets order 0 when nextOrder
        // returns null.
        profile.userOrder = profileDao.nextOrder() ?: 0L
        profile.id = profileDao.create(profile)
        val dataStore = DataStore.publicStore
        val keyValuePair = KeyValuePair()
        keyValuePair.key = "profileId"
        // 4 marks a long value
        keyValuePair.valueType = 4
        // The id is stored as 8 bytes in ByteBuffer's default big-endian order.
        keyValuePair.value = ByteBuffer.allocate(8).putLong(profile.id).array()
        dataStore.kvPairDao.put(keyValuePair)
        // Notifies listeners of "profileId" after the write, so they read the new value.
        dataStore.fireChangeListener("profileId")
        LogLevel.startService()
        // Waits 3 seconds before stopSelf. If the service is destroyed during this wait, the job
        // is cancelled and the delay ends early.
        delay(3.seconds)
        context.stopSelf()
    }

    private fun getErrorMessage(exMessage: String): String {
        // The keys must equal the thrown messages exactly. A changed message silently falls
        // through to the generic body text.
        return when (exMessage) {
            "User must be logged in application" -> {
                getString(R.string.vpn_notification_fail_to_start_require_auth)
            }
            "Run first VPN from app" -> {
                getString(R.string.vpn_notification_fail_to_start_illegal_security_vpn_start)
            }
            "Servers is empty" -> {
                getString(R.string.vpn_notification_fail_to_start_empty_servers)
            }
            "Invalid connection" -> {
                getString(R.string.vpn_notification_fail_to_start_illegal_server_info)
            }
            else -> {
                getString(R.string.vpn_notification_fail_to_start_body)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel(null)
    }

    /**
     * startForeground runs before the coroutine launches, so the service becomes foreground
     * immediately. On Android 14 and later this is delegated to ForegroundServiceHelper.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundServiceHelper.startForeground(
                this,
                buildNotification()
            )
        } else {
            startForeground(1505, buildNotification())
        }
        val context = this@ServiceRunVpn
        serviceScope.launch {
            try {
                startVpnSession(
                    context
                )
            } catch (ex: Exception) {
                ErrorLogger.logError(ex, true)
                val exMessage = ex.message
                try {
                    val notify = NotificationsUtils(context)
                    notify.createChannelFromResource(
                        context,
                        R.string.channel_notifications,
                        NotificationManagerCompat.IMPORTANCE_HIGH,
                        "channel_notifications"
                    )
                    val title = context.getString(R.string.vpn_notification_fail_to_start_title)
                    val buff = context.getErrorMessage(exMessage ?: "")
                    notify.showSimple(
                        title,
                        buff
                    )
                } catch (ignored: Exception) {
                    ErrorLogger.logError(ignored, true)
                }
                context.stopSelf()
            }
        }
        // START_STICKY lets the system restart the service with a null intent, which this method
        // does not read.
        return Service.START_STICKY
    }

    private fun buildNotification(): Notification {
        val openApp = Intent(this, ActivityMain::class.java)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
        // FLAG_UPDATE_CURRENT refreshes an existing intent with request code 1.
        val mPendingOpen = PendingIntent.getActivity(
            this,
            1,
            openApp,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, "openvpn_bg")
        builder.apply {
            setContentTitle(getString(R.string.start_vpn_notification_title))
            setContentText(getString(R.string.start_vpn_notification_body))
            setContentIntent(mPendingOpen)
            // The notification is ongoing, so the user cannot dismiss it while the service runs.
            setOngoing(true)
        }
        return builder.build()
    }

    private suspend fun getConnectionConfig(serverId: Int): String? {
        try {
            val apiModule = ApiModule(this)
            val response = withContext(Dispatchers.IO) {
                apiModule.getSocksConfig(serverId)
            }
            if (!response.isSuccess()) {
                return null
            }
            val config = response.getData().orEmpty()
            if (config.isBlank()) {
                return null
            }
            return config
        } catch (ex: Exception) {
            ErrorLogger.logError(ex, true)
            return null
        }
    }

    /**
     * Errors reported through Loggable are passed on to LogHelper.error.
     */
    override fun onError(ex: Throwable) {
        Loggable.LogHelper.error(ex)
    }
}
