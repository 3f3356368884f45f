package app.handlers

import app.activities.ActivityPaymentMethod
import app.payment.PaymentResponse
import app.extensions.showToastResId
import ru.nortebex.app.R

class PaymentMethodErrorHandler(private val paymentMethod: ActivityPaymentMethod) : (Boolean, String, PaymentResponse) -> Unit {
    /**
     * inv is used only as the error code when the call fails. The error argument is never read.
     */
    override fun invoke(isSuccess: Boolean, inv: String, error: PaymentResponse) {
        if (isSuccess) {
            paymentMethod.showToastResId(R.string.card_success_added)
            paymentMethod.finish()
        } else {
            paymentMethod.paymentModel.isPaymentUnsuccessful.postValue(false)
            paymentMethod.showErrorCode(inv, PaymentMethodAction(paymentMethod))
        }
    }
}
