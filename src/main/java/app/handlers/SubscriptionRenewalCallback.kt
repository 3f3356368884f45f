/*
 * A one-argument callback that starts a subscription renewal through the activity's
 * subscriptionModel. It passes the held subscription, type and card data, the activity's parentId,
 * and a RenewalResultCallback for the result.
 */
package app.handlers

import app.model.CardData
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import kotlin.jvm.internal.Lambda
import ru.nortebex.app.activities.ActivitySubscriptionRenewal
import ru.nortebex.app.activities.renewSubscription

internal class SubscriptionRenewalCallback(
    private val renewal: ActivitySubscriptionRenewal,
    private val tariffs: UserSubscriptionInfo,
    private val deviceInfo: SubscribeTypeInfo,
    private val keyInfo: CardData
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * The Boolean is not read, so every call renews with the same captured values.
     */
    override fun invoke(boolean: Boolean) {
        renewal.subscriptionModel.renewSubscription(
            tariffs,
            deviceInfo,
            keyInfo,
            renewal.parentId,
            RenewalResultCallback(renewal)
        )
    }
}
