// Stand-in for the Shadowsocks core, a native VPN library that no registry serves: it keeps the
// application and the activity that the core opens, and gives WorkManager its configuration.
package ru.evsania.shadowsocks

import android.app.Application
import androidx.work.Configuration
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
}
