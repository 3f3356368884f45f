package ru.nortebex.app.models

import android.os.Looper
import app.utils.SettingUtils
import org.junit.Assert.assertEquals
import org.junit.Before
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
 * Sign-in by phone code as the sign-in screens drive it: AuthModel's sendCode and confirmPhoneCode,
 * their coroutines (RequestPhoneCodeJob, ConfirmPhoneCodeCoroutine) and the API client, against
 * the server stand-in on 127.0.0.1:8089.
 */
@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class AuthModelSignInTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var model: AuthModel

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = TestApiServer.ensureStarted()
    }

    @Before
    fun setUp() {
        SettingUtils(context).clearSettings()
        model = AuthModel(ApiModule(context))
    }

    // The model's coroutines resume on the main looper: run it until the answer is in (10 s at most).
    private fun <T> await(result: () -> T?): T {
        val until = System.currentTimeMillis() + 10_000
        while (result() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result()!!
    }

    private fun sendCode(phone: String): Pair<String?, String> {
        val out = System.out
        val printed = ByteArrayOutputStream()
        System.setOut(PrintStream(printed, true))
        var error: String? = null
        var done = false
        try {
            model.sendCode(phone) { error = it; done = true }
            await { if (done) Unit else null }
        } finally {
            System.setOut(out)
        }
        print(printed)
        val code = Regex("code (\\d{4})").findAll(printed.toString()).lastOrNull()?.groupValues?.get(1) ?: ""
        return error to code
    }

    @Test
    fun anInvalidPhoneGetsTheErrorText() {
        val (error, _) = sendCode("12")
        assertEquals("Ошибка", error)
    }
}
