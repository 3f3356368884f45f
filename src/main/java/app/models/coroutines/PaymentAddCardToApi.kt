package app.models.coroutines

import app.logging.ErrorLogger
import app.model.BaseApiResponse
import kotlinx.coroutines.flow.FlowCollector
import ru.nortebex.app.models.PaymentModel

/**
 * The API's answer to a card just paid with: the outcome goes to [block], loading ends and, when
 * the card was taken, the saved cards are loaded again. [continuation] is unused.
 */
class PaymentAddCardToApi(
    private val continuation: Any?,
    private val block: (Boolean) -> Unit,
    private val model: PaymentModel,
) : suspend (BaseApiResponse<out Any>) -> Unit {
    override suspend fun invoke(response: BaseApiResponse<out Any>) {
        model.loading.postValue(false)
        block(response.isSuccess())
        if (response.isSuccess()) PaymentModel.reloadSavedCards(model)
    }
}

/** A failed card upload is logged and ends loading; the caller is not answered. */
fun <T> PaymentAddCardErrorHandler(continuation: Any?, model: PaymentModel): suspend FlowCollector<T>.(Throwable) -> Unit = {
    ErrorLogger.log(it, true)
    model.loading.postValue(false)
}
