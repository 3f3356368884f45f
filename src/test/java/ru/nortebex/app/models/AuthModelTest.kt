/*
 * Runs phone and email sign-in through AuthModel against the test API server, which prints each
 * code it sends. Each test clears settings, captures standard output around the code request and
 * waits on the main looper for the callback. It then parses the four-digit code from the output
 * and confirms with it. The phone test checks that a wrong code is refused before the right one is
 * accepted, and that a successful answer's data reads as digits, a colon and more text.
 */
package ru.nortebex.app.models

import android.os.Looper
import app.model.BaseApiResponse
import app.utils.SettingUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import server.TestApiServer
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/**
 * Phone sign-in through AuthModel as the phone screens call it, against the API server
 * stand-in on 127.0.0.1:8089, which prints the code it "sends".
 */
@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class AuthModelTest {

    /**
     * Started once, before any test in the class runs.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestApiServer.ensureStarted()
    }

    /** Runs the main looper until [done] holds (the model's requests run on IO, answers on main). */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 20 s of real time; the closing assertion makes a timeout fail the test right here.
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun aPhoneCodeSignsInOnlyWithTheCodeThatWasSent() {
        val context = RuntimeEnvironment.getApplication()
        SettingUtils(context).clearSettings()
        val model = AuthModel(ApiModule(context))
        // The phone in its spaced display form; the model must keep exactly this string, as
        // checked below.
        val phone = "+7 912 345 6790"

        // "none" means no callback has run yet, since null is the success answer.
        var sent: String? = "none"
        val out = System.out
        val printed = ByteArrayOutputStream()
        // Captured so the code the server prints can be read; it is restored in finally even if
        // the wait fails.
        System.setOut(PrintStream(printed, true))
        try {
            model.sendCode(phone) { error -> sent = error }
            idleUntil { sent != "none" }
        } finally {
            System.setOut(out)
        }
        assertNull(sent)
        assertEquals(phone, model.phone)
        // isLoading must be back to false once the answer has arrived.
        assertEquals(false, model.isLoading.value)
        val code = Regex("code (\\d{4})").findAll(printed.toString()).last().groupValues[1]

        var wrong: BaseApiResponse<String>? = null
        // Picks a code that is sure to differ from the real one: 1111 when the real one is 0000,
        // otherwise 0000.
        model.confirmPhoneCode(model.phone, if (code == "0000") "1111" else "0000") { wrong = it }
        idleUntil { wrong != null }
        assertFalse(wrong!!.isSuccess())

        var right: BaseApiResponse<String>? = null
        model.confirmPhoneCode(model.phone, code) { right = it }
        idleUntil { right != null }
        assertTrue(right!!.isSuccess())
        // Successful data is digits, a colon, then at least one more character, as in 12:abc.
        assertTrue(right!!.getData()!!.matches(Regex("\\d+:.+")))
    }

    @Test
    fun anEmailCodeSignsIn() {
        val context = RuntimeEnvironment.getApplication()
        SettingUtils(context).clearSettings()
        val model = AuthModel(ApiModule(context))

        var sent: String? = "none"
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        try {
            model.requestStartCode("ann@example.org") { error -> sent = error }
            idleUntil { sent != "none" }
        } finally {
            System.setOut(out)
        }
        assertNull(sent)
        // The code screen shows and confirms the address kept in login.
        assertEquals("ann@example.org", model.login)
        val code = Regex("code (\\d{4})").findAll(printed.toString()).last().groupValues[1]

        var answer: BaseApiResponse<String?>? = null
        // The stored login is passed back as the code screen would pass it, together with the code
        // parsed from the output.
        model.authByEmail(model.login, code) { answer = it }
        idleUntil { answer != null }
        assertTrue(answer!!.isSuccess())
        assertTrue(answer!!.getData()!!.contains(":"))
    }
}
