/*
 * Turns tariff data (device count, months, days) into a localized plan title using plural
 * resources. It also holds the shared LiveData that carry payment outcomes and the current
 * subscription status. The order and cart helpers both pass through formatPaywallTitle, and the
 * cart helper first resolves its device count against the stored settings.
 */
@file:JvmName("PaywallTitleKt")
package app.payment2

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import app.model.SubscriptionStatus
import app.utils.SettingUtils
import app.vpn.SafeListLiveData
import ru.nortebex.app.R

/* Формирование строки составленной из данных по тарифу. Использет ресурс strings plurals */
val onPaymentSuccess = SafeListLiveData<UserSubscriptionInfo>()
val onPaymentFailure = SafeListLiveData<UserSubscriptionInfo>()
val onPaymentCancel = SafeListLiveData<UserSubscriptionInfo>()
/**
 * Starts as None until a status is posted.
 */
val paymentState = MutableLiveData<SubscriptionStatus>(SubscriptionStatus.None)

@Suppress("HasPlatformType")
fun formatPaywallTitle(context: Context, deviceCount: Int, months: Int, days: Int): String {
    // Если число устройств 0,
    // то берём количество устройств из настроек приложения
    val countDevice = if (deviceCount == 0) {
        val settings = SettingUtils(context).readSettings()
        settings.maxDevicesCount
    } else deviceCount

    // With a month or more, one plural string keyed on the device count takes both the months and
    // the devices. Below one month, the days phrase and the devices phrase are built separately
    // and joined through the card_format string. For example, months 0, days 7 and devices 3 picks
    // the days form for 7 and the devices form for 3.
    if (months >= 1) {
        val titleString = context.resources.getQuantityString(
            R.plurals.item_paywall_title,
            countDevice,
            months,
            countDevice,
        )
        return titleString
    } else {
        val titleSec = context.resources.getQuantityString(
            R.plurals.item_paywall_title_days,
            days,
            days,
        )
        val titleDevice = context.resources.getQuantityString(
            R.plurals.item_paywall_title_devices,
            countDevice,
            countDevice,
        )
        val titleString = context.getString(
            R.string.card_format,
            titleSec,
            titleDevice,
        )
        return titleString
    }
}

/* Полный user title item payemt */
fun formatOrderTitle(context: Context, subscribeType: SubscribeTypeInfo): String {
    val title = formatPaywallTitle(context, subscribeType.deviceCount, subscribeType.months, subscribeType.days)
    return title
}

/* Полный user title item cart */
fun formatCartTitle(context: Context, subscription: UserSubscriptionInfo): String {
    val settings = SettingUtils(context).readSettings()
    val countDevice = subscription.deviceCountValue(settings)
    return formatPaywallTitle(context, countDevice, subscription.months, subscription.days)
}
