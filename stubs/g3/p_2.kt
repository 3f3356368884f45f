// Stand-in for an R8-shortened name: g3.p_2 is the merged NotificationChannel helpers of androidx.core.app (API 26+).
package g3

import android.app.NotificationChannel
import android.media.AudioAttributes
import android.net.Uri
import androidx.annotation.RequiresApi

@RequiresApi(26)
object p_2 {
    @JvmStatic fun c(id: String, name: CharSequence, importance: Int) = NotificationChannel(id, name, importance)
    @JvmStatic fun d(channel: NotificationChannel, lights: Boolean) = channel.enableLights(lights)
    @JvmStatic fun e(channel: NotificationChannel, vibration: Boolean) = channel.enableVibration(vibration)
    @JvmStatic fun p(channel: NotificationChannel, groupId: String?) { channel.group = groupId }
    @JvmStatic fun q(channel: NotificationChannel, description: String?) { channel.description = description }
    @JvmStatic fun r(channel: NotificationChannel, argb: Int) { channel.lightColor = argb }
    @JvmStatic fun s(channel: NotificationChannel, showBadge: Boolean) = channel.setShowBadge(showBadge)
    @JvmStatic fun t(channel: NotificationChannel, sound: Uri?, attributes: AudioAttributes?) = channel.setSound(sound, attributes)
    @JvmStatic fun u(channel: NotificationChannel, pattern: LongArray?) { channel.vibrationPattern = pattern }
}
