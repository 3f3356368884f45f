package app.extensions

import android.content.Context
import app.model.UserSubscriptionInfo
import dialogs.AlertBuilder
import ru.nortebex.app.R

/**
 * Tells the user that the subscription's paid period has run out (its status resolved to
 * TtlIsInvalid), so the VPN does not start; the dialog only closes.
 */
fun showTtlInvalidDialog(context: Context, subscription: UserSubscriptionInfo) {
    val alert = AlertBuilder(context)
    alert.setTitle(R.string.subscribe_expired)
    alert.setMessage(R.string.subscribe_expired_subtitle)
    alert.setOkButton()
    alert.show()
}
