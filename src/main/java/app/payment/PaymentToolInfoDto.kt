package app.payment

import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.PaymentToolInfo

/**
 * The fields are nullable because Gson leaves a field null when its key is absent. toModel() decides
 * which of them are required.
 */
data class PaymentToolInfoDto(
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
     * RequiredFieldException. The last four pass through even when null.
     */
    override fun toModel(): PaymentToolInfo = PaymentToolInfo(
        productName ?: throw RequiredFieldException("productName"),
        paymentId ?: throw RequiredFieldException("paymentId"),
        priorityCard ?: throw RequiredFieldException("priorityCard"),
        paymentSourceType ?: throw RequiredFieldException("paymentSourceType"),
        financialProductId,
        cardNumber,
        paymentSystemType,
        cardLogoUrl,
    )
}
