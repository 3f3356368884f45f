/*
 * Runs one session-status step for the payment view model and reports each stage as an event on
 * viewModel.events. It sends a loading state first. It then either stops early with an empty
 * result or requests config through configStore.tryCall and maps the outcome. The store's
 * BNPL-availability and session-ready checks choose both the loading label and the branch, and
 * they are read again for each use.
 */
package app.payment

import bk.c0_2
import kotlinx.coroutines.delay
import ru.nortebex.app.R
import session.loadSessionStatus
import spay.sdk.SPaySdkApp

public class GetSessionStatusInvoke(
    private val viewModel: PaymentViewModel,
    private val params: SessionStatusRequest,
    private val collector: c0_2,
) {
    public suspend fun invoke() {
        // When both checks pass, the label is the empty text with CommonLoading. Otherwise it is
        // the config text with TransitionToBankLoading, falling back to "" when the config or its
        // parts are null.
        viewModel.events.send(
            PaymentState.Loading(
                if (viewModel.store.isBnplAvailable() && viewModel.store.isSessionReady())
                    LoadingStatus(
                        ResourceTextHelper.resourceText(R.string.spay_empty_string),
                        "CommonLoading",
                    ) else LoadingStatus(
                    UiText.PlainText(SPaySdkApp.getInstance().config?.c()?.a() ?: ""),
                    "TransitionToBankLoading",
                )
            )
        )
        // Fallback path: after a 500 ms pause it reports Empty, then clears every cached response
        // before returning.
        if (!viewModel.store.isBnplAvailable() || !viewModel.store.isSessionReady()) {
            delay(500L)
            viewModel.events.send(PaymentState.SessionStatusResult(UiState.Empty))
            viewModel.store.clear(SPayDataContract.ClearScope.ALL_RESPONSES)
            return
        }
        // On an API error, tryCall runs loadSessionStatus with the same params and collector.
        val res = viewModel.configStore.tryCall(
            call = {
                viewModel.api.requestConfig(params.authorization)
            }, onApiError = {
                viewModel.loadSessionStatus(params, collector)
            }
        )
        // The result is Loaded only when the response succeeds and the card cache has at least one
        // card. A null or empty cache gives Empty. With no content, the error result or a generic
        // unknown error is sent.
        viewModel.events.send(res.contentResponse?.let {
            if (it.isSuccess() && viewModel.store.cachedCards()
                    ?.isEmpty() == false
            ) PaymentState.SessionStatusResult(UiState.Loaded) else PaymentState.SessionStatusResult(
                UiState.Empty
            )
        } ?: res.errorResult ?: ErrorResultFactory.unknownError())
    }
}
