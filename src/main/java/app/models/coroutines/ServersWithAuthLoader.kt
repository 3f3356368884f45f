/*
 * Turns every cached server record into a VpnServerData, logs the count and passes the list to
 * syncServers before any network call is made. When the stored settings report auth and
 * AppState.connected is true, it collects the auth list's last-update flow from the API, with each
 * emission handled by ReturnButtonClickListener and errors caught by ServersAuthErrorHandler.
 * Otherwise it applies ClearSettingAction, empties the cache and runs ServersLoadContinuation on
 * Dispatchers.IO.
 */
package app.models.coroutines

import app.device.AppState
import app.vpn.VpnServerData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.ServersModel

// Loads the stored auth servers, then either refreshes them from the API or resets the state
class ServersWithAuthLoader(
    private val model: ServersModel
) : suspend (CoroutineScope) -> Unit {
    constructor(completion: Continuation<*>?, model: ServersModel) : this(model)

    /**
     * The scope argument is ignored, so the loader can be passed wherever a suspend block taking a
     * CoroutineScope is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
    val model = model
        model.cache.getAll()
                .map {
                    VpnServerData(
                        it.id,
                        it.vpnType,
                        it.orderNum,
                        it.groupId,
                        it.country,
                        it.nameRu,
                        it.nameEn,
                        it.serverIp,
                        it.configData,
                        it.isOnline,
                        it.isFast,
                        it.isSlow,
                        it.isTcp
                    )
                }
                .also {
                    model.log("Auth: loaded " + it.size)
                    model.syncServers(it)
                    // An empty cache also applies SettingsClearer, and this happens before the
                    // auth check below reads the settings.
                    if (it.isEmpty()) {
                        model.scope.applySettings(SettingsClearer)
                    }
                }
        with(model) {
            if (scope.readSettings().hasAuth() && AppState.connected) {
                apiModule.getVpnListAuthLastUpdate()
                    .onEach(ReturnButtonClickListener(model))
                    .catch(ServersAuthErrorHandler())
                    .collect()
            } else {
                scope.applySettings(ClearSettingAction)
                cache.removeAll()
                withContext(Dispatchers.IO, ServersLoadContinuation(model))
            }
        }
    }
}
