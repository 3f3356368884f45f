/*
 * Gson-mapped payload pairing a client's current subscription id with a new subscription type id,
 * plus numeric card id, payment identifier and sum.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class UpgradeTariffData(
    @SerializedName("current_Subscribe_ClientID")
    val currentSubscribeId: Int,
    @SerializedName("new_Subscribe_TypeID")
    val newSubscribeId: Int,
    @SerializedName("cardID")
    val cardId: Long,
    @SerializedName("paymentIdent")
    val payId: String,
    @SerializedName("summ")
    val sum: Double
)
