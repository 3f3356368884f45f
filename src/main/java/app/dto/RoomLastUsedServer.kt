/*
 * Room entity for the "lastUsedServer" table, keyed by id, that records one server's details.
 * These are its VPN config, country, English and Russian names, IP, speed, enabled and TCP flags,
 * update date and VPN type. There are no defaults, so each field must be passed. Only the config,
 * names, IP, date and type may be null.
 */
package app.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lastUsedServer")
data class RoomLastUsedServer (
    @ColumnInfo(name = "configOpenVpn") @JvmField val configOpenVpn: String?,
    @ColumnInfo(name = "country") @JvmField val country: String,
    @ColumnInfo(name = "flagFast") @JvmField val flagFast: Boolean,
    @PrimaryKey @ColumnInfo(name = "id") @JvmField val id: Int,
    @ColumnInfo(name = "nameEN") @JvmField val nameEN: String?,
    @ColumnInfo(name = "nameRU") @JvmField val nameRU: String?,
    @ColumnInfo(name = "serverIp") @JvmField val serverIp: String?,
    @ColumnInfo(name = "flagEnabled") @JvmField val flagEnabled: Boolean,
    @ColumnInfo(name = "flagSlow") @JvmField val flagSlow: Boolean,
    @ColumnInfo(name = "isTcp") @JvmField val isTcp: Boolean,
    @ColumnInfo(name = "dateUpdate") @JvmField val dateUpdate: String?,
    @ColumnInfo(name = "vpnType") @JvmField val vpnType: Int?
)
