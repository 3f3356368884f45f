/*
 * Deletes every last-used row by running the DAO's deleteAll on the IO dispatcher.
 */
package app.database.repo

import app.data.LastUsedDao

class LastUsedRepo(val dao: LastUsedDao) {
    suspend fun removeAll() = LastUsedRemoveAllContinuation(this)()
}
