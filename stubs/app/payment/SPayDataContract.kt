// Stand-in for the SberPay SDK's session data contract (and the two parameter types it names), which
// the vendored SDK code in app/payment implements (PaymentSessionState) but the tree does not hold.
// Members are those PaymentSessionState overrides.
package app.payment

import kotlinx.coroutines.flow.StateFlow
import spay.sdk.domain.model.Scenarios
import spay.sdk.domain.model.request.ListOfCardsWithOrderIdRequestBody
import spay.sdk.domain.model.request.ListOfCardsWithPurchaseRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentToolInfo
import spay.sdk.domain.model.response.SessionIdResponseBody

/** The merchant's authorization for the manual-pay scenario. */
class AuthParams(val authorization: String)

/** What the order screen is loaded with: one card-list request and, optionally, a BNPL plan one. */
data class OrderScreenParams(
    val authorization: String,
    val listOfCardsWithOrderIdRequestBody: ListOfCardsWithOrderIdRequestBody? = null,
    val listOfCardsWithPurchaseRequestBody: ListOfCardsWithPurchaseRequestBody? = null,
    val bnplPlanRequestBody: PaymentBnplPlanRequestBody? = null,
)

interface SPayDataContract {
    enum class ClearScope { SESSION_ID, CARDS, BNPL, SESSION, ALL }

    var sessionIdResponse: ContentResponse<SessionIdResponseBody>?
    var cardsResponse: ContentResponse<ListOfCardsResponseBody>?
    var bnplResponse: ContentResponse<PaymentPlanBnplResponseBody>?
    var paymentParams: MerchantDataWithOrderId?
    var authParams: AuthParams?
    var primaryAction: OrderScreenParams?
    var secondaryAction: OrderScreenParams?
    val orderScreenState: StateFlow<OrderScreenDataResponse?>
    var token: String?
    var waitingForConfirm: Boolean
    val requestCode: Int?
    val scenario: Scenarios
    val sessionId: String
    val hasSession: Boolean
    val hasOrderScreenData: Boolean
    val returnUrl: String
    val paymentToolInfo: List<PaymentToolInfo>?
    val linksFlowState: StateFlow<Map<String, String>?>

    fun reset(scope: ClearScope)
    fun updateRequestCode(code: Int)
    fun setOrderScreenData(response: OrderScreenDataResponse)
    fun setLinksWithTitles(linksWithTitles: Map<String, String>)
}
