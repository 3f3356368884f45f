/*
 * Creates a payment order and routes what comes back into the store. It may first dispatch a
 * Loading state, then makes the API call through tracker.tryCall, with getPaymentOrder as the
 * response step. The same result object is returned on every path, and the fields it carries
 * decide which store action follows.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import order.getPaymentOrder
import ru.nortebex.app.R

internal suspend fun GetPaymentOrderUseCase.invoke(
    isShowProgress: Boolean,
    param: PaymentOrderRequest,
    coroutineContext: CoroutineDispatcher
): HandledData<NewPaymentOrderResponse, CreatePaymentOrderError> {
    if (isShowProgress) {
        store.dispatch(
            PaymentState.Loading(
                LoadingStatus(
                    fromResId(R.string.spay_pay_loading_text),
                    "PaymentLoading"
                )
            )
        )
    }

    val result = tracker.tryCall(
        wrappedCall = {
            api.createPaymentOrder(
                tokenizationContract = param.sessionId,
                request = param.body
            )
        },
        response = {
            getPaymentOrder(param, coroutineContext)
        }
    )

    // Content takes priority: handleResponse runs and outcome is not examined.
    result.contentResponse?.let {
        handleResponse(this, param, coroutineContext, it)
        return result
    }

    // A null outcome falls to the elvis branch, which dispatches a generic error from
    // ErrorResultFactory.
    result.outcome?.let {
        if (it !is PaymentState.TimeoutError) {
            store.dispatch(it)
        } else {
            // A timeout triggers retryWithCount, and PayResult with ApiState.Progress is
            // dispatched only when it reports false.
            val retried = retryWithCount(param, coroutineContext)

            if (!retried) store.dispatch(
                PaymentState.PayResult(ApiState.Progress)
            )
        }
    } ?: store.dispatch(
        element = ErrorResultFactory.create()
    )

    return result
}
