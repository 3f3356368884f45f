package app.handlers

import app.connection.Connection
import app.status.ConnectionStatus
import android.content.Intent
import android.os.Build
import app.base.InjectComposeActivity
import app.errors.ConnectionCancelledException as ConnectionCanceledException
import app.device.LooperUtil
import app.device.StateHolder
import app.payment.StringResources
import app.profile.Profile
import app.utils.PermissionChecker
import app.utils.SocksConfigCoroutine
import app.vpn.ConfigInfo
import app.logging.Loggable.LogHelper
import app.logging.ErrorLogger
import app.shadowsocks.service.ShadowsocksPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityMain
import ru.evsania.shadowsocks.ShadowsocksService
import ru.evsania.shadowsocks.db.KeyValuePair
import ru.evsania.shadowsocks.db.PrivateDatabase
import java.net.UnknownHostException
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Returns at once when a server is already running and force is false. Otherwise it marks the
 * connection Connecting, fetches the config on IO and passes the URL to startAlternative,
 * resetting status on any failure.
 */
suspend fun CoroutineScope.startSocksCoroutine(
    force: Boolean, activity: InjectComposeActivity, cfg: ConfigInfo, delayVal: Long
) {
    if (isServerRunning() && !force) return

    Connection.isStopping = false
    StateHolder.repository.update(cfg)
    try {
        StringResources.attach(this)
        ensureJobActive()
        Connection.setStatus(ConnectionStatus.Connecting)
        Connection.state = 1
        // Only a delay of 1 or more runs SocksCheckJob before the config request; 0 or less skips
        // it.
        if (delayVal >= 1) {
            val job = SocksCheckJob(delay = delayVal)
            coroutineScope(job)
        }
        val apiModule = activity.getApiModule()
        val configApi = SocksConfigCoroutine(
            StateHolder.repository.current().serverId,
            apiModule
        )
        val response = withContext(Dispatchers.IO, configApi)
        // Checks again after the IO call, so a cancel during the request stops here before the
        // response is used.
        StringResources.attach(this)
        ensureJobActive()

        // Code 4000 becomes UnknownHostException, which the generic handler below logs and treats
        // as stopped.
        if (response.code == 4000L) throw UnknownHostException("Error while handle API")
        // Null or blank data fails the same way.
        val urlClient = (response.data ?: "").takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("Failed to get connection config, try another server")
        LogHelper.log(activity, "FragmentServersImpl", "new connection [$urlClient]")
        val pattern: Pattern = Pattern.compile("""/\?outline=\d""")
        val matcher: Matcher = pattern.matcher(urlClient)
        var urlClientNew = matcher.replaceAll("")
        // A URL that already has a "#" fragment keeps it. Otherwise the server name in the app's
        // language is appended after "#".
        if (urlClientNew.contains("#")) {
            startAlternative(activity, cfg, urlClientNew)
            return
        }
        val bundle = StateHolder.repository.current()
        urlClientNew += "#${if (activity.loadAppSettings().isDefaultLang()) bundle.nameRu else bundle.nameEn}"
        startAlternative(activity, cfg, urlClientNew)
    } catch (e: ConnectionCanceledException) {
        LogHelper.log(activity, "FragmentServersImpl", "on canceled job1")
        resetStatus()
        ShadowsocksService.stop()
        requestVpnPermission(activity)
    } catch (e: CancellationException) {
        LooperUtil.job = null
        LogHelper.log(activity, "FragmentServersImpl", "on canceled job2")
        resetStatus()
        requestVpnPermission(activity)
        ShadowsocksService.stop()
    } catch (e: Exception) {
        ErrorLogger.log(e, true)
        resetStatus()
        Connection.stopped.value = true
    }
}

/** startSocksCoroutine as the block the activities hand to withContext. */
class StartSocksCoroutine(
    private val delayVal: Long,
    private val activity: InjectComposeActivity,
    private val cfg: ConfigInfo,
    private val force: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.startSocksCoroutine(force, activity, cfg, delayVal)
}

private suspend fun CoroutineScope.startAlternative(
    activity: InjectComposeActivity, cfg: ConfigInfo, string: String
) {
    var builder = StringBuilder()
    builder.append("new connection alt [")
    builder.append(string)
    builder.append(']')
    LogHelper.log(activity, "FragmentServersImpl", builder.toString())

    StringResources.attach(this)
    ensureJobActive()
    // e.g. "#My Server" becomes "#My_Server" before parsing.
    val replaceSpaces = string.replace(" ", "_")
    val profiles = Profile.fromUrl(replaceSpaces).toList()

    builder = StringBuilder()
    builder.append("profiles ")
    builder.append(profiles.joinToString())
    LogHelper.log(activity, "FragmentServersImpl", builder.toString())

    // Only the first parsed profile is stored. An empty result fails in the caller's generic
    // handler.
    if (profiles.isEmpty()) throw IllegalArgumentException("Cannot use blank profiles")
    val profile = profiles.first()
    // The id is zeroed so the id returned by create replaces it. A null nextOrder gives order 0.
    profile.id = 0
    val order = PrivateDatabase.profileDao.nextOrder()
    profile.userOrder = order?.toLong() ?: 0L

    profile.id = PrivateDatabase.profileDao.create(profile)

    // Store the new profile id as an 8-byte long entry and notify listeners of the key
    val store = ShadowsocksPreferences.instance
    val pair = KeyValuePair()
    pair.key = "profileId"
    pair.valueType = 4
    // ByteBuffer defaults to big-endian, so id 5 is stored as 00 00 00 00 00 00 00 05.
    pair.value = ByteBuffer.allocate(8).putLong(profile.id).array()
    store.pairDao.put(pair)
    store.notifyChanged("profileId")

    StringResources.attach(this)
    ensureJobActive()

    val permissionUtils = activity.permissionUtils
    if (PermissionChecker.canPostNotifications(permissionUtils)) {
        // The previous job is cancelled before being replaced, so only one ClearJob runs.
        Connection.job?.cancel()
        Connection.job = CoroutineScope(Dispatchers.IO).launch(block = ClearJob(activity = activity))
        activity.settingsUtils.addListener(ConnectListener(cfg))
        activity.viewModel.updateSettings(null, null)
        try {
            if (activity is ActivityMain) {
                activity.onConnectionChanged()
            }
        } catch (exception: Exception) {
            ErrorLogger.log(exception, true)
        }
    } else {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions stop
        // here.
        if (Build.VERSION.SDK_INT < 33) return
        activity.permissionUtils
        if (!activity.permissionUtils.checkPermission(activity, "android.permission.POST_NOTIFICATIONS")) {
            activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null)
            return
        }
        // Permission is granted but posting is still blocked, so the app's notification settings
        // open. Status is reset only if that screen starts.
        try {
            var intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent = intent.addFlags(268435456)
                .putExtra("android.provider.extra.APP_PACKAGE", activity.applicationContext.packageName)
            activity.startActivity(intent)
            resetStatus()
        } catch (exception: Exception) {
            ErrorLogger.log(exception, true)
        }
    }
}
