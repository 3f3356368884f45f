/*
 * Checks that the agreement sheet's title comes from the session's link-to-title map only once the
 * sheet is given the matching URL. It also checks that the title stays or clears on later
 * arguments. Each change is followed by idling the main looper, since the title may be set through
 * main-thread work.
 */
package app.payment

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AgreementBottomSheetViewModelTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun titleComesOnlyWithTheSheetsUrlAndTheSessionsTitleForIt() {
        val session = PaymentSessionState()
        val model = AgreementBottomSheetViewModel(AnalyticsReporter, session)
        session.setLinksWithTitles(mapOf("https://bank.test/offer" to "Offer terms"))
        idle()
        // Titles in the session are not enough: with no URL applied yet, the title stays null.
        assertNull(model.agreementTitle.value)

        model.applyArgs(AgreementBottomSheetViewModel.AgreementArgs("https://bank.test/offer"))
        idle()
        assertEquals("Offer terms", model.agreementTitle.value)

        // No arguments keep the URL; a URL the session has no title for gives none.
        model.applyArgs(null)
        idle()
        assertEquals("Offer terms", model.agreementTitle.value)
        model.applyArgs(AgreementBottomSheetViewModel.AgreementArgs("https://bank.test/other"))
        idle()
        assertNull(model.agreementTitle.value)
    }
}
