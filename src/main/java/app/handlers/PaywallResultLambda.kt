/*
 * Result handler for ActivityPaywall: on a true result it opens ActivitySuccesfulAuth and closes
 * the paywall.
 */
package app.handlers

import android.content.Intent
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.activities.ActivitySuccesfulAuth

class PaywallResultLambda internal constructor(
    private val paywall: ActivityPaywall
) : (Any?) -> Unit {
    override fun invoke(granted: Any?) {
        if (granted as Boolean) {
            // SUBSCRIPTION_IDEF is 2 when the paywall's autoStart is set and 1 otherwise; a false
            // result does nothing at all.
            val subscriptionType = if (paywall.autoStart) 2 else 1
            val nextIntent = Intent(paywall, ActivitySuccesfulAuth::class.java)
            nextIntent.putExtra("SUBSCRIPTION_IDEF", subscriptionType)
            paywall.startActivity(nextIntent)
            paywall.finish()
        }
    }
}
