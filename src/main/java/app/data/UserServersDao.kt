/*
 * Room DAO for user_servers holding UserAccount2 rows: read them all, insert singly or as a list
 * with replace on conflict, delete one, or delete all.
 */
package app.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.dto.UserAccount2

@Dao
interface UserServersDao {

    @Query("Select * from user_servers")
    fun getAll(): ArrayList<UserAccount2>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItem(item: UserAccount2)

    @Transaction
    suspend fun insert(list: List<UserAccount2>) {
        if (list.isEmpty()) return

        list.forEach {
            insertItem(it)
        }
    }

    /**
     * Room matches the row by the entity's primary key, so the other fields need not match.
     */
    @Delete
    suspend fun delete(vpnServerData: UserAccount2)

    @Query("DELETE FROM user_servers")
    suspend fun deleteAll()

}
