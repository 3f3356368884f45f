package ru.nortebex.app.models

import android.content.Context
import android.os.Looper
import app.utils.SettingUtils
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import ru.evsania.api_module.modules.ApiModule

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
