/*
 * Refreshes the last used servers for ServersModel. Without auth in the stored settings, it saves
 * an empty list and returns without making a request. Otherwise it launches
 * loadLastUsedServersCoroutine on IO without waiting for it, then waits delayMillis. After that,
 * it collects the API flow into lastUsedServersCollector and logs any failure.
 */
package app.models.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.ServersModel

/**
 * Loads the last used servers; when the state is not active only an empty list is saved.
 */
suspend fun lastUsedServersJob(model: ServersModel, delayMillis: Long) {
    val savedVpnAreNow = model.scope.readSettings()
    if (!savedVpnAreNow.hasAuth()) {
        withContext(Dispatchers.IO) {
            ServersSaveLastUsed(listOf(), model)
        }
        return
    }
    model.viewModelScope.launch(Dispatchers.IO) {
        loadLastUsedServersCoroutine(model)
    }
    // A delay of zero or less skips waiting.
    if (delayMillis >= 1L) {
        delay(delayMillis)
    }
    model.apiModule.getVpnListLastUsed()
        .onEach { apiData ->
            lastUsedServersCollector(apiData, model)
        }.catch { ex ->
            lastUsedServersErrorHandler(ex)
        }.collect()
}
