package actions

import android.content.Context
import app.extensions.openSubscription
import app.model.UserSubscriptionInfo

/** Opens the subscription's management: its provider's page, or the in-app renewal screen. */
object SubscriptionLauncher {
    fun launch(context: Context, info: UserSubscriptionInfo) = openSubscription(context, info)
}
