/*
 * Handles the answer from a cancel-subscription confirmation, taking a Boolean as a Function1.
 * When the answer is true, it sets the current subscription's status to None and stores it back in
 * its Compose state. It then launches CancelSubscriptionCoroutine2 in the given scope, passing
 * along the subscription states, flags and lists. When the answer is false, it shows an error
 * toast.
 */
package app.subscription.ui

import android.content.Context
import app.model.UserSubscriptionInfo
import app.model.SubscriptionStatus
import app.extensions.showToastResId
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import ru.nortebex.app.R

class CancelSubscriptionConfirmation(
    val scope: CoroutineScope,
    val context: Context,
    val subscription: MutableState<UserSubscriptionInfo>,
    val subscriptionFlag: MutableState<Boolean>,
    val otherSubscription: MutableState<UserSubscriptionInfo>,
    val otherSubscriptionFlag: MutableState<Boolean>,
    val composeState: q0.i1_2,
    val subscriptionList: State<List<UserSubscriptionInfo>>,
    val otherSubscriptionList: State<List<UserSubscriptionInfo>>
) : Function1<Boolean, Unit> {
    /**
     * The confirmed flag picks one of two branches, and nothing else is checked.
     */
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val value = subscription.value
            // The held object is changed in place and then assigned back to the same state before
            // the coroutine starts, so the coroutine sees status None.
            value.status = SubscriptionStatus.None
            subscription.value = value
            scope.launch(
                block = CancelSubscriptionCoroutine2(
                    composeState,
                    subscription,
                    subscriptionFlag,
                    otherSubscription,
                    otherSubscriptionFlag,
                    subscriptionList,
                    otherSubscriptionList,
                    null
                )
            )
        } else {
            // A false answer is reported with the error_canceling_subscription message rather than
            // being ignored.
            showToastResId(context, R.string.error_canceling_subscription)
        }
    }
}
