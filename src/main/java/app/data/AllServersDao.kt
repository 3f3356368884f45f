/*
 * Room DAO over all_servers: clears it, reads or counts its rows, and stores servers singly or in
 * bulk, replacing any row whose key conflicts.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dto.RoomVpnServerData

@Dao
interface AllServersDao {
    @Query("Delete from all_servers")
    suspend fun deleteAll()

    @Query("Select * from all_servers")
    suspend fun getAll(): List<RoomVpnServerData>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: RoomVpnServerData)

    @Query("Select count(id) from all_servers")
    suspend fun count(): Int

    /**
     * Room wraps the loop in one transaction, so a throwing insertItem rolls back the items
     * already written in this call.
     */
    @Transaction
    suspend fun insert(list: List<RoomVpnServerData>) {
        if (list.isEmpty()) return

        list.forEach {
            insertItem(it)
        }
    }

}
