/*
 * Suspends while passing all seven subscription screen state holders, unchanged, to
 * refreshSubscriptionState, so callers can launch the refresh from a coroutine under this name.
 */
package app.subscription.ui

import q0.i1_2
import q0.k1_2
import q0.n3_2

import app.model.UserSubscriptionInfo

suspend fun CancelSubscriptionCoroutine(
    scaffoldState: i1_2,
    subscriptionState: k1_2<UserSubscriptionInfo?>,
    isCancelling: k1_2<Boolean>,
    pendingSubscription: k1_2<UserSubscriptionInfo?>,
    showCancelDialog: k1_2<Boolean>,
    subscriptions: n3_2<List<UserSubscriptionInfo>>,
    expiredSubscriptions: n3_2<List<UserSubscriptionInfo>>
) {
    // Arguments are positional, so their order must match the parameter order of
    // refreshSubscriptionState; this call is the only thing the function does.
    refreshSubscriptionState(
        scaffoldState,
        subscriptionState,
        isCancelling,
        pendingSubscription,
        showCancelDialog,
        subscriptions,
        expiredSubscriptions
    )
}
