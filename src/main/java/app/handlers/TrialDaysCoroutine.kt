/*
 * Switches to the main dispatcher and hands the trial day count to `trialDaysWorker`.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityPaywall

suspend fun trialDaysCoroutine(paywall: ActivityPaywall, days: Int) {
    withContext(Dispatchers.Main) {
        trialDaysWorker(
            days = days,
            paywall = paywall
        )
    }
}
