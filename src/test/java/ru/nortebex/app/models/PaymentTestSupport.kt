package ru.nortebex.app.models

import android.app.Application
import android.content.Context
import android.os.Looper
import app.utils.SettingUtils
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import server.TestApiServer

/** Signs in on the API server stand-in with the code it prints, as a user would type it. */
internal fun signInForPayments(context: Context, api: ApiModule, phone: String) = runBlocking {
    val out = System.out
    val buffer = ByteArrayOutputStream()
    System.setOut(PrintStream(buffer, true))
    try {
        assertTrue(api.requestPhoneCode(phone).first().isSuccess())
    } finally {
        System.setOut(out)
    }
    val code = Regex("code (\\d{4})").findAll(buffer.toString()).last().groupValues[1]
    val (id, token) = api.confirmPhoneCode(phone, code).first().getData()!!.split(":")
    SettingUtils(context).applySettings { userId = id.toLong(); userToken = token }
}

/** Lets IO work and the main looper run until [done] holds (or 10 s pass). */
internal fun waitForMain(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        // The main looper's clock moves on too, for the delays of coroutines on Main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

/** Tests against the API server stand-in and Room: each starts signed out with a fresh database. */
abstract class ServerRoomTest {
    protected val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        SettingUtils(context).clearSettings()
        AppDatabase.instance = null
        TestApiServer.ensureStarted()
    }

    @After
    fun stop() {
        SettingUtils(context).clearSettings()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }
}
