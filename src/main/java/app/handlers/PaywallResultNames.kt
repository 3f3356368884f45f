package app.handlers

import ru.nortebex.app.activities.ActivityPaywall

/**
 * PaywallResultLambda's name for the paywall's discountApplied: the tariff with free days was
 * bought (SUBSCRIPTION_IDEF 2, as PaywallResultHandler2 sends it).
 */
val ActivityPaywall.autoStart: Boolean get() = discountApplied
