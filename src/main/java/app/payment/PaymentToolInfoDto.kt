package app.payment

import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.PaymentToolInfo

/**
 * The fields are nullable because Gson leaves a field null when its key is absent. get() decides
 * which of them are required.
 */
internal data class PaymentToolInfoDto(
    @SerializedName("productName")
    private var productName: String? = null,

    @SerializedName("paymentId")
    private var paymentId: Int? = null,

    @SerializedName("priorityCard")
    private var priorityCard: Boolean? = null,

    @SerializedName("paymentSourceType")
    private var paymentSourceType: String? = null,

    @SerializedName("financialProductId")
    private var financialProductId: String? = null,

    @SerializedName("cardNumber")
    private var cardNumber: String? = null,

    @SerializedName("paymentSystemType")
    private var paymentSystemType: String? = null,

    @SerializedName("cardLogoUrl")
    private var cardLogoUrl: String? = null,
) : ValueProvider<PaymentToolInfo> {

    /**
     * productName, paymentId, priorityCard and paymentSourceType are required, and a null throws
     * MissingFieldException. The last four pass through even when null.
     */
    override fun get(): PaymentToolInfo = PaymentToolInfo(
        productName ?: throw MissingFieldException("productName"),
        paymentId ?: throw MissingFieldException("paymentId"),
        priorityCard ?: throw MissingFieldException("priorityCard"),
        paymentSourceType ?: throw MissingFieldException("paymentSourceType"),
        financialProductId,
        cardNumber,
        paymentSystemType,
        cardLogoUrl,
    )
}
