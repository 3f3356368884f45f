/*
 * Interprets the reply to a card-add request. A non-blank resp is either a numeric error code,
 * sent to error handling, or a page opened in ActivityWebView through the activity's launcher. A
 * blank resp falls back to isSuccess to choose between success and error toasts.
 */
package app.handlers

import android.content.Intent
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.activities.ActivityWebView
import app.payment.PaymentError as PaymentResponse
import app.extensions.showToastResId
import ru.nortebex.app.R

class PaymentMethodResultHandler(private val paymentMethod: ActivityPaymentMethod) : (Boolean, String, PaymentResponse?) -> Unit {
    override fun invoke(isSuccess: Boolean, resp: String, error: PaymentResponse?) {
        if (!resp.isBlank()) {
            // A numeric response is an error code, anything else is a page to open
            if (resp.toIntOrNull() != null) {
                paymentMethod.paymentModel.loading.postValue(false)
                paymentMethod.handleErrorCode(resp, PaymentMethodAction(paymentMethod))
            } else {
                // The loading flag is left unchanged on this path; only the error-code branch
                // turns it off.
                val intent =
                    Intent(paymentMethod, ActivityWebView::class.java)
                intent.putExtra("URL_TO_OPEN", resp)
                paymentMethod.webViewLauncher.launch(intent, null)
            }
        } else {
            if (isSuccess) {
                paymentMethod.showToastResId(R.string.card_success_added)
                paymentMethod.finish()
            } else {
                paymentMethod.showToastResId(R.string.card_error_added)
            }
        }
    }
}
