/*
 * Reads all stored servers from the model's repository, maps each into a UserServer and posts the
 * resulting list to the model's state.
 */
package app.models.coroutines

import app.model.UserServer
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.models.MyServerModel

/**
 * Update items from DB
 */
private suspend fun CoroutineScope.updateItemsFromDb(model: MyServerModel) {
    // An empty repository posts an empty list.
    val items = model.repository.getAll()
    model.state.postValue(items.map { dbServer ->
        UserServer(
            id = dbServer.id,
            name = dbServer.name,
            configData = dbServer.configData,
            email = dbServer.email,
            password = dbServer.password
        )
    })
}

/** updateItemsFromDb under the name MyServerModel.loadFromServer calls. */
internal suspend fun CoroutineScope.UpdateItemsFromDbContinuation(model: MyServerModel) = updateItemsFromDb(model)
