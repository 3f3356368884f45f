package app.cache.ui

import android.content.Intent
import androidx.work.Configuration
import androidx.work.WorkManager
import app.device.AppState
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evsania.api_module.modules.ApiModule
import ru.nortebex.app.activities.ActivityMain
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/**
 * V3: with "start VPN on run" on, opening the app picks the first server of the account's list and
 * connects by itself, through the subscription gate: this account has no subscription, so the
 * paywall opens. Runs ActivityMain under the manifest's application.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class PageServersAutoConnectTest : ServerRoomTest() {
    @Before
    fun stopAnimations() = ru.nortebex.app.stopInfiniteAnimations()

    @Test
    fun startVpnOnRunConnectsOnOpenThroughTheGate() {
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
        signInForPayments(context, ApiModule(context), "+79123457501")
        app.utils.SettingUtils(context).applySettings { startVpnOnRun = true }
        AppState.connected = true

        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val started = ArrayList<Intent>()
        waitForMain {
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it }
            started.any { it.component?.className == ActivityPaywall::class.java.name }
        }
        assertTrue(started.map { it.component?.className }.toString(), started.any { it.component?.className == ActivityPaywall::class.java.name })
    }
}
