package app.payment2

import android.content.Context
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo

/**
 * The tariff and subscription titles under the name their callers use: a tariff's title is the
 * order title, a subscription's the cart title (PaywallTitleKt.kt).
 */
object SubscriptionUtils {
    @JvmStatic
    fun getUserDevicesTitle(context: Context, info: SubscribeTypeInfo): String = formatOrderTitle(context, info)

    @JvmStatic
    fun getUserDevicesTitle(context: Context, subscription: UserSubscriptionInfo): String = formatCartTitle(context, subscription)
}

typealias SubscriptionTitles = SubscriptionUtils
