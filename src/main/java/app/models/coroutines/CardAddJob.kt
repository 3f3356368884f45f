/*
 * Starts adding a card: raises the loading flag, then collects the API's flow and passes each
 * result to cardAddResultHandler. Any exception, including one thrown by the result handler, goes
 * to cardAddErrorHandler, and onResult is then not called.
 */
package app.models.coroutines

import app.payment.PaymentError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.PaymentModel

suspend fun cardAddJob(
    model: PaymentModel,
    amount: Double,
    label: String?,
    token: String,
    confirm: Boolean,
    onResult: (Boolean, String, PaymentError?) -> Unit
) {
    model.loading.value = true
    val adder = model.api.addCard(amount, label, token)

    adder
        .onEach { apiData ->
            cardAddResultHandler(apiData, model, confirm, onResult)
        }
        .catch { ex ->
            cardAddErrorHandler(ex, model)
        }.collect()
}
