/*
 * Room DAO for stats rows picked by user_id and log_type, read one at a time and written with
 * replace on conflict.
 */
package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.dto.RoomFirebaseLogInfo

@Dao
interface StatsDao {

    /**
     * Returns null when no row matches both user_id and logType.
     */
    @Query("Select * from stats where user_id = :id and log_type = :logType")
    suspend fun getStats(id: Long, logType: Int): RoomFirebaseLogInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: RoomFirebaseLogInfo)

}
