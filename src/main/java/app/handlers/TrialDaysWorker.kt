/*
 * Stores the trial day count on the paywall, derives the trial flag, starts the trial check and
 * then notifies the paywall.
 */
package app.handlers

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityPaywall

@Suppress("UNCHECKED_CAST")
suspend fun trialDaysWorker(days: Int, paywall: ActivityPaywall) {
    paywall.log(paywall.logTag(), "Trial days $days")
    paywall.paywallDaysCount = days
    // Any count of 1 or more activates the trial. For example, 0 or negative gives false and 3
    // gives true.
    paywall.trialActive = days >= 1

    // `launch` does not wait for `TrialCheckCoroutine` to complete before the following lines run.
    paywall.lifecycleScope.launch(
        block = TrialCheckCoroutine(null, paywall) as suspend CoroutineScope.() -> Unit
    )

    paywall.log(paywall.logTag(), "has trial ${paywall.trialActive}")
    paywall.onTrialDaysLoaded()
}
