/*
 * Signs in by phone and asks PromoCodeModel to activate a key the test server does not know. The
 * callback must fire once, with false, and loading must end.
 */
package ru.nortebex.app.models

import app.utils.SettingUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import server.TestApiServer

/** The API server stand-in knows no promo key, so activating one is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PromoCodeModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        SettingUtils(context).clearSettings()
        TestApiServer.ensureStarted()
    }

    @After
    fun stop() = SettingUtils(context).clearSettings()

    @Test
    fun promoCodeIsRefusedAndLoadingEnds() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450001")
        val model = PromoCodeModel(api)
        // Every answer is collected, so a second callback call would show as a longer list and
        // fail the assertion.
        val answers = mutableListOf<Boolean>()

        model.activatePromo("SUMMER-2026") { answers += it }
        waitForMain { answers.isNotEmpty() }

        assertEquals(listOf(false), answers)
        assertEquals(false, model.loading.value)
    }
}
