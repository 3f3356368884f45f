package app.handlers

import kotlinx.coroutines.coroutineScope
import ru.nortebex.app.activities.ActivityPaywall

/**
 * Labels the pay button (the free-days plural while a trial discount applies, otherwise the plain
 * activation label) and shows the chosen card, or the prompt to pick one, in the payment method row:
 * the paywall's updateCardView.
 */
suspend fun showSelectedPaymentMethod(paywall: ActivityPaywall) = coroutineScope { updateCardView(paywall) }
