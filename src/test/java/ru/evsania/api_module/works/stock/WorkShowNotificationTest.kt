/*
 * Robolectric tests of the WorkShowNotification worker, started through doWork with
 * WorkerParameters built by hand. The tests write lastOpenDate into the settings to place the last
 * open some hours back. They then check whether a notification titled from
 * stock_no_auth_24_h_title is posted. After posting once, the worker resets lastOpenDate to -1,
 * and the next run returns failure. A stored user token stops the reminder while the run still
 * succeeds. The settings are cleared after each test so the token and the open date do not carry
 * over.
 */
package ru.evsania.api_module.works.stock

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.utils.SettingUtils
import com.google.common.util.concurrent.Futures
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.R

/** The "sign in" reminder once 24 h have passed since the last open of a signed-out app. */
@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class WorkShowNotificationTest {
    private val context = RuntimeEnvironment.getApplication()
    private val notifications
        get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3_600_000.
     */
    private val hour = 60 * 60 * 1000L

    /**
     * Clears the settings after each test so neither the user token nor lastOpenDate reaches the
     * next test.
     */
    @After
    fun forget() = SettingUtils(context).clearSettings()

    /**
     * Builds WorkerParameters by hand (random id, empty input, no tags, zero counts, no-op
     * updaters) so the worker runs without WorkManager. runBlocking hands back its final Result.
     */
    private fun runWorker(): ListenableWorker.Result = runBlocking {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) },
            ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) },
        )
        WorkShowNotification(context, params).doWork()
    }

    /**
     * Sets lastOpenDate to now minus the given hours; for example, 25 gives now - 90_000_000 ms.
     */
    private fun openedHoursAgo(hours: Long) =
        SettingUtils(context).applySettings { lastOpenDate = System.currentTimeMillis() - hours * hour }

    @Test
    fun remindsOnceAfterADayAndNotBefore() {
        // At 23 h the day has not passed: the run succeeds but posts nothing, so success alone
        // does not mean a reminder was shown.
        openedHoursAgo(23)
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(0, notifications.size)

        // Moves the open date past the 24 h mark; the same worker now posts.
        openedHoursAgo(25)
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(1, notifications.size)
        assertEquals(
            context.getString(R.string.stock_no_auth_24_h_title),
            notifications[0].extras.getString("android.title"),
        )
        // Shown once: the open date is spent, so the next run stops.
        assertEquals(-1L, SettingUtils(context).readSettings().lastOpenDate)
        // With lastOpenDate at -1, the run returns failure instead of success.
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        // The count stays at one: the failed run posted nothing new.
        assertEquals(1, notifications.size)
    }

    @Test
    fun aSignedInUserIsNeverReminded() {
        // The token is written before the open date, and clearSettings after the test removes
        // both.
        SettingUtils(context).applySettings { userToken = "token-1" }
        openedHoursAgo(48)
        // A signed-in user still gets success, not failure, even with the open date 48 h back;
        // only the notification is withheld.
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(0, notifications.size)
    }
}
