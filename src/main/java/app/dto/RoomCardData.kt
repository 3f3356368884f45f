/*
 * Room entity for the "cardData" table that stores one payment card per id: the card's last
 * digits, its type in three forms and whether it is the main card. Every column has a default, so
 * an instance can be built with no arguments. Only cardIdent may be null.
 */
package app.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cardData")
data class RoomCardData (
    @PrimaryKey
    @ColumnInfo(name = "id") @JvmField val id: Long = 0L,
    @ColumnInfo(name = "cardLastNum") @JvmField val cardLastNum: String = "",
    @ColumnInfo(name = "clientPayCardTypeEN") @JvmField val clientPayCardTypeEN: String = "",
    @ColumnInfo(name = "clientPayCardTypeID") @JvmField val clientPayCardTypeID: String = "",
    @ColumnInfo(name = "clientPayCardTypeRU") @JvmField val clientPayCardTypeRU: String = "",
    @ColumnInfo(name = "flagMainCard") @JvmField val flagMainCard: Boolean = false,
    @ColumnInfo(name = "cardIdent") @JvmField val cardIdent: String? = null
) {
    /**
     * Prints every column, including a null cardIdent, in declaration order.
     */
    override fun toString(): String =
        "RoomCardData(id=$id, cardLastNum=$cardLastNum, " +
                "clientPayCardTypeEN=$clientPayCardTypeEN, clientPayCardTypeID=$clientPayCardTypeID, " +
                "clientPayCardTypeRU=$clientPayCardTypeRU, flagMainCard=$flagMainCard, cardIdent=$cardIdent)"
}
