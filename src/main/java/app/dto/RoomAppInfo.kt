/*
 * Room entity for the "appInfo" table that records an app's package name, display name and
 * selection flag, keyed by id.
 */
package app.dto

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "appInfo")
data class RoomAppInfo (
    @JvmField val packageName: String,
    @JvmField val name: String,
    @PrimaryKey
    @JvmField val id: Int,
    @JvmField val isSelected: Boolean
) {
    /**
     * Mixes all four properties with the usual multiply-by-31 chain, so it agrees with the
     * generated equals over the same properties.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + name.hashCode()
        return 31 * result + isSelected.hashCode()
    }

    override fun toString(): String =
        "RoomAppInfo(id=$id, packageName=$packageName, name=$name, isSelected=$isSelected)"
}
