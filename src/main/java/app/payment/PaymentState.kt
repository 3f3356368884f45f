/*
 * Defines the closed set of states a payment flow can report, so a when over PaymentState can be
 * exhaustive without an else branch. Idle and Empty are singletons. Most other states wrap one
 * server response or status. TimeoutError carries a default Russian message, and
 * NoInternetConnectionError may hold a suspend action.
 */
package app.payment

import spay.sdk.domain.model.response.ListOfCardsResponseBody
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody

sealed class PaymentState {
    object Idle: PaymentState()
    data class Loading(val loadingStatus: LoadingStatus): PaymentState()
    data class SessionIdResult(val sessionIdResponseBody: SessionIdResponseBody): PaymentState()
    data class ListOfCardsResult(val listOfCardsResponseBody: ListOfCardsResponseBody): PaymentState()
    data class PayTokenResult(val payTokenStatus: PaymentTokenResult): PaymentState()
    data class PayResult(val payStatus: ApiState): PaymentState()
    data class SessionStatusResult(val sessionStatus: UiState): PaymentState()
    data class BnplResult(val bnplResponseBody: PaymentPlanBnplResponseBody): PaymentState()
    data class OrderScreenData(val orderScreenData: OrderScreenDataResponse): PaymentState()
    data class SPayApiErrorResult(val sPayApiError: spay.sdk.domain.model.response.SPayApiError): PaymentState()
    /**
     * Unlike its neighbours, this is a plain class, so two instances compare by identity and get
     * no generated copy or toString.
     */
    class NotPassedDeviceParams(val notPassedDeviceParams: LinkedHashMap<*, *>): PaymentState()
    data class TimeoutError(
        val description: String = "Время ожидания ответа от сервера истекло"
    ): PaymentState()
    /**
     * Inside PaymentState, this nested name shadows kotlin.Exception, so unqualified references
     * here mean the state.
     */
    data class Exception(val description: String): PaymentState()
    object Empty: PaymentState()
    data class NoInternetConnectionError(val caller: (suspend () -> Unit)? = null): PaymentState()
}
