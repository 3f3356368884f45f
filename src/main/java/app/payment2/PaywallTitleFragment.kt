package app.payment2

import app.model.UserSubscriptionInfo

/** The subscriptions a "manage subscription" link (CustomSpan, internal_subscribe_control) hands on. */
object PaywallTitleFragment {
    /** The user's active subscriptions, as last loaded (SubscriptionStore.activeSubscriptions). */
    @JvmStatic
    fun getControlSubscription(): List<UserSubscriptionInfo> = SubscriptionStore.activeSubscriptions.value
}
