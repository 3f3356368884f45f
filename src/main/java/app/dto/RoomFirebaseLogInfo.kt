/*
 * Room entity for the "firebaseLogInfo" table that pairs a user id with an integer log type.
 */
package app.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "firebaseLogInfo", indices = [Index(value = ["logId"], unique = true)])
data class RoomFirebaseLogInfo (
    @JvmField val userId: Long,
    @JvmField val logType: Int
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "logId")
    @JvmField var sentTime: Long = 0L
}
