package app.models.coroutines

import app.model.UserServer
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.models.MyServerModel

/**
 * Update items from DB
 */
private suspend fun CoroutineScope.updateItemsFromDb(model: MyServerModel) {
    val items = model.repository.getAll()
    // Each stored row maps to a UserServer, and an empty table passes an empty list.
    model.session.clear(items.map { dbServer ->
        UserServer(
            id = dbServer.id,
            name = dbServer.name,
            data = dbServer.data,
            email = dbServer.email,
            password = dbServer.password
        )
    })
}
