/*
 * Runs the session request for a purchase through sessionStore. It publishes a loading state to
 * flowRepository first and a mapped result state afterwards, then hands the HandledData back.
 */
package app.payment

import app.purchase.verifyPurchase
import kotlinx.coroutines.CoroutineDispatcher
import spay.sdk.SPaySdkApp

internal suspend fun PaymentStateHandler.SessionIdWithPurchaseContinuation(
    params: SessionIdRequestParams,
    dispatcher: CoroutineDispatcher
) : HandledData {
    val application = SPaySdkApp.getInstance()
    // The loading text falls back to an empty string when the config or any step of the chain is
    // null.
    val loadingTextString = application.getConfig()?.let { config ->
        config.c()?.a()
    }.orEmpty()
    flowRepository.setState(
        PaymentState.Loading(
            loadingStatus = LoadingStatus(
                UiText.PlainText(loadingTextString),
                "TransitionToBankLoading"
            )
        )
    )
    val handledData: HandledData = sessionStore.tryCall({
        api.createSessionIdWithPurchase(
            bearerToken = params.authorization,
            requestBody = params.requestBody
        )
    }) {
        // verifyPurchase, run with the given dispatcher, is given to tryCall as its second block.
        verifyPurchase(params, dispatcher)
    }
    val state = handledData.contentResponse
        ?.let {
            when {
                it.isContentSuccess() -> {
                    with(it.content!!) {
                        // A missing isBnplEnabled counts as false when setting the plan selection.
                        planProvider.selected = isBnplEnabled ?: false
                        PaymentState.SessionIdResult(this)
                    }
                }
                it.isError() -> {
                    PaymentState.SPayApiErrorResult(it.errorResponse!!)
                }
                else -> unknownError()
            }
        } ?: handledData.outcome ?: defaultError()
    flowRepository.setState(state)
    // The data is returned whatever state was chosen, so callers see the response even on error.
    return handledData
}
