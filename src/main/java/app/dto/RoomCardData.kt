package app.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cardData")
data class RoomCardData (
    @PrimaryKey
    @ColumnInfo(name = "id") val id: Long = 0L,
    @ColumnInfo(name = "cardLastNum") val cardLastNum: String = "",
    @ColumnInfo(name = "clientPayCardTypeEN") val clientPayCardTypeEN: String = "",
    @ColumnInfo(name = "clientPayCardTypeID") val clientPayCardTypeID: String = "",
    @ColumnInfo(name = "clientPayCardTypeRU") val clientPayCardTypeRU: String = "",
    @ColumnInfo(name = "flagMainCard") val flagMainCard: Boolean = false,
    @ColumnInfo(name = "cardIdent") val cardIdent: String? = null
) {
    override fun toString(): String =
        "RoomCardData(id=$id, cardLastNum=$cardLastNum, " +
                "clientPayCardTypeEN=$clientPayCardTypeEN, clientPayCardTypeID=$clientPayCardTypeID, " +
                "clientPayCardTypeRU=$clientPayCardTypeRU, flagMainCard=$flagMainCard, cardIdent=$cardIdent)"
}
