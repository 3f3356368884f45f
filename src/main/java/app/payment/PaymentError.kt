package app.payment

import com.google.gson.annotations.SerializedName

// The Yookassa answer to a payment request, as the client parses it: a payment object
// (id, status, payment_method with its card), or an error object (type "error", code, description).
class PaymentError(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("paid")
    val paid: Boolean = false,
    @SerializedName("payment_method")
    private val _paymentMethod: PaymentMethod? = null,
    @SerializedName("confirmation")
    val confirmation: Confirmation? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("code")
    val errorCode: String? = null,
    @SerializedName("description")
    private val description: String? = null,
    @SerializedName("cancellation_details")
    private val cancellationDetails: CancellationDetails? = null,
) {
    class Card(
        @SerializedName("first6") val first6: String = "",
        @SerializedName("last4") val last4: String = "",
        @SerializedName("card_type") val cardType: String = "",
    )

    class PaymentMethod(
        @SerializedName("id") val id: String = "",
        @SerializedName("type") val type: String = "",
        @SerializedName("saved") val saved: Boolean = false,
        @SerializedName("card") val card: Card = Card(),
    )

    class Confirmation(
        @SerializedName("type") val type: String = "",
        @SerializedName("confirmation_url") val confirmationUrl: String? = null,
    )

    class CancellationDetails(
        @SerializedName("party") val party: String = "",
        @SerializedName("reason") val reason: String = "",
    )

    /** Why a payment was canceled (null: it was not). */
    val details: String? get() = cancellationDetails?.reason

    val paymentMethod: PaymentMethod get() = _paymentMethod ?: PaymentMethod()

    /** An answer that is not an error object. */
    val success: Boolean get() = type != "error" && errorCode == null

    /** The error text of a refused request; null for a payment object. */
    val message: String? get() = if (success) null else description ?: errorCode ?: ""

    /** The payment's id, which the app's API takes as paymentIdent. */
    val ident: String get() = id
    val token: String get() = id

    fun getPaymentId(): String = id

    fun getErrorMessage(): String? = message

    /** A payment that can still go on: no error and not canceled. */
    fun isRecoverable(): Boolean = success && status != "canceled"
}
