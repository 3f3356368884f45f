/*
 * Robolectric tests of the WorkNotificationAuthNoSubscription worker, which is started straight
 * through doWork rather than through WorkManager. Each test then checks the worker's Result and
 * the notifications held by the shadow NotificationManager. Signed-in state comes from a user
 * token written by SettingUtils, and a subscription comes from a row put into AppDatabase's stock
 * DAO. The AppDatabase singleton is closed and dropped around every test, so a database opened
 * under one test's context never reaches another test. Only the signed-in user with no
 * subscription row gets the reminder; both other cases fail and post nothing.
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
import app.dto.RoomUserSubscriptionInfo
import app.utils.SettingUtils
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.R
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class WorkNotificationAuthNoSubscriptionTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored list, so each read returns what the shadow manager holds at
     * that moment, including posts from the latest worker run.
     */
    private val notifications
        get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications

    /**
     * Runs both before and after each test: AppDatabase.instance is static and outlives the
     * Robolectric environment, so it is closed and set to null at both ends.
     */
    @Before
    @After
    fun forgetDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /**
     * Builds WorkerParameters by hand: a random id, empty input, no tags, attempt and generation
     * counts of 0, one single-thread executor, and progress and foreground updaters that complete
     * at once. runBlocking makes the call return the worker's final Result.
     */
    private fun runWorker(): ListenableWorker.Result = runBlocking {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) },
            ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) },
        )
        WorkNotificationAuthNoSubscription(context, params).doWork()
    }

    /**
     * Writing a user token is the signed-in state these tests use; no token means signed out.
     */
    private fun signIn() = SettingUtils(context).applySettings { userToken = "token-1" }

    @Test
    fun signedInWithoutSubscriptionGetsTheReminder() {
        signIn()
        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals(1, notifications.size)
        assertEquals(
            context.getString(R.string.stock_opened_paywall_15_title),
            notifications[0].extras.getString("android.title"),
        )
    }

    @Test
    fun signedOutOrSubscribedGetsNoReminder() {
        // Nothing is signed in yet, so this first run must fail without posting.
        assertEquals(ListenableWorker.Result.failure(), runWorker())

        signIn()
        // The insert runs on Dispatchers.IO because Room refuses queries on the main thread.
        runBlocking(Dispatchers.IO) {
            AppDatabase.getDatabase(context).getStockDao().insert(
                RoomUserSubscriptionInfo(
                    "2030-01-01", 30, 3, false, true, 1, 1, null, 0, null, "VPN", 199.0,
                    false, 1, null, null, null, null, false,
                )
            )
        }
        // Signed in, but a subscription row now exists, so the worker fails again.
        assertEquals(ListenableWorker.Result.failure(), runWorker())
        // Zero covers both failed runs: neither the signed-out run nor the subscribed run posted
        // anything.
        assertEquals(0, notifications.size)
    }
}
