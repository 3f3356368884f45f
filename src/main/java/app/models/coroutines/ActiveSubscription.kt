package app.models.coroutines

import app.model.UserSubscriptionInfo

/** Publishes the status of the subscription now in force (none: null). */
internal fun updateActiveSubscription(subscription: UserSubscriptionInfo?) = SubscriptionInfoObserver(subscription).observe()
