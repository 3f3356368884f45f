/*
 * Wraps a StatsDao; each call builds a one-shot helper around this holder and runs it, and inserts
 * reach the DAO on the IO dispatcher.
 */
package app.database.repo

import app.data.StatsDao
import app.dto.RoomFirebaseLogInfo

class FirebaseLogsDaoHolder(val dao: StatsDao) {
    suspend fun getEventById(userId: Long, logType: Int) = FirebaseLogsFindBlock(this, userId, logType).execute()

    suspend fun insert(log: RoomFirebaseLogInfo) = FirebaseLogsInsertContinuation(this, log)()

    companion object {
        @Volatile
        @JvmField
        var instance: FirebaseLogsDaoHolder? = null
    }
}
