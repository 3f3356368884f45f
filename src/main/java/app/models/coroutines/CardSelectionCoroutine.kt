/*
 * Asks the API to make the given card the main one, collecting the response only to run the
 * request and logging any failure instead of throwing it.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import app.model.BaseApiResponse
import app.model.CardData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.PaymentModel
import ru.evsania.api_module.modules.setMainCard

suspend fun updateCardSelection(model: PaymentModel, card: CardData) {
    val flow = model.api.setMainCard(card.getId())
    val mapped = flow.onEach { it: BaseApiResponse<String> ->
        // the response is not used
    }
    val excepted = mapped.catch { ErrorLogger.log(exception = it, firebase = true) }
    // Collecting is what runs the flow, so the request happens here.
    excepted.collect()
}
