/*
 * Maps the Gson-parsed payment token response onto the SDK's PaymentTokenResponseBody, with
 * value-style equality over its two fields.
 */
package app.payment

import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.PaymentTokenResponseBody

class PaymentTokenResponseDto : ValueProvider<PaymentTokenResponseBody> {
    @SerializedName("paymentToken")
    private var paymentToken: String? = null

    @SerializedName("initiateBankInvoiceId")
    private var initiateBankInvoiceId: String? = null

    /**
     * paymentToken is required, so a response without it throws RequiredFieldException naming that
     * field. A missing initiateBankInvoiceId passes through as null.
     */
    override fun toModel(): PaymentTokenResponseBody {
        return PaymentTokenResponseBody(
            paymentToken = paymentToken ?: throw RequiredFieldException("paymentToken"),
            initiateBankInvoiceId = initiateBankInvoiceId
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTokenResponseDto) return false

        if (paymentToken != other.paymentToken) return false
        if (initiateBankInvoiceId != other.initiateBankInvoiceId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0. With both fields null the result is 31 * 0 + 0 = 0, which matches
        // equals treating two empty DTOs as equal.
        var result = paymentToken?.hashCode() ?: 0
        result = 31 * result + (initiateBankInvoiceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PaymentTokenResponseBodyDto(paymentToken=$paymentToken, initiateBankInvoiceId=$initiateBankInvoiceId)"

}
