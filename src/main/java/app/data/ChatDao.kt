/*
 * Room DAO for chat messages that reads all rows, deletes them all, and stores messages so that a
 * matching key replaces the old row.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dto.RoomChatMessage

@Dao
interface ChatDao {

    @Query("Select * from messages")
    fun getAll(): ArrayList<RoomChatMessage>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: RoomChatMessage)

    /**
     * Plain default method: each message goes through insertItem on its own.
     */
    suspend fun insert(list: List<RoomChatMessage>) {
        if (list.isEmpty()) return

        list.forEach {
            insertItem(it)
        }
    }

    @Query("DELETE FROM messages")
    suspend fun deleteAll()
}
