/*
 * Room entity for the "messages" table, keyed by id. It holds a sender, the text, a time string
 * and an optional list of CommonId file references.
 */
package app.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "messages")
data class RoomChatMessage (
    @PrimaryKey
    @ColumnInfo(name = "id") @JvmField val id: Long,
    @ColumnInfo(name = "from") @JvmField val from: String?,
    @ColumnInfo(name = "message") @JvmField val message: String?,
    @ColumnInfo(name = "time") @JvmField val time: String,
    @ColumnInfo(name = "files") @JvmField val files: List<CommonId>?
)
