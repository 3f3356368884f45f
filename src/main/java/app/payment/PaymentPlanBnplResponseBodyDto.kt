/*
 * Gson-mapped BNPL payment plan response that converts itself to the domain model, converting the
 * nested button and graph objects as well.
 */
package app.payment

import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

internal data class PaymentPlanBnplResponseBodyDto(
    @SerializedName("buttonBnpl") private val buttonBnpl: ButtonBnplDto? = null,
    @SerializedName("offerUrl") private val offerUrl: String? = null,
    @SerializedName("offerText") private val offerText: String? = null,
    @SerializedName("isBnplEnabled") private val isBnplEnabled: Boolean? = null,
    @SerializedName("graphBnpl") private val graphBnpl: GraphBnplDto? = null
) : ValueProvider<PaymentPlanBnplResponseBody> {

    override fun toModel(): PaymentPlanBnplResponseBody = PaymentPlanBnplResponseBody(
        buttonBnpl = buttonBnpl?.toModel(),
        offerUrl = offerUrl,
        offerText = offerText,
        isBnplEnabled = isBnplEnabled ?: throw RequiredFieldException("isBnplEnabled"),
        graphBnpl = graphBnpl?.toModel()
    )

}
