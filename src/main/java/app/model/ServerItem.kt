package app.model

/** The connection block's name for an entry of the active subscriptions list. */
typealias ServerItem = UserSubscriptionInfo
