package app.models.coroutines

import app.logging.logThis
import app.model.UserServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.MyServerModel

suspend fun saveServer(
    model: MyServerModel,
    data: UserServer,
    callback: (Boolean, Long) -> Unit
) {
    model.loading.postValue(true)
    if (!model.session.readSettings().isDefaultLang()) {
        // Local copy gets the next sequential id
        withContext(Dispatchers.IO) {
            val newServerId = withContext(Dispatchers.IO) {
                // With stored ids up to 3, the new local id is 4.
                (model.repository.getAll().maxOfOrNull { it.id } ?: 0L) + 1L
            }
            model.repository.insert(data.copy(id = newServerId))
        }
        model.loading.postValue(false)
        withContext(Dispatchers.Main) { callback(true, -1L) }
        return
    }
    // This runs only when the local branch above did not.
    model.apiModule.addClientServer(data.configData, data.name, data.email, data.password)
        .onEach {
            withContext(Dispatchers.IO) {
                // A response without an id stores nothing locally.
                it.data?.toLongOrNull()?.let { id ->
                    model.repository.insert(data.copy(id = id))
                }
            }
            model.loading.postValue(false)
            withContext(Dispatchers.Main) { callback(it.isSuccess, it.data?.toLongOrNull() ?: -1L) }
        }
        .catch {
            // This also catches failures thrown inside onEach, such as the insert or the callback.
            it.logThis(true)
            model.loading.postValue(false)
            withContext(Dispatchers.Main) { callback(false, -1L) }
        }
        .collect()
}

/** [saveServer] as a block object, the form the add-server tab's save button (ViewClickListener) runs. */
class SaveServerContinuation(
    private val model: MyServerModel,
    private val data: UserServer,
    private val callback: (Boolean, Long) -> Unit
) {
    suspend operator fun invoke() = saveServer(model, data, callback)
}
