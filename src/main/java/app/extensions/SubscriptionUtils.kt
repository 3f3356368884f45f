/*
 * Helpers for subscriptions: trimming a list at its first null, opening a subscription's
 * management link or its renewal screen, and folding a second subscription into this one.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import app.model.UserSubscriptionInfo
import app.vpn.AppSettings
import java.io.Serializable
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

// Takes at most [count] leading elements, stopping at the first null or missing one.
internal fun <T> takeUntilNull(count: Int, list: List<T>): List<T?> {
    val result = mutableListOf<T?>()
    // A count of 0 or less gives an empty range and an empty result; count 3 over [a, null, b]
    // gives [a].
    for (index in 0..count - 1) {
        val element = list.getOrNull(index)
        if (element == null) {
            break
        }
        result.add(element)
    }
    return result.toList()
}

internal fun openSubscription(context: Context, subscription: UserSubscriptionInfo) {
    val url: String = subscription.providerManageUrlSafe
    // A blank manage URL falls back to the in-app renewal screen with tariff changes off.
    if (url.isBlank()) {
        context.startActivity(Intent(context, ActivitySubscriptionRenewal::class.java).apply {
            putExtra("BUNDLE_USER_SUBSCRIPTION", subscription as Serializable)
            putExtra("CAN_CHANGE_TARIFF", false)
        })
    } else {
        IntentUtils.openChooser(context, url)
    }
}

internal fun UserSubscriptionInfo.mergeSubscription(settings: AppSettings, other: UserSubscriptionInfo?) {
    other ?: return

    var resultMonths: Int = this.months
    var resultDevice: Int = this.getDeviceCountOrDefault(settings)
    // Only a newer other adds its months and replaces the device count. Even when other is not
    // newer, deviceCount is still rewritten with the default-resolved value.
    if (other.isNewerThan(this@mergeSubscription, settings)) {
        resultMonths += other.months
        resultDevice = other.getDeviceCountOrDefault(settings)
    }

    this.months = resultMonths
    this.deviceCount = resultDevice
}
