// Stand-in for the SberPay SDK's response models (spay.sdk.domain.model.response), which no registry
// serves: plain values with the fields the vendored SDK screens in app/payment build and read.
package spay.sdk.domain.model.response

import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import spay.sdk.domain.model.response.bnpl.GraphBnpl

data class SPayApiError(val errorCode: String, val description: String)

/** A gateway answer: the content on success, else the error; code is the HTTP status if known. */
data class ContentResponse<T>(
    val content: T? = null,
    val errorResponse: SPayApiError? = null,
    val code: Int? = null,
) {
    val isContentSuccess: Boolean get() = content != null
    val isError: Boolean get() = errorResponse != null
}

data class PaymentTokenResponseBody(val paymentToken: String, val initiateBankInvoiceId: String?)

data class SessionIdResponseBody(
    val deeplink: String,
    val state: String,
    val sessionId: String,
    val clientId: String,
    val nonce: String,
    val isBnplEnabled: Boolean?,
)

data class UserInfo(val lastName: String, val firstName: String, val gender: Int?)

data class PaymentToolInfo(
    val productName: String,
    val paymentId: Int,
    val priorityCard: Boolean,
    val paymentSourceType: String,
    val financialProductId: String?,
    val cardNumber: String?,
    val paymentSystemType: String?,
    val cardLogoUrl: String?,
)

data class ListOfCardsResponseBody(
    val sessionId: String,
    val userInfo: UserInfo,
    val paymentToolInfo: List<PaymentToolInfo>?,
    val merchantName: String?,
    val logoUrl: String?,
    val orderAmount: OrderAmount? = null,
)

/** The order's sum in minor units and its currency, as the card list names them. */
data class OrderAmount(val amount: Long?, val currency: String?)

data class PaymentPlanBnplResponseBody(
    val buttonBnpl: ButtonBnpl?,
    val offerUrl: String?,
    val offerText: String?,
    val isBnplEnabled: Boolean,
    val graphBnpl: GraphBnpl?,
)

/** What the order screen shows: the cards and, when BNPL is on, its plan. */
data class OrderScreenDataResponse(
    val listOfCardsResponseBody: ListOfCardsResponseBody,
    val paymentPlanBnplResponseBody: PaymentPlanBnplResponseBody?,
)

/** The gateway's answer to a payment order (the SDK reads only its status code). */
class PaymentOrderResponseBody
