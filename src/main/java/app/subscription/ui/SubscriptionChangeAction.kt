/*
 * Click handler for changing a subscription plan. Because it is a () -> Unit, it can be passed
 * wherever a plain callback is expected. Each call logs a metric, then either opens the
 * subscription's provider management URL or, when there is none, starts
 * ActivitySubscriptionRenewal with the data that screen reads.
 */
package app.subscription.ui

import android.content.Context
import android.content.Intent

import app.utils2.MetricsReporter
import app.extensions.IntentUtils
import app.model.UserSubscriptionInfo
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

class SubscriptionChangeAction(
    userSubscription: UserSubscriptionInfo?,
    context: Context,
    subscriptionBundle: UserSubscriptionInfo?
) : () -> Unit {
    private val userSubscription: UserSubscriptionInfo?
    private val context: Context
    private val subscriptionBundle: UserSubscriptionInfo?
    override fun invoke() {
        MetricsReporter.reportProductDetailsView("Инициация изменения тарифа")
        // A null subscription, a null URL or a blank URL all lead to the in-app renewal screen.
        val url = userSubscription?.providerManageUrlSafe ?: ""
        if (url.isBlank()) {
            val intent = Intent(context, ActivitySubscriptionRenewal::class.java)
            intent.putExtra(
                "CAN_CHANGE_TARIFF",
                true
            )
            intent.putExtra(
                "BUNDLE_USER_SUBSCRIPTION",
                subscriptionBundle
            )
            // -1 is sent when userSubscription is null.
            intent.putExtra(
                "PARENT_ID",
                userSubscription?.parentIdOrDefault ?: -1
            )
            context.startActivity(intent)
        } else {
            IntentUtils.openChooser(context, url)
        }
    }

    /**
     * Copies the constructor arguments into the same-named private fields that invoke reads.
     */
    init {
        this.userSubscription = userSubscription
        this.context = context
        this.subscriptionBundle = subscriptionBundle
    }
}
