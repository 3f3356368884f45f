/*
 * Sets the system property api.state to "offline" for the local TestApiServer, launches
 * ActivityMain and polls until the maintenance title and message appear. Cleanup clears the
 * property and resets StateHolder.failed to false.
 */
package app.cache.ui

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.device.StateHolder
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.texts
import server.TestApiServer

/** While the server's status page says "offline", the main screen's check loop puts the maintenance notice up. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class TechWorkScreenTest {
    @Before
    fun setUp() {
        ru.nortebex.app.stopInfiniteAnimations()
        // WorkManager.initialize throws if WorkManager is already initialized in this process, so
        // runCatching lets a second test class proceed.
        runCatching { WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build()) }
        TestApiServer.ensureStarted()
        // Set before ActivityMain is built, so it is already in place when the screen's checks
        // start.
        System.setProperty("api.state", "offline")
    }

    @After
    fun backOnline() {
        System.clearProperty("api.state")
        StateHolder.failed.value = false
    }

    @Test
    fun anOfflineServerStateShowsTheMaintenanceNotice() {
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // Up to 100 rounds, each advancing the looper 100 ms and sleeping 20 ms, which is about 10
        // s of looper time. return@repeat only ends the current round, so once the text shows, the
        // remaining rounds just recheck and return.
        repeat(100) {
            if ("Maintenance" in texts(main.window.decorView)) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Maintenance", "Maintenance is in progress. Please try again later.")))
    }
}
