package ru.nortebex.app.activities

import android.content.Intent
import app.model.UserSubscriptionInfo
import java.io.Serializable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.nortebex.app.models.ServerRoomTest

/**
 * The renewal screen shows the subscription it is opened with, and its pay button says so. It is a Hilt activity, so it runs
 * under the manifest's MainApplication (with android.app.Application its injection fails).
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = ru.nortebex.app.base.MainApplication::class)
class ActivitySubscriptionRenewalTest : ServerRoomTest() {
    // 3 devices for 1 month, ending in 2999.
    private val subscription = UserSubscriptionInfo("2999-01-01T00:00:00", 0, 3, false, false, 12, 1, null, 1, null, null, 199.0, false, 1, null, null, null, "2020-01-01T00:00:00", false)

    @Test
    fun theSubscriptionFromTheIntentIsTheCheckedCurrentTariff() {
        val intent = Intent(context, ActivitySubscriptionRenewal::class.java)
            .putExtra("BUNDLE_USER_SUBSCRIPTION", subscription as Serializable)
            .putExtra("CAN_CHANGE_TARIFF", false)

        val screen = Robolectric.buildActivity(ActivitySubscriptionRenewal::class.java, intent).setup().get()

        val current = screen.binding.paywallContainer.data!!
        assertEquals(3, current.deviceCount)
        assertEquals(1, current.months)
        assertEquals(12, current.id)
        assertTrue(screen.binding.paywallContainer.checked)
        assertEquals(-1, screen.selectedIndex)
        // The pay button carries its word.
        assertEquals(screen.getString(ru.nortebex.app.R.string.activate_tariff), (screen.binding.buttonPaymentMethod as android.widget.TextView).text.toString())
    }
}
