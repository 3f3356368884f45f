/*
 * Checks isInactive, getExpiredTitle and getExpiredSubtitle for status ids 7, 3 and 1. Each
 * subscription comes from one helper that varies only the status id, end date and trial days.
 */
package app.extensions

import android.content.Context
import app.model.UserSubscriptionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionExtensionsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Every other constructor argument is fixed, so any difference between the cases comes only
     * from these three.
     */
    private fun subscription(statusId: Int, dateEnd: String?, trialDays: Int? = 0) = UserSubscriptionInfo(
        dateEnd, 0, 1, false, true, 1, 1, null, 1, null, null, 199.0, false,
        statusId, null, trialDays, null, "2030-01-01T00:00:00", false
    )

    @Test
    fun canceledSubscriptionIsInactiveAndOffersRenewalOnItsEndDate() {
        val sub = subscription(statusId = 7, dateEnd = "2030-02-15T00:00:00")
        assertTrue(sub.isInactive())
        assertEquals("Subscription canceled", sub.getExpiredTitle(context))
        // The end date appears in the subtitle as day.month.year.
        assertEquals("Renew on 15.02.2030 or choose a new plan", sub.getExpiredSubtitle(context))
    }

    @Test
    fun invalidTtlReadsExpiredEvenWithTrialDaysLeft() {
        // Status 3 with 5 trial days left still reads as expired, so the trial days do not
        // override the status.
        val sub = subscription(statusId = 3, dateEnd = null, trialDays = 5)
        assertTrue(sub.isInactive())
        assertEquals("Subscription expired", sub.getExpiredTitle(context))
        assertEquals("Choose a plan to renew", sub.getExpiredSubtitle(context))
    }

    @Test
    fun paidSubscriptionIsActive() {
        assertFalse(subscription(statusId = 1, dateEnd = null).isInactive())
    }
}
