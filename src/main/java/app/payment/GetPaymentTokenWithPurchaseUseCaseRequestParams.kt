/*
 * Pairs an authorization value with the purchase token request body for the use case.
 */
package app.payment

import spay.sdk.domain.model.request.PaymentTokenWithPurchaseRequestBody

internal data class GetPaymentTokenWithPurchaseUseCaseRequestParams(
    val authorization: String,
    val paymentTokenWithPurchaseRequest: PaymentTokenWithPurchaseRequestBody
)
