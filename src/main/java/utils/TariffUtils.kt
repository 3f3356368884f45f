package utils

import android.content.Context
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import app.payment2.SubscriptionUtils
import app.payment2.onPaymentFailure
import app.vpn.SafeListLiveData

/**
 * The tariff title and the stored subscriptions under the names the renewal screen uses: a tariff's
 * title is its order title (months and devices), and the subscriptions are the list whose first
 * entry is the app's current subscription (AppState.config).
 */
object TariffUtils {
    fun getTariffTitle(context: Context, tariff: SubscribeTypeInfo): String =
        SubscriptionUtils.getUserDevicesTitle(context, tariff)

    val userSubscriptions: SafeListLiveData<UserSubscriptionInfo>
        get() = onPaymentFailure
}
