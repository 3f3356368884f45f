package app.database.repo

import app.data.AnonServersDao
import app.dto.RoomServerDataNoAuth as ServerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// All DAO calls run on the IO dispatcher.
class AnonServersRepoWrapper(val repo: AnonServersDao) {

    /**
     * Each call suspends the caller and resumes it with the DAO result.
     */
    suspend fun getAll() = withContext(Dispatchers.IO) { repo.getAll() }

    /**
     * The list goes to the DAO as given, even if empty.
     */
    suspend fun insert(items: List<ServerItem>) = withContext(Dispatchers.IO) { repo.insert(items) }

    suspend fun removeAll() = withContext(Dispatchers.IO) { repo.removeAll() }

    /** How many servers are saved. */
    suspend fun count() = getAll().size
}
