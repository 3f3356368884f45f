package app.handlers

import ru.nortebex.app.activities.ActivityPaywall

/**
 * Acknowledging the technical-work alert closes the paywall.
 */
class PaywallDismissCallback(private val paywall: ActivityPaywall) : () -> Unit {
    override fun invoke() {
        paywall.finish()
    }
}
