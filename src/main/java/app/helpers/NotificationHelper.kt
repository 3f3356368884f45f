package app.helpers

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationHelper {
    /** False when the user switched the app's notifications off (or has not allowed them on 33+). */
    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
