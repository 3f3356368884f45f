/*
 * Wraps the server DAO so every call runs on the IO dispatcher, letting coroutine callers read,
 * count, replace or clear stored servers without blocking the caller's thread.
 */
package app.database.repo

import app.data.AllServersDao
import app.dto.RoomVpnServerData as ServerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// All DAO calls run on the IO dispatcher.
class AuthServersRepoWrapper(val repo: AllServersDao) {

    suspend fun getAll() = withContext(Dispatchers.IO) { repo.getAll() }

    suspend fun getCount() = withContext(Dispatchers.IO) { repo.count() }

    suspend fun insert(items: List<ServerItem>) = withContext(Dispatchers.IO) { repo.insert(items) }

    /**
     * Maps onto the DAO's deleteAll.
     */
    suspend fun removeAll() = withContext(Dispatchers.IO) { repo.deleteAll() }
}
