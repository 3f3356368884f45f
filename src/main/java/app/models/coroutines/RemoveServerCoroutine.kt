/*
 * Removes a user server and reports the result to the callback, posting a loading flag meanwhile.
 * If settings report the default language, the API removal must succeed before the local record is
 * deleted and the list refreshed, and failures or thrown errors give false. Otherwise the local
 * record is removed without an API call.
 */
package app.models.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.logging.Loggable
import app.model.UserServer
import ru.nortebex.app.models.MyServerModel

object RemoveServerCoroutine {
    suspend operator fun invoke(model: MyServerModel, callback: (Boolean) -> Unit, serverParams: UserServer) {
        model.loading.postValue(true)
        if (model.session.readSettings().isDefaultLang()) {
            model.apiModule.removeClientServer(serverParams.serverId)
                    .onEach { response ->
                        model.loading.postValue(false)
                        if (!response.isSuccess) {
                            callback(response.isSuccess)
                            return@onEach
                        }
                        // Local deletion runs on the IO dispatcher and finishes before
                        // refreshServers is called.
                        withContext(Dispatchers.IO) {
                            model.repo.remove(serverParams.toDto())
                        }
                        model.refreshServers()
                        callback(response.isSuccess)
                    }
                    .catch { e ->
                        Loggable.log(e, true)
                        model.loading.postValue(false)
                        callback(false)
                    }
                    .collect()
            return
        }
        // In this branch the callback gets true before the refresh, the reverse of the API branch.
        withContext(Dispatchers.IO) {
            model.repo.remove(serverParams.toDto())
        }
        callback(true)
        model.refreshServers()
    }
}
