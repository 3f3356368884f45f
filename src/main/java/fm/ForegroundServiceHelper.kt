package fm

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat

/** Puts a VPN start service in the foreground the way Android 14 asks: with its service type. */
object ForegroundServiceHelper {
    private const val NOTIFICATION_ID = 1505

    @JvmStatic
    fun startForeground(service: Service, notification: Notification) {
        ServiceCompat.startForeground(
            service,
            NOTIFICATION_ID,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED
        )
    }
}
