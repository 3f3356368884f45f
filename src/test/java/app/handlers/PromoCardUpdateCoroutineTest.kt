/*
 * Checks the promo code screen's card row by running its update coroutine on a started screen. A
 * helper launches the coroutine in the screen's lifecycle scope and pumps the main looper until
 * the job completes, so the checks see every view write. One case picks a card before the run and
 * expects formatted card text, the activation text and an icon; the other clears the card and
 * expects the link-card prompt, with an icon still set.
 */
package app.handlers

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.model.CardData
import app.utils.SettingUtils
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
import ru.nortebex.app.activities.ActivityPromoCode
import ru.nortebex.app.models.ServerRoomTest

/** The promo code screen's card row: the chosen card's icon, text and the activation text; without a card, the link-card prompt. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = ru.nortebex.app.base.MainApplication::class)
class PromoCardUpdateCoroutineTest : ServerRoomTest() {

    private fun runRow(screen: ActivityPromoCode) {
        // The coroutine object is invoked with the launching scope as its argument.
        val job = screen.lifecycleScope.launch { PromoCardUpdateCoroutine(screen)(this) }
        while (!job.isCompleted) {
            // Idling lets work the job posted to the main thread run; the loop ends only once the
            // job has completed.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theChosenCardFillsTheRow() {
        val screen = Robolectric.buildActivity(ActivityPromoCode::class.java).setup().get()
        // Language index 0 is stored before the run, so the row reads it when it picks which card
        // type to show.
        SettingUtils(context).applySettings { selectedLang = 0 }
        screen.selectedCard = CardData(5, "4242", "Visa card", "visa", "Карта Visa", true, "ident")

        runRow(screen)

        // The default language takes the English card type here (the Russian one when it is off).
        assertEquals(screen.getString(R.string.card_format, "Visa card", "4242"), screen.binding.cardText.text.toString())
        assertEquals(screen.getString(R.string.activate_promo_text), screen.binding.activateText.text.toString())
        assertNotNull(screen.binding.cardImage.drawable)
    }

    @Test
    fun withoutACardTheRowAsksToLinkOne() {
        val screen = Robolectric.buildActivity(ActivityPromoCode::class.java).setup().get()
        screen.selectedCard = null

        runRow(screen)

        assertEquals(screen.getString(R.string.link_card), screen.binding.cardSubtitle.text.toString())
        assertNotNull(screen.binding.cardImage.drawable)
    }
}
