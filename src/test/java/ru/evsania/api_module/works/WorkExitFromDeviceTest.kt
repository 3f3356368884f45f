/*
 * Registers a device for an account signed in by phone on the local TestApiServer. It then clears
 * the stored settings and runs WorkExitFromDevice directly, with input data naming the user id,
 * token, device id and the device's API id. The worker is built by hand from WorkerParameters on a
 * single-thread executor, with updaters that do nothing, so doWork runs without WorkManager
 * scheduling it. A later sign-in checks that the device list is empty, and input without a device
 * number must give failure.
 */
package ru.evsania.api_module.works

import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.utils.SettingUtils
import com.google.common.util.concurrent.Futures
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import server.TestApiServer

/** The background "exit this device" against the API server stand-in on 127.0.0.1:8089. */
@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class WorkExitFromDeviceTest {
    /**
     * Both the worker and every SettingUtils in this class are built on this Robolectric
     * application.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Clearing the settings first means each test starts signed out; the server is ensured
        // before each test rather than once per class.
        SettingUtils(context).clearSettings()
        TestApiServer.ensureStarted()
    }

    @After
    fun stop() {
        SettingUtils(context).clearSettings()
    }

    /** Signs in by the phone code the server prints, as sign-in does, and keeps id and token. */
    private fun signIn(api: ApiModule, phone: String) = runBlocking {
        // System.out is redirected only around requestPhoneCode, where the server prints the code,
        // and finally restores it even when the assertion fails.
        val out = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        try {
            assertTrue(api.requestPhoneCode(phone).first().isSuccess())
        } finally {
            System.setOut(out)
        }
        // Takes the last four-digit number after "code "; last() throws if no code was printed.
        val code = Regex("code (\\d{4})").findAll(buffer.toString()).last().groupValues[1]
        // The confirmation data is split at the colon into id and token; for example, "7:tok"
        // gives id 7 and token "tok".
        val (id, token) = api.confirmPhoneCode(phone, code).first().getData()!!.split(":")
        // Only the id and token are stored, not the phone.
        SettingUtils(context).applySettings { userId = id.toLong(); userToken = token }
    }

    private fun runWorker(input: Data): ListenableWorker.Result = runBlocking {
        val executor = Executors.newSingleThreadExecutor()
        // The one executor serves as both the background executor and the task executor, and both
        // updaters return completed futures, so any progress or foreground call returns at once.
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> Futures.immediateFuture(null) },
            ForegroundUpdater { _, _, _ -> Futures.immediateFuture(null) },
        )
        // doWork is called directly, so its result is returned without going through any
        // WorkManager queue.
        WorkExitFromDevice(context, params).doWork()
    }

    @Test
    fun theSignedOutDeviceIsRemovedWithTheTokenItWasGiven() = runBlocking {
        val api = ApiModule(context)
        signIn(api, "+79123456790")
        // The check registers this device, so getActiveDevices returns it as the single entry.
        assertTrue(api.checkDevice(true, "2.0.13", "fcm-token").first().isSuccess())
        val device = api.getActiveDevices().first().getData()!!.single()
        val settings = SettingUtils(context).readSettings()
        // USER_ID, USER_TOKEN, DEVICE_ID and DEVICE_API_ID carry the account and device as they
        // were before sign-out; the user id is passed as a string.
        val input = Data.Builder()
            .putString("USER_ID", settings.userId.toString())
            .putString("USER_TOKEN", settings.userToken)
            .putString("DEVICE_ID", device.getDeviceId())
            .putInt("DEVICE_API_ID", device.getId())
            .build()
        // Sign-out forgets the stored account before the worker runs.
        SettingUtils(context).clearSettings()

        // Success here comes while the settings hold no token, so the worker works from the values
        // in its input.
        assertEquals(ListenableWorker.Result.success(), runWorker(input))

        signIn(api, "+79123456790")
        // Signing in again and reading the account's devices shows that none remain.
        assertEquals(emptyList<String>(), api.getDevices().first().getData()!!.map { it.getDeviceId() })
        // Without a device number the worker gives up at once.
        assertEquals(ListenableWorker.Result.failure(), runWorker(Data.Builder().putString("USER_ID", "1").build()))
    }
}
