package app.handlers

import android.content.Intent
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityNotificationList

internal class OpenNotificationListContinuation(
    private val main: ActivityMain,
    private val notificationId: Long
) {
    fun run() {
        val intent = Intent(main, ActivityNotificationList::class.java)
        // putExtra with a Long stores a long extra. A reader must use getLongExtra with this exact
        // key.
        intent.putExtra("notification_id_to_open", notificationId)
        main.startActivity(intent)
    }
}

/** Opens the notification list at the notification with this id (a push's deep link). */
fun ActivityMain.openNotificationListActivity(notificationId: Long) =
    OpenNotificationListContinuation(this, notificationId).run()
