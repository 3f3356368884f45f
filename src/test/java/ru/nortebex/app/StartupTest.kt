/*
 * Checks the run counter kept in SettingsStore: each IncrementRunCountJob run adds one, and
 * ReadSettingsJob reads the count back. Two runs on fresh settings give 2. With the stored count
 * at 100_000, a further increment leaves it at 100_000, which is the ceiling.
 */
package ru.nortebex.app

import app.utils.IncrementRunCountJob
import app.utils.ReadSettingsJob
import app.utils.SettingsStore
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
class StartupTest {
    @Test
    fun eachStartCountsOneRunAndTheCountStopsAtItsCeiling() = runBlocking {
        val settings = SettingsStore(RuntimeEnvironment.getApplication())
        IncrementRunCountJob(this, settings).run()
        IncrementRunCountJob(this, settings).run()
        assertEquals(2, ReadSettingsJob(this, settings).run().runCount)

        // Writes the raw "runCount" preference directly to place the count at its ceiling. commit
        // writes synchronously, so the next job reads 100_000.
        settings.prefs.value.edit().putInt("runCount", 100_000).commit()
        IncrementRunCountJob(this, settings).run()
        // The increment did not move the count past 100_000.
        assertEquals(100_000, ReadSettingsJob(this, settings).run().runCount)
    }
}
