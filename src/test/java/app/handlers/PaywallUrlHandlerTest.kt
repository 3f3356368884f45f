package app.handlers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaywall
import ru.nortebex.app.activities.ActivityWebView
import ru.nortebex.app.models.ServerRoomTest

/**
 * A payment answer with a page opens it in the web view; a failed one without a page shows the app's card error;
 * the paywall's promo code link carries its word and opens the promo code screen.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = ru.nortebex.app.base.MainApplication::class)
class PaywallUrlHandlerTest : ServerRoomTest() {

    @Test
    fun aPaymentPageOpensInTheWebView() {
        val paywall = Robolectric.buildActivity(ActivityPaywall::class.java).setup().get()

        PaywallUrlHandler(paywall)(false, "http://127.0.0.1:8089/confirm/1", null)

        val started = shadowOf(paywall).nextStartedActivity
        assertEquals(ActivityWebView::class.java.name, started.component!!.className)
        assertEquals("http://127.0.0.1:8089/confirm/1", started.getStringExtra("URL_TO_OPEN"))
    }

    @Test
    fun aFailedAnswerWithoutAPageShowsTheCardError() {
        val paywall = Robolectric.buildActivity(ActivityPaywall::class.java).setup().get()

        PaywallUrlHandler(paywall)(false, " ", null)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The paywall's own start-up loads may toast too: the card error must be among the toasts shown.
        assertTrue(ShadowToast.showedToast(paywall.getString(R.string.card_error_added)))
    }

    @Test
    fun thePromoCodeLinkSaysSoAndOpensThePromoCodeScreen() {
        val paywall = Robolectric.buildActivity(ActivityPaywall::class.java).setup().get()
        val link = paywall.findViewById<android.widget.TextView>(R.id.usePromocode)!!

        assertEquals(paywall.getString(R.string.have_promocode), link.text.toString())
        link.performClick()
        assertEquals(ru.nortebex.app.activities.ActivityPromoCode::class.java.name, shadowOf(paywall).nextStartedActivity.component!!.className)
    }
}
