/*
 * Implements ClickAction for the press that cancels a subscription. Each click first reports a
 * metrics event, then passes all ten captured constructor values unchanged to
 * onSubscriptionChanged. The state holders are passed as holders, not as values, so
 * onSubscriptionChanged can read them and the k1_2 ones can be written.
 */
package app.subscription.ui

import android.content.Context
import app.actions.ClickAction
import app.utils2.MetricsReporter
import app.model.UserSubscriptionInfo
import q0.i1_2
import q0.k1_2
import q0.n3_2
import ru.nortebex.app.models.SubscriptionModel

internal class SubscriptionCancelAction(
    private val context: Context,
    private val subscriptionActiveType: i1_2,
    private val nextUserSubscriptionInfo: k1_2<UserSubscriptionInfo?>,
    private val currentUserSubscriptionInfo: k1_2<UserSubscriptionInfo?>,
    private val showRenewButton: k1_2<Boolean>,
    private val showCancelButton: k1_2<Boolean>,
    private val futureSubscriptions: n3_2<List<UserSubscriptionInfo>>,
    private val subscriptions: n3_2<List<UserSubscriptionInfo>>,
    private val scope: bk.g0_2,
    private val subscriptionModel: SubscriptionModel
): ClickAction {
    override fun onClick() {
        // The report happens before onSubscriptionChanged, so the event is logged even if that
        // call throws.
        MetricsReporter.reportClickEvent("Инициация подтверждения отмены подписки")
        // The arguments follow the constructor's order by position. Reordering the fields or the
        // call means checking it against the parameter order of onSubscriptionChanged.
        onSubscriptionChanged(
            context,
            subscriptionActiveType,
            nextUserSubscriptionInfo,
            currentUserSubscriptionInfo,
            showRenewButton,
            showCancelButton,
            futureSubscriptions,
            subscriptions,
            scope,
            subscriptionModel
        )
    }
}
