/*
 * Runs one payment-token-with-purchase request and turns its outcome into a PaymentState on the
 * interactor's state store. It publishes a loading state first, then calls the payment API through
 * the interactor's exception handler, which yields a request result, a handled state, or neither.
 * Content success, the status code and a purchase retry then decide which success or error state
 * is published last.
 */
package app.payment

import app.purchase.AbstractHolder
import bk.c0_2
import ru.nortebex.app.R
import spay.sdk.domain.model.response.PaymentTokenResponseBody
import spay.sdk.domain.model.response.success

internal class GetPaymentTokenWithPurchaseInvoke(
    private val interactor: PaymentInteractor,
    private val request: PaymentTokenWithPurchaseParams,
    private val scope: c0_2
) {

    suspend operator fun invoke() {
        interactor.stateStore.setState(
            PaymentState.Loading(loadingStatus = LoadingStatus(
                ResourceTextHelper.fromResId(R.string.spay_pay_loading_text),
                "PaymentLoading"
            ))
        )
        // tryCall gets both the API call and a lambda running AbstractHolder.processPurchaseData
        // with this instance's interactor, request and scope; its pair is destructured as request
        // result, then handled result.
        val (requestResult, handledResult) = interactor.exceptionHandler.tryCall(
            { interactor.paymentApi.createPaymentTokenWithPurchase(
                authorization = request.authorization,
                paymentTokenRequest = request.paymentTokenWithPurchaseRequest
            ) },
            {
                AbstractHolder.processPurchaseData(
                    interactor = interactor,
                    request = request,
                    scope = scope
                )
            }
        )
        // A non-null request result wins over a handled result; if both are null, an unknown error
        // is published.
        when {
            requestResult != null -> {
                if (requestResult.isContentSuccess) {
                    // The content is cast to PaymentTokenResponseBody and paired with the
                    // interactor's current purchaseCompleted flag.
                    val success = PaymentTokenResult.Success(
                        response = requestResult.content as PaymentTokenResponseBody,
                        setup = interactor.purchaseCompleted
                    )
                    interactor.stateStore.setState(PaymentState.PayTokenResult(
                        payTokenPurchaseResult = success
                    ))
                } else if (success(requestResult.code)) {
                    interactor.stateStore.setState(ErrorResultFactory.defaultError())
                } else {
                    // When the purchase retry succeeds, only the flag is set and this method
                    // publishes no further state, so the loading state stays in place.
                    if (PaymentInteractor.tryProcessPurchase(interactor, request, scope)) {
                        interactor.purchaseCompleted = true
                    } else {
                        // A server error body becomes an error token result; without one the
                        // default error is used.
                        if (requestResult.errorResponse != null) {
                            interactor.stateStore.setState(
                                PaymentState.PayTokenResult(
                                    payTokenPurchaseResult = PaymentTokenResult.Error(
                                        purchaseErrorStatus = requestResult.errorResponse!!
                                    )
                                )
                            )
                        } else {
                            interactor.stateStore.setState(ErrorResultFactory.defaultError())
                        }
                    }
                }
            }
            handledResult != null -> {
                interactor.stateStore.setState(handledResult)
            }
            else -> {
                interactor.stateStore.setState(ErrorResultFactory.unknownError())
            }
        }
    }
}
