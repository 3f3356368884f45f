/*
 * Room DAO for last_used servers that reads all rows, wipes the table, or inserts entries one at a
 * time with replace on key conflict.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dto.RoomLastUsedServer

@Dao
interface LastUsedDao {

    @Query("Select * from last_used")
    fun getAll(): ArrayList<RoomLastUsedServer>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: RoomLastUsedServer)

    /**
     * One transaction spans the loop, so a failure partway leaves the table unchanged.
     */
    @Transaction
    suspend fun insert(list: List<RoomLastUsedServer>) {
        if (list.isEmpty()) return

        list.forEach {
            insertItem(it)
        }
    }

    @Query("DELETE FROM last_used")
    suspend fun deleteAll()

}
