/*
 * When its action fires, it launches removal of the given card in the payment model's
 * viewModelScope, so the work is cancelled together with the model; failures go to a remove-error
 * handler tied to the activity.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import app.callbacks.ActionCallback
import app.model.CardData
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.activities.PaymentMethodRemoveErrorHandler
import ru.nortebex.app.models.PaymentModel

class PaymentMethodSelection(
    private val activity: ActivityPaymentMethod,
    private val data: CardData,
) : ActionCallback {
    override fun onAction() {
        val model: PaymentModel = activity.paymentModel
        val errorHandler = PaymentMethodRemoveErrorHandler(activity)

        model.viewModelScope.launch {
            model.removeCardContinuation(errorHandler, data)
        }
    }
}
