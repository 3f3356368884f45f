/*
 * Runs the session-id-with-order-id request as one suspend call. It first posts a loading state,
 * then sends the request through the path provider's tryCall, which also runs the BNPL handler on
 * each call iteration. The result is mapped to a PaymentState for the order state source, and the
 * raw handled data is returned to the caller.
 */
package app.payment

import bk.c0_2
import bnpl.handleBnplData
import spay.sdk.SPaySdkApp
import spay.sdk.domain.model.response.SessionIdResponseBody

class GetSessionIdWithOrderIdSuspend(
    private val useCase: GetSessionIdWithOrderIdUseCase,
    private val params: GetSessionIdWithOrderIdUseCaseRequestParams,
    private val scope: c0_2
) {
    suspend operator fun invoke(): ExceptionHandler.HandledData<SessionIdResponseBody> {
        // The loading text comes from the SDK appearance config and becomes empty when the config
        // or its loading text is absent.
        useCase.orderSource.updateState(
            PaymentState.Loading(LoadingStatus(
                UiText.PlainText(
                    SPaySdkApp.instance.config?.appearance?.loading ?: ""
                ),
                "TransitionToBankLoading"
            ))
        )

        val handledResponse: ExceptionHandler.HandledData<SessionIdResponseBody> =
            useCase.pathProvider.tryCall(
                call = {
                    useCase.tokenSource.createSessionIdWithOrderId(
                        params.authorization,
                        params.sessionIdWithOrderIdRequestBody
                    )
                },
                onCallIteration = { handleBnplData(useCase, params, scope) }
            )

        val paymentState = when (val value = handledResponse.contentResponse) {
            // With no content response, the outcome set by the handler is used; if there is none,
            // defaultError() is used.
            null -> handledResponse.outcome ?: defaultError()
            else -> when {
                // On success, whether BNPL is enabled is stored in fontProvider.selected, with a
                // null flag counting as false. Content is assumed non-null here, and a null would
                // throw.
                value.isContentSuccess -> value.content!!.also {
                    useCase.fontProvider.selected = it.isBnplEnabled ?: false
                }.let { PaymentState.SessionIdResult(it) }
                // An error response must carry its error body, or the non-null assertion throws.
                value.isError -> PaymentState.SPayApiErrorResult(value.errorResponse!!)
                else -> unexpectedResponse()
            }
        }
        // On every branch that returns, the final state replaces the loading state posted at the
        // start.
        useCase.orderSource.updateState(paymentState)
        return handledResponse
    }
}
