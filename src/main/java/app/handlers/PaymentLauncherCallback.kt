package app.handlers

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall

/**
 * The confirmation page (3-DS) has closed. RESULT_OK means it reached its return URL: the payment
 * is then asked for again until YooKassa settles it, and a succeeded one goes on to the purchase.
 * A page left without confirming ends the payment with the app's failure message.
 */
class PaymentLauncherCallback(private val paywall: ActivityPaywall) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            PaywallPurchaseAction(paywall)()
        } else {
            paywall.handleError(paywall.getString(R.string.paywall_pay_fail_body))
        }
    }
}
