package app.model

/** A user's subscription under the name PageServers uses. */
typealias Subscription = UserSubscriptionInfo
