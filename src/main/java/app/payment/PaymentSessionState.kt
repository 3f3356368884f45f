/*
 * Keeps the in-memory state of one payment session. This covers raw responses, merchant and auth
 * parameters, screen actions, a token and a confirmation flag. Order-screen data and link titles
 * are exposed as read-only StateFlows. Derived getters recompute the session id, scenario, return
 * URL and card list on every read, so they follow any later assignment. The private flows and
 * request code change only through their setters, plus reset for order-screen data.
 */
package app.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import spay.sdk.domain.model.Scenarios
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentToolInfo
import spay.sdk.domain.model.response.SessionIdResponseBody

class PaymentSessionState : SPayDataContract {
    override var sessionIdResponse: ContentResponse<SessionIdResponseBody>? = null
    override var cardsResponse: ContentResponse<ListOfCardsResponseBody>? = null
    override var bnplResponse: ContentResponse<PaymentPlanBnplResponseBody>? = null

    override var paymentParams: MerchantDataWithOrderId? = null
    override var authParams: AuthParams? = null
    override var primaryAction: OrderScreenParams? = null
    override var secondaryAction: OrderScreenParams? = null

    /**
     * Starts as null, so hasOrderScreenData reads false until setOrderScreenData is called.
     */
    private val orderScreenFlow = MutableStateFlow<OrderScreenDataResponse?>(null)
    override val orderScreenState: StateFlow<OrderScreenDataResponse?> = orderScreenFlow.asStateFlow()

    private val linksFlow = MutableStateFlow<Map<String, String>?>(null)

    override var token: String? = null
    override var waitingForConfirm: Boolean = false
    private var requestCodeValue: Int? = null

    override val requestCode: Int?
        get() = requestCodeValue

    /**
     * The scenario depends only on whether authParams is set. For example, after reset(ALL) it
     * reads AutoPayScenario.
     */
    override val scenario: Scenarios
        get() = if (authParams != null) {
            Scenarios.ManualPayScenario
        } else {
            Scenarios.AutoPayScenario
        }

    // "-1" stands for a missing session id
    override val sessionId: String
        get() = sessionIdResponse?.content?.sessionId ?: "-1"

    /**
     * Reads false when any link of the id chain is null, and also when the received id is
     * literally "-1".
     */
    override val hasSession: Boolean
        get() = sessionId != "-1"

    override val hasOrderScreenData: Boolean
        get() = orderScreenState.value != null

    /**
     * If the params or their authorization are missing, this gives an empty string rather than
     * null.
     */
    override val returnUrl: String
        get() = paymentParams?.authorization.orEmpty()

    override val paymentToolInfo: List<PaymentToolInfo>?
        get() = cardsResponse?.content?.paymentToolInfo

    /**
     * Each read wraps the same backing flow in a fresh read-only view, whereas orderScreenState is
     * built once.
     */
    override val linksFlowState: StateFlow<Map<String, String>?>
        get() = linksFlow.asStateFlow()

    /**
     * No scope clears the links flow or the request code; both keep their last values until they
     * are set again.
     */
    override fun reset(scope: SPayDataContract.ClearScope) {
        when (scope) {
            SPayDataContract.ClearScope.SESSION_ID -> sessionIdResponse = null
            SPayDataContract.ClearScope.CARDS -> cardsResponse = null
            SPayDataContract.ClearScope.BNPL -> bnplResponse = null
            // SESSION keeps the merchant, auth and action parameters, so scenario and returnUrl
            // survive it; ALL clears those too.
            SPayDataContract.ClearScope.SESSION -> {
                sessionIdResponse = null
                cardsResponse = null
                bnplResponse = null
                // Collectors of orderScreenState receive null here, unless the value was already
                // null.
                orderScreenFlow.value = null
                token = null
                waitingForConfirm = false
            }
            SPayDataContract.ClearScope.ALL -> {
                sessionIdResponse = null
                cardsResponse = null
                bnplResponse = null
                paymentParams = null
                authParams = null
                primaryAction = null
                secondaryAction = null
                orderScreenFlow.value = null
                token = null
                waitingForConfirm = false
            }
        }
    }

    override fun updateRequestCode(code: Int) {
        requestCodeValue = code
    }

    override fun setOrderScreenData(response: OrderScreenDataResponse) {
        orderScreenFlow.value = response
    }

    override fun setLinksWithTitles(linksWithTitles: Map<String, String>) {
        linksFlow.value = linksWithTitles
    }
}
