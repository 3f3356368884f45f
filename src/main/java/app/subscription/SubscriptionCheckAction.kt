/*
 * Click handler for managing a subscription. If the app state is restricted, it shows a dialog and
 * stops. Otherwise it opens the subscription's manage URL through Navigator, or, when that value
 * is blank, starts the renewal screen with the subscription attached and tariff changes disabled.
 */
package app.subscription

import android.content.Context
import android.content.Intent
import app.callbacks.AlertDismissListener
import dialogs.DialogFactory
import app.model.UserSubscriptionInfo as UserSubscription
import app.navigation.Navigator
import app.device.AppState
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

internal class SubscriptionCheckAction(
    private val context: Context,
    private val subscription: UserSubscription
) : () -> Unit {

    override fun invoke() {
        // Comparing with == true treats a null state value as not restricted.
        if (AppState.restricted.value == true) {
            DialogFactory.create(context, AlertDismissListener())
                .show()
            return
        }

        val status = subscription.providerManageUrlSafe
        if (status.isBlank()) {
            val intent = Intent(context, ActivitySubscriptionRenewal::class.java)
            intent.putExtra("BUNDLE_USER_SUBSCRIPTION", subscription)
            intent.putExtra(/* name = */ "CAN_CHANGE_TARIFF", /* value = */ false)
            context.startActivity(intent)
        } else {
            Navigator.open(context, status)
        }
    }
}
