// Stand-in for the Shadowsocks core, a native VPN library that no registry serves: it keeps the
// application and the activity that the core opens, gives WorkManager its configuration, and
// starts and stops the VPN service (SocksVpnService) for the profile chosen in DataStore.
package ru.evsania.shadowsocks

import android.app.Application
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import ru.evsania.shadowsocks.services.SocksVpnService
import kotlin.reflect.KClass

object ShadowsocksCore {
    lateinit var app: Application
    lateinit var configureClass: KClass<out Any>

    val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
        this.configureClass = configureClass
    }

    /** init under its shortened name. */
    fun f(app: Application, configureClass: KClass<out Any>) = init(app, configureClass)

    /** Starts the VPN service; it connects the profile whose id DataStore holds. */
    fun startService() {
        ContextCompat.startForegroundService(app, Intent(app, SocksVpnService::class.java))
    }

    /** Stops the running VPN service, if any. */
    fun stopService() {
        SocksVpnService.running?.stopRunner()
    }

    fun stop() = stopService()

    /** stopService under the name VpnBaseActivity calls. */
    fun stopProxy() = stopService()
}
