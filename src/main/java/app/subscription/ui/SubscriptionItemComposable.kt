package app.subscription.ui

import app.utils.SettingUtils
import q0.*
import app.model.UserSubscriptionInfo
import app.utils.merge
import q0.k1_2

internal class SubscriptionItemComposable(
    private val subscriptionState: k1_2<UserSubscriptionInfo?>,
    private val store: SettingUtils,
    private val nextSubscription: k1_2<UserSubscriptionInfo?>
) : Function3<c0.b_2, q0.j_2, Int, Unit> {
    /**
     * Reads the current subscription, merges it with app settings and the next subscription, then
     * shows it through SubscriptionItemInfo.
     */
    override fun invoke(receiver: c0.b_2, composer: q0.j_2, changed: Int) {
        if ((changed and 0x51) == 16 && composer.t()) {
            composer.x()
        } else {
            val subscription = subscriptionState.value
            // store is a property delegate, so appSettings is obtained through its getValue when
            // it is read.
            val appSettings by store
            // merge is called on the holder's value, which may be null, and its return value is
            // not kept. SubscriptionItemInfo receives the same subscription reference that was
            // read above.
            subscription.merge(appSettings, nextSubscription.value)
            // The third argument is true only when a next subscription exists. null goes where
            // AnimatedSubscriptionComposable passes showCancel.value.
            SubscriptionItemInfo(subscription, false, nextSubscription.value != null, null, composer, 8, 10)
        }
    }
}
