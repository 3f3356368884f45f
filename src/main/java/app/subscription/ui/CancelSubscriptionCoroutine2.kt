/*
 * Forwards its seven state holders, unchanged and in the same order, to refreshSubscriptionState,
 * so it adds no logic of its own. Because both functions suspend, it can only run inside a
 * coroutine, such as one launched from a scope.
 */
package app.subscription.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.model.UserSubscriptionInfo

internal suspend fun CancelSubscriptionCoroutine2(
    navController: MutableIntState,
    cancelState: MutableState<out UserSubscriptionInfo?>,
    loadingState: MutableState<Boolean>,
    resumeState: MutableState<out UserSubscriptionInfo?>,
    dialogState: MutableState<Boolean>,
    subscriptionsList: State<List<UserSubscriptionInfo>>,
    promoList: State<List<UserSubscriptionInfo>>,
) {
    refreshSubscriptionState(
        navController,
        cancelState,
        loadingState,
        resumeState,
        dialogState,
        subscriptionsList,
        promoList
    )
}
