/*
 * Handles a boolean purchase result: on success it opens the success screen and closes the
 * paywall, otherwise it shows an error toast.
 */
package app.handlers

import android.content.Intent
import app.extensions.showToast
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.activities.ActivitySuccesfulAuth

class PaywallResultHandler2(private val activity: ActivityPaywall) : Function1<Boolean, Unit> {
    override operator fun invoke(ok: Boolean) {
        if (ok) {
            // The extra is 2 when a discount was applied and 1 otherwise.
            val idef = if (activity.discountApplied) 2 else 1
            val intent = Intent(activity, ActivitySuccesfulAuth::class.java)
            intent.putExtra("SUBSCRIPTION_IDEF", idef)
            activity.startActivity(intent)
            activity.finish()
        } else {
            showToast(activity, "Ошибка")
        }
    }
}
