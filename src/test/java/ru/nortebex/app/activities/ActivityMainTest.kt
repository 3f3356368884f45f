/*
 * These tests start ActivityMain under Robolectric and check its three tab labels and whether the
 * static readyFlag (the rating flag) rises. startsSoFar stores a start count and a handled mark
 * through the settings store before the activity is built. idleUntil advances the main looper's
 * clock while IO work runs on its own threads. readyFlag outlives activities and is lowered after
 * every test.
 */
package ru.nortebex.app.activities

import android.os.Looper
import app.utils.SettingUtils
import app.utils.ReadSettingsJob
import app.utils.SettingsStore
import app.utils.WriteSettingsJob
import app.vpn.PersistStorage
import androidx.work.Configuration
import androidx.work.WorkManager
import java.time.Duration
import kotlinx.coroutines.GlobalScope
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.texts

@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {

    /** Lets the main looper run (with its clock) until [done], while the IO steps run on their threads. */
    private fun idleUntil(rounds: Int = 100, done: () -> Boolean) {
        // This returns as soon as done() holds, otherwise it gives up after rounds × (100 ms
        // looper time + 20 ms sleep). With { false } it always runs every round, which is used as
        // a fixed wait.
        repeat(rounds) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * The tests below show the rule: a stored 50 with handled=false raises the flag, while 49, or
     * 80 with handled=true, leaves it down.
     */
    private fun startsSoFar(count: Int, handled: Boolean) {
        val store = SettingsStore(RuntimeEnvironment.getApplication())
        // MainApplication counts its own start on IO: waiting for that write keeps it from landing over this one.
        idleUntil { ReadSettingsJob(GlobalScope, store).run().runCount > 0 }
        // This is written only after runCount is above zero, so the application's own start write
        // cannot overwrite these values afterwards.
        WriteSettingsJob(GlobalScope, store, PersistStorage(count, handled)).run()
    }

    @Before
    fun workManager() {
        ru.nortebex.app.stopInfiniteAnimations()
        // The start-up schedules the sign-in reminder; MainApplication would configure WorkManager.
        runCatching { WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build()) }
    }

    @After
    fun lowerFlags() {
        // readyFlag is companion state, so a flag raised in one test would otherwise still be up
        // when the next test checks that it stays down.
        ActivityMain.readyFlag.value = false
    }

    @Test
    fun launcherShowsTheThreeTabs() {
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(main.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Connection", "Cleanup", "Profile")))
    }

    @Test
    fun fiftiethStartRaisesTheRatingFlagAndTheFirstLaunchIsRecorded() {
        startsSoFar(50, handled = false)
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // This waits up to 500 rounds (about 60 s real time), since the flag comes only after the
        // settings read and the start steps.
        idleUntil(rounds = 500) { ActivityMain.readyFlag.value == true }
        assertEquals(true, ActivityMain.readyFlag.value)
        // The open is the date the sign-in reminder (WorkShowNotification) counts from.
        assertTrue(SettingUtils(main).readSettings().lastOpenDate > 0)
    }

    @Test
    fun handledPromptOrFewerStartsLeaveTheRatingFlagDown() {
        startsSoFar(80, handled = true)
        Robolectric.buildActivity(ActivityMain::class.java).setup()
        // There is no condition to wait for when the flag is expected to stay down, so all 100
        // rounds run before the check.
        idleUntil { false }
        assertEquals(false, ActivityMain.readyFlag.value)

        // The second start in the same test checks the lower bound after the handled case.
        startsSoFar(49, handled = false)
        Robolectric.buildActivity(ActivityMain::class.java).setup()
        idleUntil { false }
        assertEquals(false, ActivityMain.readyFlag.value)
    }
}
