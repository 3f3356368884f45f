/*
 * Each observe call posts exactly one value to PaymentState.subscriptionState: None when no
 * subscription was given, or else the result of resolveStatus, with the end-date check applied
 * only to Canceled.
 */
package app.models.coroutines

import app.model.SubscriptionStatus
import app.model.UserSubscriptionInfo
import app.payment2.PaymentState
import ru.evsania.api_module.utils.DateTimeUtils
import java.util.Date

// Publishes the current subscription status; a canceled subscription counts as active until its end date
class SubscriptionInfoObserver(
    private val subscription: UserSubscriptionInfo?
) {
    fun observe() {
        if (subscription == null) {
            PaymentState.subscriptionState.post(SubscriptionStatus.None)
        } else {
            with(subscription) {
                var status: SubscriptionStatus = resolveStatus()
                if (status == SubscriptionStatus.Canceled) {
                    val subEndDate = DateTimeUtils.parseIsoDate(dateEndValue)
                    // A parsed end below 1 keeps Canceled. For example, an end of 2000 with
                    // Date().time at 1500 gives Success, but at 2500 it stays Canceled.
                    if (subEndDate >= 1 &&
                        Date().time < subEndDate) {
                        status = SubscriptionStatus.Success
                    }
                }
                PaymentState.subscriptionState.post(status)
            }
        }
    }
}
