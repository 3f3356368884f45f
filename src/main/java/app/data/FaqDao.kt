/*
 * Room DAO for the faqs table that reads every row and stores FAQ items, with a conflicting key
 * replacing the existing row.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dto.RoomFaqItem

@Dao
interface FaqDao {

    @Query("Select * from faqs")
    fun getAll(): ArrayList<RoomFaqItem>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: RoomFaqItem)

    /**
     * The whole list is written in one transaction.
     */
    @Transaction
    suspend fun insert(list: List<RoomFaqItem>) {
        if (list.isEmpty()) return

        list.forEach {
            insertItem(it)
        }
    }

}
