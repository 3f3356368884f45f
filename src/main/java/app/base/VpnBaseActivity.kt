/*
 * Abstract activity base that applies the saved locale and the theme from themeEngine, and ties
 * MainLifecycleObserver to the span from onCreate to onDestroy. On each resume it checks for a
 * language change off the main thread, recreating the activity if there was one and otherwise
 * reapplying the theme. It holds checkLoopEnabled, which runCheckLoop reads on every pass, and the
 * VPN binder that its inner ServiceConnection sets. destroyUserDataDefault resets connection
 * state, binds to OpenVPNService so that the connection callback can stop and unbind it, and stops
 * the Shadowsocks proxy. It then cancels tagged work, enqueues the device exit and room clearing
 * with the stored credentials, and clears the settings.
 */
package app.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.appearance.ThemeUtils
import app.connection.Connection
import app.device.AppState
import app.device.RetrySettings
import app.device.StateHolder
import app.logging.ErrorLogger
import app.handlers.MainLifecycleObserver
import app.logging.Loggable
import app.shadowsocks.service.ConnectContract
import app.status.ConnectionStatus
import app.storage.VpnServiceBinder
import app.storage.getPreferences
import app.theme.ThemeEngine
import app.utils.SettingUtils
import app.utils.WorkScheduler
import de.blinkt.openvpn.IVpnBinder
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.g_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.nortebex.app.models.ServersModel
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.utils.LocalizedContext
import ru.evsania.shadowsocks.ShadowsocksManager

abstract class VpnBaseActivity : HiltFragmentActivity(), Loggable {

    // User settings
    lateinit var settingsUtils: SettingUtils

    // Api module
    lateinit var apiUtils: ApiModule

    // Work utils
    lateinit var workUtils: WorkScheduler

    // Theme engine
    lateinit var themeEngine: ThemeEngine

    /**
     * Created once per instance; onCreate adds it and onDestroy removes it, so it only sees this
     * activity's lifecycle events.
     */
    private val lifecycleObserver = MainLifecycleObserver(this, 1)

    init {
        // Lazy ServersModel view model
        ViewModelLazy(ServersModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

        // registerForActivityResult must run before the activity reaches STARTED, so it is called
        // from init, during construction.
        this.registerForActivityResult(ConnectContract(), NewConnectListener(this))
    }


    open override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context makes resources resolve against the saved locale from the
        // first lookup on.
        super.attachBaseContext(LocalizedContext.forSavedLocale(newBase))
    }


    open override fun onError(throwable: Throwable) {
        Loggable.LogHelper.logThrowable(throwable)
    }


    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Launched in lifecycleScope, so the IO work is cancelled if the activity is
                // destroyed first.
                ThemeUtils.ThemeChangeCoroutine(this@VpnBaseActivity)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // themeEngine is lateinit, so it must already be assigned here or this read throws
        // UninitializedPropertyAccessException.
        setTheme(
            if (themeEngine.isDarkTheme()) R.style.Base_Theme_MyApplication_Dark
            else R.style.Base_Theme_MyApplication
        )
        lifecycle.addObserver(lifecycleObserver)
    }


    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(lifecycleObserver)
    }


    /**
     *  Used for applying language
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val languageChange = withContext(Dispatchers.IO) {
                ThemeUtils.LanguageChangeCoroutine(this@VpnBaseActivity)
            }
            if (languageChange) {
                // recreate builds a new instance whose attachBaseContext picks up the new locale,
                // so the theme step is skipped on this branch.
                recreate()
            } else {
                withContext(Dispatchers.IO) {
                    ThemeUtils.ThemeChangeCoroutine(this@VpnBaseActivity)
                }
            }
        }
    }

    /*
        Check loop part
     */

    var vpnBinder: IVpnBinder? = null
    /**
     * A single instance per activity; bindService and unbindService must get this same object for
     * the unbind to match the bind.
     */
    val vpnServiceConnection = VpnServiceConnection()
    /**
     * Read by runCheckLoop at the start of each iteration; setting it to false makes the loop
     * return before its next poll.
     */
    var checkLoopEnabled = false

    // The VPN-Service connection callback
    inner class VpnServiceConnection() : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            run {
                vpnBinder = VpnServiceBinder.Stub.asInterface(service) as IVpnBinder

                val prefs = getPreferences(this@VpnBaseActivity)
                val editor = prefs.edit()
                // Removes the lastConnectedProfile entry; apply writes it asynchronously and does
                // not block the callback.
                editor.putString("lastConnectedProfile", null)
                editor.apply()

                vpnBinder?.a(false)
                vpnBinder?.e()?.stopSelf()
                // Unbinding right after stopping makes each bind a one-shot teardown; a failure is
                // logged rather than thrown out of the callback.
                try {
                    this@VpnBaseActivity.unbindService(this@VpnBaseActivity.vpnServiceConnection)
                } catch (e: Exception) {
                    Loggable.LogHelper.logThrowable(e)
                }
            }
        }

        /**
         * Android calls this only on unexpected loss, not after unbindService, so vpnBinder keeps
         * its last value after a normal unbind.
         */
        override fun onServiceDisconnected(arg0: ComponentName) { vpnBinder = null }
    }


    // Disconnect, destroy user data, and stop all the workers
    suspend fun destroyUserDataDefault(auth: ActivityAuth) {
        // LiveData values are set on the caller's main thread, around the IO block.
        RetrySettings.holder.clear()
        // All of the work below runs on IO; only the loading flag at the end runs back on the
        // caller's context.
        withContext(Dispatchers.IO) {
            AppState.connected = false

            if (true) {
                // The bind happens only when g_2.i.a() returns false; the bound callback then
                // stops the service and unbinds.
                if (!g_2.i.a()) {
                    try {
                        val intent = Intent(auth, OpenVPNService::class.java)
                        intent.action = "de.blinkt.openvpn.START_SERVICE"
                        // BIND_AUTO_CREATE creates the service if needed, so onServiceConnected
                        // fires and can stop it.
                        auth.bindService(intent, auth.vpnServiceConnection, Context.BIND_AUTO_CREATE)
                    } catch (e1: Exception) {
                        ErrorLogger.logError(e1, true)
                    }
                }

                // A failure while stopping the proxy is logged, and the Idle reset below still
                // runs.
                try { ShadowsocksManager.stopProxy() } catch (e1: Exception) {
                    ErrorLogger.logError(e1, true)
                }

                Connection.setState(ConnectionStatus.Idle)
                Connection.count = 0
            }

            if (true) { auth.workUtils.cancelTaggedWork() }
            AppState.config = null

            auth.logMessage("Calling destroy user data", auth.getLogTag())

            // This code already runs on IO, so this withContext does not move to another thread.
            val userSettings = withContext(Dispatchers.IO) {
                auth.settingsUtils.readSettings()
            }
            // The credentials must be read before clearSettings runs below; reversing that order
            // would pass cleared values to the exit job.
            val token = userSettings.userToken
            val id = userSettings.userId.toString()
            val lastDeviceIdSs = userSettings.lastDeviceId
            val lastDeviceIdOpenVpn = userSettings.lastDeviceIdApi

            // The arguments go in a different order from the one they were read in: the API device
            // id first, the Shadowsocks one last.
            auth.workUtils.enqueueExitFromDevice(lastDeviceIdOpenVpn, token, id, lastDeviceIdSs)
            auth.workUtils.enqueueClearRoom()
            auth.settingsUtils.clearSettings()
        }
        // Runs after the IO block returns, on the caller's context.
        StateHolder.loading.value = false
    }


    /** The log line and tag the connect listeners write through (NewConnectListener). */
    fun logMessage(message: String, tag: String) = Loggable.LogHelper.log(this, tag, message)

    /**
     * This tag is what NewConnectListener passes to logMessage.
     */
    fun getLogTag(): String = Loggable.getClassTag(this)

    companion object {
        const val DEFAULT_VALUE = 0
    }

}// End of VpnBaseActivity
