/*
 * Pairs an authorization value with a BNPL plan request body.
 */
package app.payment

import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody

internal data class PaymentPlanBnplRequestParams(
    val authorization: String,
    val requestBody: PaymentBnplPlanRequestBody,
) {
    /**
     * The printed label differs from the class name.
     */
    override fun toString(): String =
        "GetPaymentPlanBnplUseCaseRequestParams(authorization=$authorization, paymentPlanBnplRequestBody=$requestBody)"
}
