// Stand-in for the SberPay SDK's request bodies (spay.sdk.domain.model.request), which no registry
// serves. The vendored code only passes them on, so they carry the fields as a JSON map.
package spay.sdk.domain.model.request

class SessionIdWithPurchaseRequestBody(val fields: Map<String, Any?> = emptyMap())

class SessionIdWithOrderIdRequestBody(val fields: Map<String, Any?> = emptyMap())

class ListOfCardsWithPurchaseRequestBody(val fields: Map<String, Any?> = emptyMap())

class ListOfCardsWithOrderIdRequestBody(val fields: Map<String, Any?> = emptyMap())

class PaymentTokenWithPurchaseRequestBody(val fields: Map<String, Any?> = emptyMap())

class PaymentTokenWithOrderIdRequestBody(val fields: Map<String, Any?> = emptyMap())

class PaymentBnplPlanRequestBody(val fields: Map<String, Any?> = emptyMap())

data class PaymentOrderRequestBody(
    val requestId: String,
    val sid: String?,
    val transactionId: String?,
    val paymentToken: String?,
    val deviceInfo: Map<String, Any?>,
)
