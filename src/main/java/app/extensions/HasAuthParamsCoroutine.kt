/*
 * Checks on the main thread whether the user may go on. At the first failed check it opens the
 * matching screen and returns false; the checks run in order: sign-in, then AppState.connected,
 * then the device limit. The class runs the same check as a suspend block taking a CoroutineScope.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import app.device.AppState
import app.payment2.onPaymentFailure
import app.utils.SettingUtils
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityOutOfDevices
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.activities.ActivitySubscriptionRenewal
import ru.nortebex.app.compose.auth.ActivityAuth

suspend fun Context.hasAuthParams(): Boolean = withContext(Dispatchers.Main) {
    val context = this@hasAuthParams
    val settings = SettingUtils(context).readSettings()
    if (!settings.hasAuth()) {
        context.startActivity(Intent(context, ActivityAuth::class.java))
        return@withContext false
    }
    // When not connected, a user with no ActivityMain.subscription goes to the paywall, and one
    // with a subscription goes to renewal with tariff changes off.
    if (!AppState.connected) {
        context.startActivity(
            if (ActivityMain.subscription == null) Intent(context, ActivityPaywall::class.java)
            else Intent(context, ActivitySubscriptionRenewal::class.java).apply {
                putExtra("BUNDLE_USER_SUBSCRIPTION", ActivityMain.subscription)
                putExtra("CAN_CHANGE_TARIFF", false)
            }
        )
        return@withContext false
    }
    val subscriptions = onPaymentFailure.value
    if (subscriptions.isNotEmpty()) {
        // One listener is not counted as a device: with 4 listeners and a best limit of 3, 3 >= 3
        // opens ActivityOutOfDevices.
        val activeDevices: Int = AppState.listeners.size - 1
        // Subscription that allows the most devices
        var subscriptionInfo = subscriptions.first()
        // With a single subscription first() is already the answer, so maxBy runs only for two or
        // more.
        if (subscriptions.size >= 2) {
            subscriptionInfo = subscriptions.maxBy { it.getDeviceCountOrDefault(settings) }
        }
        if (activeDevices >= subscriptionInfo.getDeviceCountOrDefault(settings)) {
            context.startActivity(Intent(context, ActivityOutOfDevices::class.java).apply {
                putExtra("SUBSCRIPTION_INFO", subscriptionInfo as Serializable)
            })
            return@withContext false
        }
    }
    true
}

/** hasAuthParams as the block ActivityMain hands to withContext. */
class HasAuthParamsCoroutine(private val context: Context, completion: Any?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = context.hasAuthParams()
}
