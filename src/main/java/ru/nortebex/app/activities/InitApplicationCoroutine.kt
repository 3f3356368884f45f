/*
 * Initializes Shadowsocks with the application and the ActivityMain class, then stores a new
 * ServiceConnector on the activity before connecting it, passing the activity as both arguments.
 */
package ru.nortebex.app.activities

import kotlinx.coroutines.CoroutineScope
import ru.evsania.shadowsocks.ShadowsocksInitializer
import services.ServiceConnector

class InitApplicationCoroutine(private val main: ActivityMain) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val application = main.application
        ShadowsocksInitializer.init(application, ActivityMain::class)
        val connector = ServiceConnector()
        main.serviceConnector = connector
        connector.connect(main, main)
    }
}
