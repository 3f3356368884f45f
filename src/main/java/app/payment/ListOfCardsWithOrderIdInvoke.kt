/*
 * Fetches the card list for an order and emits progress and outcome to the given flow collector: a
 * loading state first, then exactly one result. The call goes through the order holder's tryCall
 * with no API-error callback. The content response is mapped to the cards, an API error or an
 * empty result.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import ru.nortebex.app.R
import spay.sdk.domain.model.response.ListOfCardsResponseBody

public class ListOfCardsWithOrderIdInvoke(
    private val repository: PaymentOrderState,
    private val params: ListOfCardsParams,
) {
    public suspend fun invoke(collector: FlowCollector<PaymentState>) {
        collector.emit(
            PaymentState.Loading(
                LoadingStatus(
                    ResourceTextHelper.resourceText(R.string.spay_get_list_of_cards_loading_text),
                    "ListOfCardsLoading",
                )
            )
        )
        val response = repository.orderHolder.tryCall(
            call = {
                repository.stateHolder.listCardsWithOrderId(params.authorization, params.requestBody)
            },
            onApiError = null,
        )
        // Priority: the content response when present, else its error result, else a generic
        // unknown error.
        collector.emit(response.contentResponse?.run {
            if (isContentSuccess()) {
                // This assumes successful content is non-null and a ListOfCardsResponseBody;
                // otherwise the !! or the cast throws.
                val content = (response.contentResponse.content!! as ListOfCardsResponseBody)
                PaymentState.ListOfCardsResult(content)
            } else if (isError()) PaymentState.SPayApiErrorResult(response.contentResponse.errorResponse!!)
            else ErrorResultFactory.emptyResult()
        }
            ?: response.errorResult ?: ErrorResultFactory.unknownError())
    }
}
