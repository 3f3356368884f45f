/*
 * Turns a card-add response into one onResult call after clearing the loading flag. A non-blank
 * message fails with that text; otherwise non-blank details fail with theirs. Otherwise receipt
 * generation is queued and success is reported, through confirmCard when confirm is set.
 */
package app.models.coroutines

import app.payment.PaymentError
import ru.nortebex.app.models.PaymentModel

suspend fun cardAddResultHandler(
    apiData: PaymentError,
    model: PaymentModel,
    confirm: Boolean,
    onResult: (Boolean, String, PaymentError?) -> Unit
) {
    var err = ""
    model.loading.value = false
    err = apiData.message ?: ""
    if (err.isBlank()) {
        // Сообщения не было, проверяем вернула ли ошибку сервер
        err = apiData.details ?: ""
        if (!err.isBlank()) {
            onResult(false, err, null)
            return
        } else {
            val card = apiData.token
            model.cardRepository.enqueueReceiptGeneration(card, false)
            if (confirm) {
                model.confirmCard(apiData) { pass ->
                    onResult(pass, "", apiData)
                }
            } else {
                onResult(true, "", apiData)
            }
        }
    } else {
        onResult(false, err, null)
    }
}
