/*
 * Opens the subscription renewal screen with a subscription in its intent, picks a card and runs
 * the payment-method loader in the screen's lifecycle scope. The loader is awaited by pumping the
 * main looper until its job completes. The row's text must then equal the card_format string built
 * from the card's Russian type and its last digits, and the row's start drawable must be set.
 */
package app.handlers

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.model.CardData
import app.model.UserSubscriptionInfo
import app.utils.SettingUtils
import java.io.Serializable
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivitySubscriptionRenewal
import ru.nortebex.app.models.ServerRoomTest

/** The renewal screen's card row shows the chosen card: its icon and "type •••• last digits" in the app's language. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = ru.nortebex.app.base.MainApplication::class)
class SelectedPaymentMethodLoaderTest : ServerRoomTest() {
    /**
     * A serializable subscription the renewal screen can be started with; its first value, the end
     * date, lies far in the future.
     */
    private val subscription = UserSubscriptionInfo("2999-01-01T00:00:00", 0, 3, false, false, 12, 1, null, 1, null, null, 199.0, false, 1, null, null, null, "2020-01-01T00:00:00", false)

    @Test
    fun theChosenCardIsShownInTheRow() {
        val intent = Intent(context, ActivitySubscriptionRenewal::class.java)
            .putExtra("BUNDLE_USER_SUBSCRIPTION", subscription as Serializable)
            .putExtra("CAN_CHANGE_TARIFF", false)
        val screen = Robolectric.buildActivity(ActivitySubscriptionRenewal::class.java, intent).setup().get()
        screen.selectedCard = CardData(5, "4242", "Visa card", "visa", "Карта Visa", true, "ident")
        // The language is written after the screen starts but before the load, so the loader is
        // what reads it.
        SettingUtils(context).applySettings { selectedLang = 0 }

        val job = screen.lifecycleScope.launch { SelectedPaymentMethodLoader(screen).load() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }

        val row = screen.binding.materialTextView20
        // The default language (Russian) takes the Russian card type.
        assertEquals(screen.getString(R.string.card_format, "Карта Visa", "4242"), row.text.toString())
        assertNotNull(row.compoundDrawablesRelative[0])
    }
}
