/*
 * Room DAO over anon_servers that reads all rows, deletes them all, and stores servers one by one
 * through a replacing insert.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dto.RoomServerDataNoAuth

@Dao
interface AnonServersDao {

    @Query("Select * from anon_servers")
    fun getAll(): ArrayList<RoomServerDataNoAuth>

    /**
     * One Room transaction covers every insertItem call, so the list is stored whole or not at
     * all.
     */
    @Transaction
    suspend fun insert(list: List<RoomServerDataNoAuth>) {
        if (list.isEmpty()) return

        list.forEach {
            insertItem(it)
        }
    }

    @Query("DELETE FROM anon_servers")
    fun removeAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: RoomServerDataNoAuth)

}
