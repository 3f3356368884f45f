/*
 * Reads every stored subscription entity on the IO dispatcher and maps each one into a
 * UserSubscriptionInfo. The results go into the payment callback holders and the global AppState
 * config. A non-empty list is passed through SubscriptionsObserver, which returns a pair of lists.
 * The first list sets the config, the failure holder and the active subscription, and the second
 * fills the cancel holder. An empty list clears the active subscription, all three holders and the
 * config.
 */
package app.models.coroutines

import app.database.repo.SubscriptionGetAllCoroutine
import app.device.AppState
import app.model.UserSubscriptionInfo
import app.payment2.onPaymentCancel
import app.payment2.onPaymentFailure
import app.payment2.onPaymentSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.SubscriptionModel

/**
 * Body of [SubscriptionModel.observeSubscriptions]: loads the stored subscriptions
 * and publishes them, or clears everything when there are none.
 */
internal class SubscriptionObserveCoroutine(
    private val model: SubscriptionModel
    ) {
    suspend fun run() {
        // The repository reader is passed directly as withContext's suspend block, so the whole
        // read runs on IO.
        val all = withContext(Dispatchers.IO, SubscriptionGetAllCoroutine(model.userRepo))
        val list2 = all.map { entity ->
            UserSubscriptionInfo(
                entity.dateEnd,
                entity.days,
                entity.deviceCount,
                entity.flagSubscribeProviderManage,
                entity.flagVpn,
                entity.id,
                entity.months,
                entity.subscribeProvider,
                entity.subscribeProviderID,
                entity.subscribeProviderManageUrl,
                entity.subscribeType,
                entity.tariffSum,
                entity.isDeactivated,
                entity.statusId,
                entity.parentId,
                entity.trialDays,
                entity.dateNextPay,
                entity.dateStart,
                entity.isActivatedByPromo
            )
        }.toCollection(ArrayList())
        if(list2.isNotEmpty()) {
            // callbacks
            onPaymentSuccess.setSafeList(list2)
            // observe runs on IO and returns a pair that is destructured below.
            val res = withContext(Dispatchers.IO) { SubscriptionsObserver(list2).observe() }
            val (d1, d2) = res
            val d3 = d1
            // first() throws if the observer's first list is empty, even when list2 has entries.
            AppState.config = d3.first()
            onPaymentCancel.setSafeList(
                d2.distinctBy { it.id }
            )
            // A 200 ms pause separates the cancel update from the failure update.
            delay(200L)
            onPaymentFailure.setSafeList(
                d3.distinctBy { it.id }
            )
            // This is the same element stored as the config above, saved here as the active
            // subscription.
            val q = d3.first()
            withContext(Dispatchers.IO) {
                updateActiveSubscription(q)
            }
        }
        else {
            // With nothing stored, the active subscription is set to null before the holders and
            // config are cleared.
            withContext(Dispatchers.IO) {
                updateActiveSubscription(null)
            }
            onPaymentSuccess.clear()
            onPaymentFailure.clear()
            onPaymentCancel.clear()
            AppState.config = null
        }
    }
}
