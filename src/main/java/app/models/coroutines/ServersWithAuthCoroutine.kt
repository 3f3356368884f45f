/*
 * Reloads the auth server list when the response's last-modified stamp differs from the saved one.
 * A successful API result replaces the cache, syncs the model's servers and stores the stamp,
 * while errors are only logged.
 */
package app.models.coroutines

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.logging.Loggable
import app.model.BaseApiResponse
import ru.nortebex.app.models.ServersModel

object ServersWithAuthCoroutine {
    suspend operator fun invoke(model: ServersModel, response: BaseApiResponse<String>) {
        // Stays empty for code 2000, so that path later saves an empty stamp.
        var lastModify = ""
        // Code 2000 skips the last-modified check and always reloads the list.
        if (response.code != 2000L) {
            if (!response.isSuccess) {
                return
            }

            lastModify = response.data ?: ""
            // A failed response or a null or blank stamp ends without reloading.
            if (lastModify.isBlank()) {
                return
            }

            if (lastModify == model.scope.readSettings().lastModifyAuthServers) {
                model.log("Auth: exit, date is compare")
                return
            }
        }

        model.apiModule.getVpnListAuth()
                .onEach { response2 ->
                    if (!response2.isSuccess) {
                        // A failed list response leaves the cache and stored stamp unchanged, so a
                        // later call retries.
                        return@onEach
                    }
                    val data = response2.data ?: emptyList()
                    model.cache.removeAll()
                    val servers = data.map {
                        it.toServerInfo()
                    }
                    model.cache.insert(servers.map { it.convert() })
                    model.syncServers(servers)
                    model.scope.applySettings {
                        lastModifyAuthServers = lastModify
                    }
                }
                .catch { e -> Loggable.log(e, true) }
                .collect()
    }
}
