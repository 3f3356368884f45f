/*
 * Calls CreateTrialAnotherCoroutine with Dispatchers.Unconfined, so its work runs at once inside
 * the call, and then reads the info state it sets. Every subscription comes from one helper that
 * varies only the trial length and the start time. The start time is formatted as an ISO local
 * date-time string.
 */
package app.subscription.ui

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import app.model.UserSubscriptionInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With no follow-up tariff, an active trial gives a next tariff built from the trial's end; without a trial there is none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateTrialAnotherCoroutineTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86 400 000.
     */
    private val day = 86_400_000L
    /**
     * Locale.US keeps the formatted digits ASCII whatever the default locale is.
     */
    private val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    private val ymd = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    private fun subscription(trialDays: Int?, start: Long) = UserSubscriptionInfo(
        "2999-01-01T00:00:00", 0, 3, false, false, 12, 1, null, 1, null, null, 199.0, false, 1, null, trialDays, null, iso.format(Date(start)), false
    )

    @Test
    fun anActiveTrialGivesTheNextTariffFromItsEnd() {
        // Started one day ago with 7 trial days, so the trial is still running.
        val start = System.currentTimeMillis() - day
        val current = subscription(7, start)
        val info = mutableStateOf<UserSubscriptionInfo?>(null)
        val shown = mutableStateOf(current)

        CreateTrialAnotherCoroutine(CoroutineScope(Dispatchers.Unconfined), info, mutableStateOf(emptyList()), shown, mutableStateOf(listOf(current)))

        val next = info.value!!
        val trialEnd = current.trialEndMillis!!
        assertEquals(-1, next.parentIdOrDefault)
        // The end is the trial end's calendar day at midnight with seven zero fraction digits, and
        // the next payment falls one day earlier. Formatting both with ymd makes the check
        // independent of the time of day.
        assertEquals(ymd.format(Date(trialEnd)) + "T00:00:00.0000000", next.dateEndSafe)
        assertEquals(ymd.format(Date(trialEnd - day)) + "T00:00:00.0000000", next.dateNextPaySafe)
    }

    @Test
    fun noTrialMeansNoNextTariff() {
        val current = subscription(null, System.currentTimeMillis() - day)
        val info = mutableStateOf<UserSubscriptionInfo?>(current)
        val other = subscription(null, 0).copy(id = 99)

        // The change list holds nothing for the shown tariff, so info is cleared and the trial branch finds no trial.
        CreateTrialAnotherCoroutine(CoroutineScope(Dispatchers.Unconfined), info, mutableStateOf(listOf(other)), mutableStateOf(current), mutableStateOf(listOf(current)))

        assertNull(info.value)
    }
}
