/*
 * Turns a Gson-filled payment entry into a BnplPayment, failing when any of its fields is absent.
 */
package app.payment

import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.bnpl.BnplPayment

internal data class BnplPaymentDto(
    @SerializedName("date")
    private val date: String? = null,

    @SerializedName("amount")
    private val amount: Long? = null,

    @SerializedName("currencyCode")
    private val currencyCode: String? = null,
) : ValueProvider<BnplPayment> {

    override fun toModel(): BnplPayment {
        // Fields are checked in the order date, amount, currencyCode, and the first null throws
        // RequiredFieldException with its key.
        return BnplPayment(
            date = date ?: throw RequiredFieldException("date"),
            amount = amount ?: throw RequiredFieldException("amount"),
            currencyCode = currencyCode ?: throw RequiredFieldException("currencyCode")
        )
    }
}
