/*
 * Base activity that wraps its context in the saved locale, picks the light or dark theme on
 * create, and checks language and theme again on each resume, recreating itself when the language
 * changed. While the activity is resumed, a lifecycle observer runs a polling loop that collects
 * an API flow built from ServerTechWorkJob into StateHolder.failed. Pausing clears checkLoopActive
 * and cancels that job. The activity-result launchers registered at construction pass the VPN
 * consent and notification results to the connection-start code. Once bound, serviceConnection
 * clears the saved profile, stops the service it reaches through the binder, and unbinds.
 */
package app.base

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.device.RetrySettings
import app.device.StateHolder
import app.device.emit
import app.extensions.LanguageChangeCoroutine
import app.extensions.ThemeChangeCoroutine
import app.handlers.ActivityResultHandler
import app.handlers.StartSocksCoroutine
import app.handlers.runInIoContext
import app.handlers.startConnection
import app.logging.ErrorLogger
import app.logging.Loggable
import app.shadowsocks.service.VpnPrepareContract
import app.storage.LocalStorage
import app.theme.ThemeEngine
import app.utils.DeviceUtils
import app.utils.PermissionChecker
import app.utils.ServerTechWorkJob
import app.utils.SettingUtils
import app.utils.SettingsStore
import app.utils.WorkScheduler
import app.vpn.AppSettings
import app.vpn.ConfigInfo
import app.connection.Connection
import ru.evsania.shadowsocks.ShadowsocksCore
import de.blinkt.openvpn.IVpnBinder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.models.ServersModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.utils.LocalizedContext
import kotlin.time.Duration.Companion.seconds

abstract class InjectComposeActivity : HiltAppCompatActivity(), Loggable {
    @Inject
    protected lateinit var appUtils: SettingsStore

    @Inject
    lateinit var settingsUtils: SettingUtils

    @Inject
    protected lateinit var apiUtils: ApiModule

    @Inject
    lateinit var permissionUtils: PermissionChecker

    @Inject
    protected lateinit var workUtils: WorkScheduler

    @Inject
    protected lateinit var themeEngine: ThemeEngine

    @Inject
    protected lateinit var connectionUtils: DeviceUtils

    @Inject
    protected lateinit var localStorage: LocalStorage

    protected var vpnBinder: IVpnBinder? = null

    /**
     * Holds the Job from runCheckLoop so that onPause can cancel it; it is null until the first
     * resume.
     */
    protected var analyticsUtils: Job? = null

    /**
     * runCheckLoop tests this flag before each round, so the observer has to set it to true before
     * it launches the loop.
     */
    internal var checkLoopActive = false

    val viewModel by viewModels<ServersModel>()

    /** The same ServersModel under the name the main screen's lifecycle observer reads. */
    val serversViewModel: Lazy<ServersModel> = viewModels()

    // Launcher for the VPN permission check
    protected val launcherCheckPermissionVpn = registerForActivityResult(
        VpnPrepareContract(),
    ) {
        // The result code is not read here: any return from the consent screen leads to getInfo
        // and then startConnection with false.
        lifecycleScope.launch {
            runInIoContext()
            val info = StateHolder.repository.getInfo()
            startConnection(info, false)
        }
    }

    // Launcher for starting an Activity for a result
    protected val permissionNotificationIntent = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) {
        // Only RESULT_OK goes on to start the connection; a cancelled screen returns without doing
        // anything.
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        lifecycleScope.launch {
            val index = StateHolder.repository.getInfo()
            // StartSocksCoroutine is a function object used as the withContext block, so the start
            // runs on Dispatchers.IO while the launched job waits for it.
            withContext(
                Dispatchers.IO,
                StartSocksCoroutine(0L, this@InjectComposeActivity, index, true)
            )
        }
    }

    // Launcher for requesting a single runtime permission
    protected val permissionLauncher = registerForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        ActivityResultHandler(this)

    )

    /**
     * The context is wrapped before super, so the resources the activity resolves use the saved
     * locale rather than the system one.
     */
    override fun attachBaseContext(newBase: Context) {
        val localizedContext = LocalizedContext.forSavedLocale(newBase)
        super.attachBaseContext(localizedContext)
    }

    override fun onError(e: Throwable) {
        e.logThrowable()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change such as switching to night mode triggers the same theme check
        // that onResume runs.
        lifecycleScope.launch{
            withContext(Dispatchers.IO, ThemeChangeCoroutine(this@InjectComposeActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTheme has to run before any content view is inflated, or the chosen style does not
        // apply to those views.
        if (themeEngine.isDarkTheme()) setTheme(R.style.Base_Theme_MyApplication_Dark)
        else setTheme(R.style.Base_Theme_MyApplication)
        // Paired with the removal in onDestroy; the observer's onResume starts the polling loop
        // each time the activity resumes.
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifecycleObserver)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Language is checked first. If it changed, recreate rebuilds the activity, so
            // attachBaseContext and onCreate apply the new locale and the theme, and the separate
            // theme check is skipped.
            val hasLanguageChanged = withContext(
                Dispatchers.IO,
                LanguageChangeCoroutine(this@InjectComposeActivity)
            )
                if(hasLanguageChanged) {
                    recreate()
                } else {
                    withContext(Dispatchers.IO, ThemeChangeCoroutine(this@InjectComposeActivity))
                }
        }

    }

    val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            lifecycleScope.launch{
                vpnBinder = og.f_2.a_2.b(service) as IVpnBinder
                // Forget the last connected profile
                val editor = og.w_2.a(this@InjectComposeActivity).edit()
                // A null value removes the key from the preferences, so no profile counts as last
                // connected afterwards.
                editor.putString("lastConnectedProfile", null)
                editor.apply()
                vpnBinder?.a(false)
                // The safe calls skip stopSelf when the binder or the returned service object is
                // null.
                val openvpnService = vpnBinder?.e()
                openvpnService?.stopSelf()
                try {
                    // Unbinding inside the connected callback makes the binding one-shot; if the
                    // service is no longer bound, the exception is logged instead of crashing the
                    // activity.
                    unbindService(serviceConnection)
                } catch (e: Exception) {
                    e.logThrowable()
                }
            }
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            vpnBinder = null
        }
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
            // The flag is set before the launch so that the loop's first while check passes.
            checkLoopActive = true
            analyticsUtils = runCheckLoop()
        }

        override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
            checkLoopActive = false
            // cancel interrupts a delay or collection that is in progress; clearing the flag alone
            // would still let the current round finish.
            analyticsUtils?.cancel()
        }
    }

    // Polls the server state until the loop is switched off
    internal fun runCheckLoop(): Job = lifecycleScope.launch {
        while (checkLoopActive) {
            // Each round collects the whole flow and emits every value into StateHolder.failed.
            // The timeout fails the flow when 5 seconds pass without an emission, and catch logs
            // that failure, so the loop still reaches the delay.
            apiUtils.createDefaultFlow(
                ServerTechWorkJob(apiUtils)::invoke
            ).map { StateHolder.failed.emit(it) }
                .timeout(5.seconds)
                .catch { ErrorLogger.log(it, true) }
                .collect()
            // Rounds are spaced by RETRY_DELAY_MS after each collection ends, not measured from
            // when it started.
            delay(RetrySettings.RETRY_DELAY_MS)
        }
    }

    protected fun logEvent(message: Any?) {
        Loggable.log(this, Loggable.getClassTag(this), message)
    }

    /**
     * block has to change the AppSettings instance it receives, because that same reference is
     * what gets saved; assigning a new object inside block would be lost.
     */
    protected fun updateSettings(block: (AppSettings) -> Unit) {
        val key = settingsUtils.readSettings()
        block(key)
        settingsUtils.saveSettings(key)
    }

    /**
     * Runs the settings read on Dispatchers.IO so that suspend callers keep it off the main
     * thread.
     */
    protected suspend fun readSettings(): AppSettings = withContext(Dispatchers.IO) {
        settingsUtils.readSettings()
    }

    // The names the connect code (app.handlers MainExtensions, StartSocksCoroutine,
    // ActivityResultHandler) reads these members by.
    val serversModel: ServersModel
        get() = viewModel

    /** The VPN consent screen (VpnService.prepare's intent); its result starts the connection. */
    val vpnPermissionLauncher
        get() = permissionNotificationIntent

    val notificationPermissionLauncher
        get() = permissionLauncher

    fun getApiModule(): ApiModule = apiUtils

    fun loadAppSettings(): AppSettings = settingsUtils.readSettings()

    /**
     * This is the same read as loadAppSettings and returns the same settings type.
     */
    fun loadAccountInfo(): AppSettings = settingsUtils.readSettings()

    fun appContext(): Context = applicationContext

    fun logMessage(message: String) = logEvent(message)

    /** The connection log (WorkLogConnection levels through WorkScheduler). */
    fun errorReporter(): WorkScheduler = workUtils

    fun preferences(): SettingUtils = settingsUtils

    fun loadServers() = viewModel.loadAllServers()

    /** Stops the Shadowsocks core; the OpenVPN service is stopped through serviceConnection. */
    fun stopVpnService() = ShadowsocksCore.stop()

    /** The config of the server that is connected or connecting, null when none is. */
    fun findConnectedServer(): ConfigInfo? = StateHolder.info.takeIf { Connection.state in 1..2 }

    /**
     * Once notifications are allowed, the connection that asked for them starts with the current
     * config, as permissionNotificationIntent does.
     */
    class PermissionNotificationCoroutine(
        private val completion: Any?,
        private val activity: InjectComposeActivity
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            val index = StateHolder.repository.getInfo()
            withContext(Dispatchers.IO, StartSocksCoroutine(0L, activity, index, true))
        }
    }

}
