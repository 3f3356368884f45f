/*
 * Refreshes MyServerModel's server list: after loadFromServer, and only when settings hold auth,
 * it fetches the servers' update date. It downloads the full list only if that date is non-blank
 * and differs from lastModifyMyServers. A downloaded list replaces both the repository rows and
 * state. loading marks the work and is set back to false on each handled outcome or caught error.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.MyServerModel
import ru.nortebex.app.models.MyServerModel.Companion.loadFromServer

suspend fun MyServerModel.loadServers() {
    loading.value = true
    loadFromServer()

    if (!session.settings.hasAuth()) {
        loading.value = false
        return
    }

    apiModule.getClientServersDateUpdate()
        .onEach { res ->
            if (!res.isSuccess()) {
                loading.value = false
                return@onEach
            }
            val date = res.data ?: ""
            if (date.isBlank()) {
                loading.value = false
                log("Exit, reason date is blank")
                return@onEach
            }
            // Equal dates mean the saved list is already current, so the second request is
            // skipped.
            if (date == session.settings.lastModifyMyServers) {
                loading.value = false
                log("Exit, reason date is compare")
                return@onEach
            }

            // This flow is collected inside the outer onEach, so the outer flow waits until this
            // fetch finishes.
            apiModule.getClientServers()
                .onEach { resd ->
                    if (!resd.isSuccess()) {
                        loading.value = false
                        return@onEach
                    }
                    val data = resd.data ?: emptyList()
                    // Replace the stored servers with the fresh list
                    repository.removeAll()
                    repository.insert(data.map { it.toDto() })
                    state.value = data
                    // The date is saved only after the insert succeeds, so a failed fetch keeps
                    // the old date and the next call fetches again.
                    session.applySettings { lastModifyMyServers = date }
                    loading.value = false
                }
                .catch {
                    ErrorLogger.log(it, true)
                    loading.value = false
                }
                .collect()
        }.catch { err ->
            ErrorLogger.log(err, true)
            loading.value = false
        }
        .collect()
}
