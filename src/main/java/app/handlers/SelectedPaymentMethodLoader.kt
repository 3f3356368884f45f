/*
 * Runs cardViewUpdateCoroutine for the renewal activity on the IO dispatcher and suspends the
 * caller until it finishes.
 */
package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

class SelectedPaymentMethodLoader(
    val renewal: ActivitySubscriptionRenewal,
) {

    suspend fun load() {
        withContext(Dispatchers.IO) { cardViewUpdateCoroutine(renewal) }
    }
}
