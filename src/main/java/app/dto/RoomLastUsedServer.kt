package app.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the caller-set primary key. country and the four Boolean flags are required; every other
 * column may be null.
 */
@Entity(tableName = "lastUsedServer")
data class RoomLastUsedServer (
    @ColumnInfo(name = "configOpenVpn") val configOpenVpn: String?,
    @ColumnInfo(name = "country") val country: String,
    @ColumnInfo(name = "flagFast") val flagFast: Boolean,
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "nameEN") val nameEN: String?,
    @ColumnInfo(name = "nameRU") val nameRU: String?,
    @ColumnInfo(name = "serverIp") val serverIp: String?,
    @ColumnInfo(name = "flagEnabled") val flagEnabled: Boolean,
    @ColumnInfo(name = "flagSlow") val flagSlow: Boolean,
    @ColumnInfo(name = "isTcp") val isTcp: Boolean,
    @ColumnInfo(name = "dateUpdate") val dateUpdate: String?,
    @ColumnInfo(name = "vpnType") val vpnType: Int?
)
