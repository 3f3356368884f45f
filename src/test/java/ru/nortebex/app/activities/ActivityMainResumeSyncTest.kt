package ru.nortebex.app.activities

import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import app.device.AppState
import app.handlers.LoadInfoContinuation
import app.handlers.registerDeviceToken
import app.model.UserSubscriptionInfo
import app.push.ContextProvider
import app.utils.SettingUtils
import app.utils2.PushNotifier
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evsania.api_module.modules.ApiModule
import server.TestApiServer

/**
 * Against the API server stand-in, the main screen's start takes the device limit and its resume
 * sync the client IP. The sync then waits for AppMetrica's device id, which AppMetrica's server gives
 * and which cannot be had here, so its later steps (push token, active devices) are run with one.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityMainResumeSyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private val api by lazy { TestApiServer.ensureStarted(); ApiModule(app) }

    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Signs in through the stand-in's staff login, with one device registered and its device check pending. */
    private fun signedInWithOneDevice(email: String) {
        val (id, token) = runBlocking { api.loginEmailBySupport(email, TestApiServer.STAFF_LOGIN, TestApiServer.STAFF_PASSWORD).first() }
            .getData()!!.split(":")
        SettingUtils(app).applySettings { userId = id.toLong(); userToken = token; authIsSuccess = false; maxDevicesCount = 7 }
        assertTrue(runBlocking { api.checkDevice(true, "2.0.13", "fcm-token").first() }.isSuccess())
    }

    private fun main(): ActivityMain = Robolectric.buildActivity(ActivityMain::class.java).setup().get()

    @Before
    fun workManager() {
        ru.nortebex.app.stopInfiniteAnimations()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        AppState.label = ""
    }

    @Test
    fun theStartTakesTheDeviceLimitAndTheResumeTheClientIp() {
        signedInWithOneDevice("resume-start@example.org")
        val limit = runBlocking { api.getMaxAllowedDevices().first() }.getData()
        main()
        idleUntil { AppState.label.isNotBlank() && SettingUtils(app).readSettings().maxDevicesCount == limit }

        assertEquals(limit, SettingUtils(app).readSettings().maxDevicesCount)
        assertEquals("127.0.0.1", AppState.label)
    }

    @Test
    fun signedOutThePushTokenIsRegisteredForTheDevice() {
        api
        val main = main()
        val token = runBlocking { PushNotifier.tokenFlow(PushNotifier.factory.getInstance(ContextProvider(main))).first() }
        runBlocking { registerDeviceToken(main, METRIC_ID, token) }

        // The stand-in drops a DevicesNoReg registration only for the device id and AppMetrica id it was made with.
        assertTrue(SettingUtils(app).readSettings().lastDeviceId.isNotBlank())
        assertTrue(runBlocking { api.removeDeviceTokenNoAuth(METRIC_ID).first() }.isSuccess())
        assertFalse(runBlocking { api.removeDeviceTokenNoAuth(METRIC_ID).first() }.isSuccess())
    }

    @Test
    fun signedInTheActiveDevicesCompleteThePendingSignInOrStopAtTheLimit() {
        signedInWithOneDevice("resume-devices@example.org")
        val main = main()
        runBlocking { LoadInfoContinuation(main)(main.apiModule.getActiveDevices().first()) }
        // No subscription on the stand-in: nothing to hold the device to, the sign-in is complete.
        assertEquals(1, main.pendingItems.size)
        assertEquals(true, SettingUtils(app).readSettings().authIsSuccess)

        // A one-device subscription with that one device active opens ActivityOutOfDevices instead.
        SettingUtils(app).applySettings { authIsSuccess = false }
        main.dialogState = UserSubscriptionInfo(
            "2999-01-01T00:00:00", 0, 1, false, true, 77, 1, null, 1, null, null, 100.0, false, 1,
            null, null, null, "2020-01-01T00:00:00", false
        )
        runBlocking { LoadInfoContinuation(main)(main.apiModule.getActiveDevices().first()) }
        val opened: Intent? = generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component?.className == ActivityOutOfDevices::class.java.name }
        assertEquals(77, (opened!!.getSerializableExtra("SUBSCRIPTION_INFO") as UserSubscriptionInfo).id)
        assertEquals(false, SettingUtils(app).readSettings().authIsSuccess)
    }

    companion object {
        const val METRIC_ID = "appmetrica-device-1"
    }
}
