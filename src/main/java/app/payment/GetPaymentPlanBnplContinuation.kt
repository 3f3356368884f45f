/*
 * Emits a loading state, requests the BNPL plan through the use case's exception handler, and then
 * emits one result state mapped from the response.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import ru.nortebex.app.R

internal suspend fun FlowCollector<PaymentState>.GetPaymentPlanBnplContinuation(
    useCase: GetPaymentPlanBnplUseCase,
    params: PaymentPlanBnplRequestParams
) {
    emit(PaymentState.Loading(LoadingStatus(UiTextFactory.fromResource(R.string.spay_empty_string), "CommonLoading")))
    val handledData = useCase.exceptionHandler.tryCall({
        useCase.api.requestBnplPlan(
            bearerToken = params.authorization,
            requestBody = params.requestBody
        )
    }, null)
    // A success body becomes BnplResult and an error body SPayApiErrorResult; with no response the
    // handler's outcome is used, then defaultError.
    val state = handledData.contentResponse
        ?.let {
            when {
                it.isContentSuccess() -> PaymentState.BnplResult(it.content!!)
                it.isError() -> PaymentState.SPayApiErrorResult(it.errorResponse!!)
                else -> unknownError()
            }
        } ?: handledData.outcome ?: defaultError()
    emit(state)
}
