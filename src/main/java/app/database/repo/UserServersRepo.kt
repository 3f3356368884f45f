package app.database.repo

import app.data.UserServersDao
import app.model.UserServer
import app.dto.UserAccount2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserServersRepo(val dao: UserServersDao) {
    suspend fun getAll() = UserServersGetAllContinuation(this)()

    suspend fun removeAll() = UserServersRemoveAllContinuation(this)()

    /**
     * Converts the server to its stored form and inserts it on the IO dispatcher.
     */
    suspend fun insert(server: UserServer) {
        // Conversion runs on the caller's dispatcher; only the DAO insert moves to IO.
        val dto = server.toDto()
        withContext(Dispatchers.IO) { dao.insertItem(dto) }
    }

    /** Deletes the stored form's row (matched by its id) on the IO dispatcher. */
    suspend fun remove(server: UserAccount2) {
        withContext(Dispatchers.IO) { dao.delete(server) }
    }

    /** Inserts the stored forms on the IO dispatcher (LoadServersJob's call). */
    suspend fun insert(list: List<UserAccount2>) {
        withContext(Dispatchers.IO) { dao.insert(list) }
    }
}
