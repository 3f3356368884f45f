/*
 * Represents a saved payment card as Gson reads it. It maps nullable fields to empty strings,
 * picks a brand icon from the type ID, and converts to RoomCardData through Convertible. The
 * main-card flag is a mutable constructor property, so setMainCard changes equality and the
 * converted record.
 */
package app.model

import app.dto.RoomCardData
import app.mapping.Convertible
import com.google.gson.annotations.SerializedName
import ru.nortebex.app.R
import java.io.Serializable

data class CardData(
    @SerializedName("id")
    private var id: Long,

    @SerializedName("cardLastNum")
    private val _cardLastNum: String?,

    @SerializedName("clientPay_Card_Type_EN")
    private val _clientPayCardTypeEN: String?,

    @SerializedName("clientPay_Card_TypeID")
    private val _clientPayCardTypeID: String?,

    @SerializedName("clientPay_Card_Type_RU")
    private val _clientPayCardTypeRU: String?,

    @SerializedName("flag_MainCard")
    private var flagMainCard: Boolean,

    @SerializedName("cardIdent")
    private val _cardIdent: String?
) : Serializable, Convertible<RoomCardData> {

    /**
     * Because it is declared in the body, it is left out of the data-class equals, hashCode, copy
     * and toString.
     */
    var isEditMode: Boolean = false

    fun getCardIdent(): String = _cardIdent ?: ""

    fun getCardLastNum(): String = _cardLastNum ?: ""

    fun getClientPayCardTypeEn(): String = _clientPayCardTypeEN ?: ""

    fun getClientPayCardTypeRu(): String = _clientPayCardTypeRU ?: ""

    fun getCardIconRes(): Int {
        val type = _clientPayCardTypeID ?: ""
        // Matching ignores case and the first match wins, so an ID containing both "visa" and
        // "mir" gets the Visa icon. An unknown or missing ID gets the generic card icon.
        return when {
            type.contains("mastercard", true) -> R.drawable.payment_mastercard
            type.contains("visa", true) -> R.drawable.visa_payment
            type.contains("maestro", true) -> R.drawable.maestro_payment
            type.contains("mir", true) -> R.drawable.mir_payment
            else -> R.drawable.credit_card
        }
    }

    fun isMainCard(): Boolean = flagMainCard

    fun getId(): Long = id

    fun setMainCard(checked: Boolean) {
        flagMainCard = checked
    }

    override fun toPaymentCard() = RoomCardData(
        id,
        getCardLastNum(),
        getClientPayCardTypeEn(),
        _clientPayCardTypeID ?: "",
        getClientPayCardTypeRu(),
        flagMainCard,
        getCardIdent()
    )

}
