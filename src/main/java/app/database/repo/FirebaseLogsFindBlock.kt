/*
 * Fetches log stats from the holder's DAO for a given start value and row limit.
 */
package app.database.repo

import app.logging.ErrorLogger

class FirebaseLogsFindBlock(private val outer: FirebaseLogsDaoHolder, private val from: Long, private val limit: Int) {
    suspend fun execute(): FirebaseLogEntity? {
        return try {
            outer.dao.getStats(from, limit)
        } catch (err: Exception) {
            ErrorLogger.log(err, true)
            return null
        }
    }
}
