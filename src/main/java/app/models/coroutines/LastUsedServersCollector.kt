/*
 * Saves the servers from a successful last-used response on the IO dispatcher. Null data saves an
 * empty list, and unsuccessful responses change nothing.
 */
package app.models.coroutines

import app.model.BaseApiResponse
import app.servers.LastUsedServer as VpnServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.ServersModel

suspend fun lastUsedServersCollector(apiData: BaseApiResponse<List<VpnServer>?>, model: ServersModel) {
    if (apiData.isSuccess()) {
        val servers = apiData.getData() ?: listOf()
        withContext(Dispatchers.IO) {
            ServersSaveLastUsed(servers, model)
        }
    }
}
