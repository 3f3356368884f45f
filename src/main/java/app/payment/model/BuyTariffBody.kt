/*
 * Gson-mapped payload with a subscription type id, card type, card identifier, last card digits,
 * payment identifier and sum, each written under its SerializedName key.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class BuyTariffBody(
    @SerializedName("subscribe_TypeID")
    val subscriptionId: Int,
    @SerializedName("clientPay_Card_Type")
    val cardType: String,
    @SerializedName("cardIdent")
    val cardId: String,
    @SerializedName("cardLastNum")
    val cardLastNumber: String,
    @SerializedName("paymentIdent")
    val payId: String,
    @SerializedName("summ")
    val sum: Double
)
