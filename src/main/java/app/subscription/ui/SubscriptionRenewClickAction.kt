/*
 * Works as a no-argument click handler that chooses where to send the user for renewal. It reads
 * the subscription's provider URL when invoked. If the URL is blank, it starts
 * ActivitySubscriptionRenewal; otherwise it opens the URL through IntentUtils.
 */
package app.subscription.ui

import android.content.Context
import android.content.Intent

import q0.k1_2

import ru.nortebex.app.activities.ActivitySubscriptionRenewal

import app.model.UserSubscriptionInfo

import app.extensions.IntentUtils

class SubscriptionRenewClickAction(
    val context: Context,
    val subscriptionState: k1_2<UserSubscriptionInfo>
) : Function0<Unit> {
    override fun invoke() {
        // The value is read at click time rather than at construction, so a subscription that
        // changes later is still seen here.
        val url = subscriptionState.value.providerManageUrlSafe
        // isBlank is true both for an empty string and for whitespace only, so either case leads
        // to the in-app renewal screen.
        if (url.isBlank()) {
            context.startActivity(
                Intent(context, ActivitySubscriptionRenewal::class.java)
            )
        } else {
            IntentUtils.openUrl(context, url)
        }
    }

}
