package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.model.UserSubscriptionInfo
import app.subscription.ui.SubscriptionItemInfo

/**
 * The JVM form of a subscription's info block (SubscriptionItemInfo with its defaults) that the
 * decompiled list items call: the subscription, then the composer and the changed flags.
 */
@Suppress("FunctionName", "UNCHECKED_CAST")
fun SubscriptionInfo(info: UserSubscriptionInfo, composer: Composer, changed: Int) {
    // The caller's flags describe its own parameters, not this lambda's, so the lambda gets 0 and
    // always emits.
    val content: @Composable () -> Unit = { SubscriptionItemInfo(info) }
    (content as (Composer, Int) -> Unit)(composer, 0)
}
