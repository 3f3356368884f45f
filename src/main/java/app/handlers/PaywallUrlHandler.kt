/*
 * Takes a success flag, a URL and an optional payment error. If zj.p_2.q(url) is false, the URL
 * opens externally when zj.o_2.i returns non-null, and otherwise opens in ActivityWebView through
 * securePromo. If q is true, success picks payment-result handling and failure picks a card-error
 * toast.
 */
package app.handlers

import android.content.Intent
import app.payment.PaymentError
import app.extensions.showToastResId
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.activities.ActivityWebView

class PaywallUrlHandler(
    private val activity: ActivityPaywall
) : Function3<Boolean, String, PaymentError?, Unit> {
    override fun invoke(success: Boolean, url: String, error: PaymentError?) {
        // The URL branch is tested first, so success and error are ignored whenever q(url) is
        // false.
        if (!zj.p_2.q(url)) {
            val parsed = zj.o_2.i(url)
            if (parsed != null) {
                ActivityPaywall.openExternalUrl(activity, url)
            } else {
                val intent = Intent(activity, ActivityWebView::class.java)
                intent.putExtra("URL_TO_OPEN", url)
                activity.securePromo.launch(intent, null)
            }
        } else if (success) {
            ActivityPaywall.handlePaymentResult(activity, error)
        } else {
            showToastResId(activity, R.string.card_error_added)
        }
    }
}
