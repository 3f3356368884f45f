/*
 * Gson-mapped payload with a subscription type id, a numeric card id, a string card identifier, a
 * payment identifier and a sum.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class PayTrialSaved (
    @SerializedName("subscribe_TypeID")
    val subscriptionId: Int,
    @SerializedName("cardID")
    val cardId: Long,
    @SerializedName("cardIdent")
    val yookassaCardId: String,
    @SerializedName("paymentIdent")
    val payId: String,
    @SerializedName("summ")
    val paySum: Double
)
