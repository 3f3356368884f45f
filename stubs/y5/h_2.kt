// Stand-in for an R8-shortened name: y5.h_2 is androidx.work.ForegroundInfo (built with the type before the notification).
package y5

import android.app.Notification
import androidx.work.ForegroundInfo

typealias h_2 = ForegroundInfo

fun h_2(notificationId: Int, foregroundServiceType: Int, notification: Notification) =
    ForegroundInfo(notificationId, notification, foregroundServiceType)
