// Stand-in for an R8-shortened name: g3.t_2 is androidx.core.app.NotificationCompat.Builder, whose fields are not public: held, and applied in b().
package g3

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

class t_2(context: Context, channelId: String) {
    private val builder = NotificationCompat.Builder(context, channelId)
    private var flags = 0

    /** mContentTitle */
    @JvmField var e: CharSequence? = null

    /** mNotification: callers set its tickerText and icon */
    @JvmField val y = Notification()

    /** mProgressMax */
    @JvmField var n = 0

    /** mProgress */
    @JvmField var o = 0

    /** mProgressIndeterminate */
    @JvmField var p = false

    /** setFlag */
    fun e(mask: Int, value: Boolean) {
        flags = if (value) flags or mask else flags and mask.inv()
    }

    /** build */
    fun b(): Notification {
        builder.setContentTitle(e).setTicker(y.tickerText).setProgress(n, o, p)
        if (y.icon != 0) builder.setSmallIcon(y.icon)
        val notification = builder.build()
        notification.flags = notification.flags or flags
        return notification
    }

    companion object {
        /** limitCharSequenceLength (protected in the library): at most 5120 characters */
        @JvmStatic
        fun c(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5 * 1024) text.subSequence(0, 5 * 1024) else text
    }
}
