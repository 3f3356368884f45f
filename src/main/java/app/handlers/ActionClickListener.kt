/*
 * Handles a click with one of two actions, chosen by the integer given at construction. The two
 * other constructor values are cast to the types that branch needs. Id 0 returns a notification's
 * app URL to the calling activity and closes it. Any other id wraps the card with a_2.h_2 and
 * passes it to the fragment's g().e.
 */
package app.handlers

import android.app.Activity
import android.content.Intent
import android.view.View
import app.model.NotificationData
import ru.nortebex.app.activities.ActivityNotificationOpen
import ru.evtatia.sdk.kassa.payments.contract.a_2
import ru.evtatia.sdk.kassa.payments.contract.j_2
import ru.evtatia.sdk.kassa.payments.model.k0_2

class ActionClickListener(
    private val _id: Int,
    private val _param1: Any?,
    private val _param2: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (_id) {
            0 -> {
                // These casts throw ClassCastException if the constructor values do not match the
                // types this branch expects.
                val activity = _param1 as ActivityNotificationOpen
                val notificationData = _param2 as NotificationData
                val resultIntent = Intent()
                resultIntent.putExtra("INTERNAL_URL", notificationData.appUrl)
                // The caller receives the internal URL under INTERNAL_URL.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                // finish comes after setResult, so the result set above goes back when the
                // activity closes.
                activity.finish()
            }
            else -> {
                val fragment = _param1 as j_2
                val attachedCard = _param2 as k0_2
                fragment.g().e(a_2.h_2(attachedCard))
            }
        }
    }
}
