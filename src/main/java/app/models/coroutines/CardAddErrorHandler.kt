/*
 * Logs a failed card-add flow and clears the model's loading flag.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import ru.nortebex.app.models.PaymentModel

fun cardAddErrorHandler(ex: Throwable, model: PaymentModel) {
    ErrorLogger.log(ex, true)
    model.loading.value = false
}
