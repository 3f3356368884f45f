/*
 * Runs registerChannels on a Robolectric application and reads the result back through
 * NotificationManager. It checks that exactly three channels exist, each with its id and
 * importance level. The map comparison fails on any missing or extra channel, or one with a
 * different importance.
 */
package app.utils

import android.app.NotificationManager
import android.content.Context
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class NotificationsUtilsTest {
    @Test
    fun registerChannelsCreatesTheThreeChannels() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        NotificationsUtils(app).registerChannels()

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Maps each channel id to its importance, so one map equality checks ids and levels
        // together.
        val importance = manager.notificationChannels.associate { it.id to it.importance }
        assertEquals(
            mapOf(
                "openvpn_bg" to NotificationManager.IMPORTANCE_LOW,
                "scanning_channel" to NotificationManager.IMPORTANCE_LOW,
                "channel_notifications" to NotificationManager.IMPORTANCE_HIGH,
            ),
            importance,
        )
    }
}
