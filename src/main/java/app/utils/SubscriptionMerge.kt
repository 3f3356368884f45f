package app.utils

import app.extensions.mergeSubscription
import app.model.UserSubscriptionInfo
import app.vpn.AppSettings

/** mergeSubscription under the name SubscriptionItemComposable calls; no subscription, nothing to merge. */
fun UserSubscriptionInfo?.merge(settings: AppSettings, other: UserSubscriptionInfo?) {
    this?.mergeSubscription(settings, other)
}
