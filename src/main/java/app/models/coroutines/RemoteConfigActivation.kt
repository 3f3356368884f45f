package app.models.coroutines

import app.logging.ErrorLogger
import com.google.android.gms.tasks.Tasks
import ru.nortebex.app.models.RemoteConfigModel

/**
 * After a successful fetch: the fetched values are activated, then RemoteConfigLoader applies
 * them. A failed activation is logged and the values already active are applied.
 */
suspend fun RemoteConfigModel.activateRemoteConfig() {
    val config = remoteConfig ?: return
    try {
        Tasks.await(config.activate())
    } catch (e: Exception) {
        ErrorLogger.log(e, true)
    }
    RemoteConfigLoader.load(this)
}
