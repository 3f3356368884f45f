package app.subscription.model

import app.model.CardData

/**
 * The state SubscriptionDetailsItem hands to ManagementPaymentMethod as its first argument: the
 * card the subscription is paid with (SubscriptionEntries passes the main card there).
 */
typealias FutureSubscriptionsInfo = CardData
