/*
 * Reacts to the outcome of a cancel request passed in as a Boolean. On success it clears the
 * pending cancellation and starts CancelSubscriptionCoroutine in the given scope with the shared
 * Compose states. On failure it shows an error toast and changes no state.
 */
package app.subscription.ui

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.extensions.showToastResId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model.UserSubscriptionInfo
import ru.nortebex.app.R

/**
 * Implements (Boolean) -> Unit, so an instance can be passed wherever a plain success callback
 * lambda is expected.
 */
class CancelSubscriptionListener(
    private val scope: CoroutineScope,
    private val context: Context,
    private val cancelState: MutableState<UserSubscriptionInfo?>,
    private val resumeState: MutableState<UserSubscriptionInfo?>,
    private val loadingState: MutableState<Boolean>,
    private val dialogState: MutableState<Boolean>,
    private val navController: MutableIntState,
    private val subscriptionsList: State<List<UserSubscriptionInfo>>,
    private val promoList: State<List<UserSubscriptionInfo>>
) :
    (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            // The state is cleared synchronously, before the coroutine is launched, so any
            // recomposition or coroutine code that reads cancelState afterwards already sees null.
            cancelState.value = null
            scope.launch {
                CancelSubscriptionCoroutine(
                    navController,
                    resumeState,
                    loadingState,
                    cancelState,
                    dialogState,
                    subscriptionsList,
                    promoList
                )
            }
        } else {
            // The failure branch leaves cancelState set, so the pending cancellation stays
            // selected after the toast.
            showToastResId(context, R.string.error_canceling_subscription)
        }
    }
}
