/*
 * Builds a flow that first emits a loading effect, then runs the list-cards request through the
 * repository. It then emits exactly one result: success with the content, an API error, or an
 * error state.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.nortebex.app.R

internal class GetListOfCardsBlock(private val dataSource: ListItemHolder,private val request:GetListOfCardsWithPurchaseUseCaseRequestParams) {

   suspend fun invoke(): Flow<BnplResult> = flow {

        val loadingStatus = LoadingStatus(
            text = ResourceTextHelper.resourceText(R.string.spay_get_list_of_cards_loading_text),
            tag = "ListOfCardsLoading"
        )
        emit(BnplResult.ShowLoadingEffect(loadingStatus))
        val refreshTokenIfNot401 = dataSource.repository.executeRequest(
            {
                dataSource.api.listCardsWithPurchase(
                    authorizationHeader =request.authorization,
                    body =request.listOfCardsWithPurchaseRequestBody
                )
            },
            null
        )

        // Maps the response, or the fallback state when there is none, to a result
        val response = refreshTokenIfNot401.response
        val result: BnplResult = if (response != null) {
            // Content success is checked before isError. A response with neither flag set counts
            // as unexpected.
            if (response.isContentSuccess) {
                BnplResult.ListOfCardsSuccess(response.content!!)
            } else if (response.isError) {
                BnplResult.ApiError(response.errorResponse!!)
            } else {
                ExceptionHandler.unexpectedResponseError()
            }
        } else {
            // Without a response, the repository's error state is used. If that is also null, an
            // empty-response error is used.
            refreshTokenIfNot401.errorState ?: ExceptionHandler.emptyResponseError()
        }
        emit(result)
    }
}
