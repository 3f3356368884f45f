/*
 * Handles the outcome of adding a card. Success shows a toast and closes the payment-method
 * screen. Failure turns off the loading flag and passes inv to the activity's error handling with
 * a PaymentMethodAction.
 */
package app.handlers

import ru.nortebex.app.activities.ActivityPaymentMethod
import app.payment.PaymentError as PaymentResponse
import app.extensions.showToastResId
import ru.nortebex.app.R

class PaymentMethodErrorHandler(private val paymentMethod: ActivityPaymentMethod) : (Boolean, String, PaymentResponse?) -> Unit {
    override fun invoke(isSuccess: Boolean, inv: String, error: PaymentResponse?) {
        if (isSuccess) {
            paymentMethod.showToastResId(R.string.card_success_added)
            paymentMethod.finish()
        } else {
            // postValue lets this update the LiveData from a background thread.
            paymentMethod.paymentModel.loading.postValue(false)
            paymentMethod.handleErrorCode(inv, PaymentMethodAction(paymentMethod))
        }
    }
}
