package app.handlers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityPaywall

/**
 * The tapped tariff's trial days: a tariff with one day or more is the discounted one (the card is
 * charged 1 and the days are free, see onPaymentResult); zero or less is paid in full. The pay
 * button is then relabelled.
 */
suspend fun trialDays(days: Int, paywall: ActivityPaywall) = withContext(Dispatchers.Main) {
    paywall.pendingResult = if (days > 0) days else 0
    paywall.discountApplied = days >= 1
    showSelectedPaymentMethod(paywall)
}
