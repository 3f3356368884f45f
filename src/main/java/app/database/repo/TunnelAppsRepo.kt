package app.database.repo

import app.data.TunnelAppsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The public dao lets the continuation classes reach the DAO through this repo.
 */
class TunnelAppsRepo(val dao: TunnelAppsDao) {
    /**
     * Inserts the given apps on the IO dispatcher.
     */
    suspend fun insert(apps: List<TunnelAppsDto>): Unit = withContext(Dispatchers.IO) {
        dao.insert(apps)
    }

    suspend fun insertAll(apps: List<TunnelAppsDto>) = insert(apps)

    /** Saves one app's row; a row with the same id is replaced. */
    suspend fun insertApp(app: TunnelAppsDto) {
        dao.insert(app)
    }
}
