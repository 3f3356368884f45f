/*
 * Checks under Robolectric that clicking the add_card view on ActivityPaymentMethod starts
 * TokenizeActivity. The activity is built and set up, the click is performed, and the main looper
 * is drained until a started activity is recorded or ten seconds pass.
 */
package ru.nortebex.app.activities

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.evtatia.sdk.kassa.payments.TokenizeActivity
import ru.nortebex.app.R

/** "Add card" on the payment methods screen opens the card-payment SDK's tokenize screen. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class ActivityPaymentMethodTest {
    @Test
    fun addCardOpensTheTokenizeScreen() {
        val activity = Robolectric.buildActivity(ActivityPaymentMethod::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.add_card)!!.performClick()

        // Work queued on the main looper runs only when the looper is idled, so the loop idles it
        // every 20 ms for up to 10 s. If nothing starts, the className read below is null and the
        // assertion fails.
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(TokenizeActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
