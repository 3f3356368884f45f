/*
 * Checks MainActModel's start-up loads against the test server. Signed in with one registered
 * device, loadUserData sets AppState's count and badge to the server's device limit and leaves
 * exactly one listener. loadDevices then fills DevicesHolder with that device, whose ids must
 * match the two kept in settings. Signed out, loadUserData zeroes the count, the badge and the
 * listeners. Settings are cleared before and after each test, but this class does not reset the
 * database the way ServerRoomTest does.
 */
package ru.nortebex.app.models

import app.device.AppState
import app.device.DevicesHolder
import app.utils.SettingUtils
import app.utils.WorkScheduler
import app.utils2.MetricsReporter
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
import ru.evsania.api_module.modules.StorageUtils
import server.TestApiServer
import ru.nortebex.app.idleUntil

/** The main screen start: the user data (devices, the device limit, client data) from the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainActModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Clearing first means a sign-in left by another test cannot make this one start signed
        // in.
        SettingUtils(context).clearSettings()
        TestApiServer.ensureStarted()
    }

    @After
    fun stop() = SettingUtils(context).clearSettings()

    /** Signs in through the stand-in's staff login, which needs no code from the console. */
    private fun signIn(api: ApiModule, email: String) = runBlocking {
        val answer = api.loginEmailBySupport(email, TestApiServer.STAFF_LOGIN, TestApiServer.STAFF_PASSWORD).first()
        val (id, token) = answer.getData()!!.toString().split(":")
        SettingUtils(context).applySettings { userId = id.toLong(); userToken = token }
    }

    private fun model(api: ApiModule) =
        MainActModel(api, SettingUtils(context), WorkScheduler(context), StorageUtils(context), MetricsReporter)

    @Test
    fun signedInUserDataAndDevicesComeFromTheServer() {
        val api = ApiModule(context)
        signIn(api, "main-model@example.org")
        // Registers this device with the server, so loadDevices below finds exactly one.
        runBlocking { assertTrue(api.checkDevice(true, "2.0.13", "fcm-token").first().isSuccess()) }
        // The limit is read from the server rather than written into the test, so the assertions
        // follow whatever the server returns.
        val limit = runBlocking { api.getMaxAllowedDevices().first().data }!!
        val model = model(api)
        // Starting from -1 keeps the wait below from passing on a count an earlier test left equal
        // to the limit.
        AppState.count = -1

        runBlocking { model.loadUserData().join() }
        idleUntil { AppState.count == limit && AppState.badgeCount.value == limit }
        assertEquals(limit, AppState.count)
        assertEquals(1, AppState.listeners.size)

        runBlocking { model.loadDevices() }
        idleUntil { DevicesHolder.devices.value.orEmpty().size == 1 }
        val device = DevicesHolder.devices.value!!.single()
        // Settings and the listed device must agree both ways: lastDeviceId with the device id,
        // and lastDeviceIdApi with its server id.
        assertEquals(SettingUtils(context).readSettings().lastDeviceId, device.getDeviceId())
        assertEquals(device.getId(), SettingUtils(context).readSettings().lastDeviceIdApi)
    }

    @Test
    fun signedOutUserDataClearsTheDevices() {
        // Non-empty state is set first so the test shows loadUserData clearing it, not merely
        // finding it empty.
        AppState.count = 3
        AppState.replaceItems(listOf("a", "b"))
        runBlocking { model(ApiModule(context)).loadUserData().join() }
        // The condition never holds, so this only gives pending work the full wait before the
        // assertions.
        idleUntil(500) { false }
        assertEquals(0, AppState.count)
        assertEquals(0, AppState.listeners.size)
        assertEquals(0, AppState.badgeCount.value)
    }
}
