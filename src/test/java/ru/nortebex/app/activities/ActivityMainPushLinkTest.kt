/*
 * A push intent is handed straight to MessageService. The notification it posts is read back from
 * the shadowed NotificationManager, and the intent saved in its tap action is used to launch
 * ActivityMain. The test then polls the activity's started intents, idling the main looper between
 * polls, until one targets ActivityNotificationList. It checks that the push's "id" reached that
 * screen as a Long.
 */
package ru.nortebex.app.activities

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.nortebex.app.services.MessageService

/** Tapping a push's notification opens the main screen, which opens the notification list at that item. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityMainPushLinkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun workManager() {
        ru.nortebex.app.stopInfiniteAnimations()
        // WorkManager.initialize throws when WorkManager is already set up in this process, so
        // that failure is swallowed and the first setup stays.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
    }

    @Test
    fun thePushLinkOpensTheNotificationListAtItsItem() {
        // The id goes in as the string "42" and is expected at the end as the Long 42, so the
        // chain from service to list converts it.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "link-1")
            .putExtra("name_en", "Maintenance").putExtra("content_en", "Tonight").putExtra("push_url", "notifications").putExtra("id", "42")
        Robolectric.buildService(MessageService::class.java).create().get().handleIntent(push)
        // single() fails the test unless the push posted exactly one notification; savedIntent is
        // the Intent wrapped by its contentIntent.
        val tap = shadowOf(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single().contentIntent).savedIntent

        val main = Robolectric.buildActivity(ActivityMain::class.java, tap).setup().get()
        var opened: Intent? = null
        // This runs at most 100 rounds of 100 ms of looper time plus a 20 ms real sleep. The elvis
        // keeps the first match, and each round drains every started intent, dropping the ones for
        // other screens.
        repeat(100) {
            opened = opened ?: generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == ActivityNotificationList::class.java.name }
            if (opened == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        // A default of -1 shows the extra was missing; opened!! throws if no matching start came
        // within the rounds.
        assertEquals(42L, opened!!.getLongExtra("notification_id_to_open", -1))
    }
}
