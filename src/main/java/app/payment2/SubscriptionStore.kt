package app.payment2

import app.vpn.SafeListLiveData
import app.model.UserSubscriptionInfo

/**
 * The subscription lists that SubscriptionObserveCoroutine publishes, under the names PageServers
 * reads: the active subscriptions (the first list of SubscriptionsObserver) and the others kept
 * beside them (its second list).
 */
object SubscriptionStore {
    val activeSubscriptions: SafeListLiveData<UserSubscriptionInfo>
        get() = onPaymentFailure

    val familySubscriptions: SafeListLiveData<UserSubscriptionInfo>
        get() = onPaymentCancel
}
