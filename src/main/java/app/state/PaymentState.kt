package app.state

import app.model.UserSubscriptionInfo
import app.payment2.SubscriptionStore
import app.vpn.SafeListLiveData

/** The user's active subscriptions under the name the FAQ link builder reads (ObtainServicesCoroutine). */
object PaymentState {
    val subscriptions: SafeListLiveData<UserSubscriptionInfo>
        get() = SubscriptionStore.activeSubscriptions
}
