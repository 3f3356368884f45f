/*
 * Handles a press on the tariff-change button. If the subscription's provider manage URL is blank,
 * it opens ActivitySubscriptionRenewal with CAN_CHANGE_TARIFF set to true and the subscription
 * under BUNDLE_USER_SUBSCRIPTION. Otherwise it passes the URL to openChooser.
 */
package app.subscription.ui

import android.content.Context
import android.content.Intent
import app.model.UserSubscriptionInfo
import app.extensions.openChooser
import q0.k1_2
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

/**
 * Событие нажатия на кнопку смены тарифа.
 * @param context Контекстное окружение Android.
 * @param subscriptionState Текущее состояние данных подписки.
 */
internal class RenewSubscriptionAction(
    private val context: Context,
    private val subscriptionState: k1_2<UserSubscriptionInfo?>
) : () -> Unit {
    override fun invoke() {
        // The holder must contain a subscription when this runs, because a null value makes the !!
        // throw before any branch is chosen.
        subscriptionState.value!!.getProviderManageUrlSafe().let {
            if (it.isBlank()) {
                context.startActivity(
                    Intent(context, ActivitySubscriptionRenewal::class.java).apply {
                        putExtra("CAN_CHANGE_TARIFF", true)
                        putExtra("BUNDLE_USER_SUBSCRIPTION", subscriptionState.value)
                    }
                )
            } else context.openChooser(it)
        }
    }
}
