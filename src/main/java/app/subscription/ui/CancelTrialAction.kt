/*
 * Click handler that reports a fixed metric label and then passes every value it was built with,
 * unchanged and by name, to onSubscriptionChanged. It holds only references, so the MutableState
 * holders it receives are the same objects the caller observes, and any writes made through them
 * show up there.
 */
package app.subscription.ui

import app.utils2.MetricsReporter
import android.content.Context
import androidx.compose.runtime.MutableState
import callbacks.ClickHandler
import q0.i1_2
import q0.n3_2
import ru.nortebex.app.models.SubscriptionModel
import kotlinx.coroutines.CoroutineScope

class CancelTrialAction(
    private val context: Context,
    private val subscriptionActiveType: i1_2,
    private val nextUserSubscriptionInfo: MutableState<*>,
    private val currentUserSubscriptionInfo: MutableState<*>,
    private val showRenewButton: MutableState<Boolean>,
    private val showCancelButton: MutableState<Boolean>,
    private val futureSubscriptions: n3_2<*>,
    private val subscriptions: n3_2<*>,
    private val scope: CoroutineScope,
    private val subscriptionModel: SubscriptionModel
) : ClickHandler {

    /**
     * Each click logs the metric before delegating, so the event is recorded even if the delegated
     * call then fails.
     */
    override fun onClick() {
        MetricsReporter.reportClickEvent("Инициация подтверждения отмены пробного периода")
        onSubscriptionChanged(
            context = context,
            subscriptionActiveType = subscriptionActiveType,
            nextUserSubscriptionInfo = nextUserSubscriptionInfo,
            currentUserSubscriptionInfo = currentUserSubscriptionInfo,
            showRenewButton = showRenewButton,
            showCancelButton = showCancelButton,
            futureSubscriptions = futureSubscriptions,
            subscriptions = subscriptions,
            scope = scope,
            subscriptionModel = subscriptionModel
        )
    }
}
