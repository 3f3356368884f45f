/*
 * Room DAO for tunnel_apps that lists, counts, deletes by package name and inserts apps. Both
 * insert overloads end in the same replacing single-row insert.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dto.RoomAppInfo

@Dao
interface TunnelAppsDao {

    /**
     * Matches on packageName, not on the id column that count() uses.
     */
    @Query("Delete from tunnel_apps where packageName = :id")
    suspend fun deleteById(id: String)

    @Query("Select * from tunnel_apps")
    suspend fun getAll(): List<RoomAppInfo>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: RoomAppInfo)

    @Query("Select count(id) from tunnel_apps")
    suspend fun count(): Int

    /**
     * The inner insert(it) resolves to the RoomAppInfo overload, not back to this one, and the
     * loop runs in one transaction.
     */
    @Transaction
    suspend fun insert(list: List<RoomAppInfo>) {
        if (list.isEmpty()) return

        list.forEach {
            insert(it)
        }
    }
}
