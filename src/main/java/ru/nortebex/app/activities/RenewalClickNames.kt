package ru.nortebex.app.activities

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.model.SubscribeTypeInfo
import databinding.ActivitySubscriptionRenewalBinding
import kotlinx.coroutines.CoroutineScope
import ru.nortebex.app.models.RemoteConfigModel
import ru.nortebex.app.models.SubscriptionModel
import ru.nortebex.app.views.PromocodeBlock
import ru.nortebex.app.views.SubscriptionBlock

// The names the shared click dispatchers (app.ui.clicks.ClickRouter, app.handlers.ViewClickHandler)
// give to the renewal screen's views, flags and callbacks.

/** The block of the current tariff. */
val ActivitySubscriptionRenewalBinding.tariffBlock: SubscriptionBlock
    get() = paywallContainer

/** The promo code field. */
val ActivitySubscriptionRenewalBinding.promoInput: PromocodeBlock
    get() = promocode

/** The block's radio mark: shown only while the block can be chosen (hidden in change mode). */
val SubscriptionBlock.selectionView: View
    get() = radioButtonContainer

/** Whether a promo code may be confirmed without a card (remote config, kept in loading2). */
val RemoteConfigModel.promoState: MutableLiveData<Boolean>
    get() = loading2

/** The renewal's loading overlay flag, set while a promo code is confirmed. */
val SubscriptionModel.promoLoading: MutableLiveData<Boolean>
    get() = loading

/**
 * The promo code confirmation's answer: the overlay is cleared; on a change the promo result goes
 * back to the caller and the screen closes.
 */
class ResetAndFinish(private val activity: ActivitySubscriptionRenewal) : (Boolean) -> Unit {
    override fun invoke(changed: Boolean) {
        activity.subscriptionModel.promoLoading.value = false
        if (changed) {
            activity.sendResult(PromoTariffChangeResult)
            activity.finish()
        }
    }
}

/** The same answer for the saved-card path. */
typealias ResetAndFinishAlt = ResetAndFinish

/** Continuing the subscription with the saved card: on payment the result goes back and the screen closes. */
class ContinueResultHandler(private val activity: ActivitySubscriptionRenewal) : (Boolean) -> Unit {
    override fun invoke(paid: Boolean) {
        if (paid) {
            activity.sendResult(SavedCardPaymentResult)
            activity.finish()
        }
    }
}

/** Pays for [tariff] as the screen's payment button does, as a launch block. */
class ProcessPaymentCoroutine(
    private val activity: ActivitySubscriptionRenewal,
    private val tariff: SubscribeTypeInfo
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.processPaymentCoroutine(tariff)
}

/** The tariff change that follows the cancelled subscription (SubscriptionRenewalCallback's name). */
fun SubscriptionModel.renewSubscription(
    subscription: app.model.UserSubscriptionInfo,
    tariff: SubscribeTypeInfo,
    card: app.model.CardData,
    parentId: Int?,
    callback: (Boolean) -> Unit
) = changeTariff(subscription, tariff, card, parentId, callback)
