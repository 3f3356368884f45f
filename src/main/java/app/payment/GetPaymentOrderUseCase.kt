/*
 * Sends a payment-order request and turns the response code into a PayResult state in the store:
 * 200 gives Idle, 400 gives Error with the response's error body, and any other code resends the
 * request. retryCount belongs to the instance and only grows, so the three resends are shared by
 * every request this object handles.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import r9.AbstractHolder
import spay.sdk.domain.model.response.ContentResponse

class GetPaymentOrderUseCase(
    private val api: PaymentApi2,
    private val store: PaymentStateStore,
    private val tracker: ExceptionHandler
) : AbstractHolder<GetPaymentOrderUseCaseRequestParams>(0) {

    private suspend fun handleResponse(
        request: GetPaymentOrderUseCaseRequestParams,
        scope: CoroutineDispatcher,
        response: ContentResponse
    ) {
        when (response.code) {
            200 -> {
                store.setState(PaymentState.PayResult(state = ApiState.Idle))
            }

            400 -> {
                store.setState(PaymentState.PayResult(state = ApiState.Error(response.errorResponse)))
            }

            else -> {
                // A true result means a resend already ran and set its own state; Progress is set
                // only once the resends are used up.
                if (retryWithCount(request, scope).not()) {
                    store.setState(PaymentState.PayResult(state = ApiState.Progress))
                }
            }
        }
    }

    private var retryCount = 0

    // Re-sends the request at most three times before giving up
    private suspend fun retryWithCount(
        request: GetPaymentOrderUseCaseRequestParams,
        scope: CoroutineDispatcher
    ): Boolean =
        if (retryCount < 3) {
            retryCount++
            invoke(request, scope, true)
            true
        } else {
            false
        }

    override suspend fun invoke(request: GetPaymentOrderUseCaseRequestParams, scope: CoroutineDispatcher, showLoading: Boolean) {
        // Each call adds a fresh SupervisorJob to the given dispatcher.
        withContext(scope + SupervisorJob()) {
            invoke(showLoading) {
                handleResponse(request, scope, it)
            }
        }
    }
}
