package connection

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import app.connection.Connection
import app.vpn.TimeInfo
import ru.evsania.api_module.utils.DateTimeUtils
import java.util.Date

/** The connection timer the connection info screen observes. */
object Changer {
    /**
     * While observed, ticks once a second with the time since Connection.connectedSince; nothing is
     * sent while not connected (connectedSince 0 or less).
     */
    val timeLD: LiveData<TimeInfo> = object : LiveData<TimeInfo>() {
        private val handler = Handler(Looper.getMainLooper())
        private val tick = object : Runnable {
            override fun run() {
                if (Connection.connectedSince > 0) {
                    value = DateTimeUtils.toTimeParts(Date().time - Connection.connectedSince)
                }
                handler.postDelayed(this, 1000L)
            }
        }

        override fun onActive() {
            handler.post(tick)
        }

        override fun onInactive() {
            handler.removeCallbacks(tick)
        }
    }
}
