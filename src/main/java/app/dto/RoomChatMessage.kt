package app.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room needs a registered TypeConverter to store files, a list of CommonId.
 */
@Entity(tableName = "messages")
data class RoomChatMessage (
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "from") val from: String?,
    @ColumnInfo(name = "message") val message: String?,
    @ColumnInfo(name = "time") val time: String,
    @ColumnInfo(name = "files") val files: List<CommonId>?
)
