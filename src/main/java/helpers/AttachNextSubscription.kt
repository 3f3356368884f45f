package helpers

import app.extensions.mergeSubscription
import app.model.UserSubscriptionInfo
import app.vpn.AppSettings

/** Adds the next subscription's months and devices to [subscription] (mergeSubscription). */
fun attachNextSubscription(subscription: UserSubscriptionInfo, settings: AppSettings, next: UserSubscriptionInfo?) =
    subscription.mergeSubscription(settings, next)
