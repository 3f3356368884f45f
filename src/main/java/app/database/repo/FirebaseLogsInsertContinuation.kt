package app.database.repo

import app.dto.RoomFirebaseLogInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Inserts a single Firebase log entry on the IO dispatcher.
 */
internal class FirebaseLogsInsertContinuation(
    private val holder: FirebaseLogsDaoHolder,
    private val log: RoomFirebaseLogInfo
) {
    /**
     * Suspends until the insert returns; the blocking DAO call always runs on the IO dispatcher.
     */
    suspend operator fun invoke(): Unit = withContext(Dispatchers.IO) { holder.dao.insert(log) }
}
