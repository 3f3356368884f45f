/*
 * On click, opens ActivityNotificationList from the given context, unless AppState.restricted is
 * set; then i() is called on a DialogFactory dialog instead.
 */
package app.cache.ui

import lifecycle.d
import android.content.Context
import android.content.Intent
import dialogs.DialogFactory
import ru.nortebex.app.activities.ActivityNotificationList
import app.device.AppState

class NotificationsClickAction(private val context: Context) : Function0<Unit> {

        override fun invoke() {
            // Only an exact true takes this branch, so a null value is treated as not restricted.
            if (AppState.restricted.d() == true) {
                DialogFactory.create(context, h0.t0_2()).i()
            } else {
                context.startActivity(Intent(context, ActivityNotificationList::class.java))
            }
        }
    }
