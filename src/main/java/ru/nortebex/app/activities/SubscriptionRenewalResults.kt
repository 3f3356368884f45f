package ru.nortebex.app.activities

import android.app.Activity
import providers.ColorProvider

// The results ActivitySubscriptionRenewal reports when a payment or tariff change ends, and its
// name for the injected colour cache.

/** How a payment or tariff change on the renewal screen ended successfully. */
sealed class RenewalResult

object NewCardPaymentResult : RenewalResult()

object SavedCardPaymentResult : RenewalResult()

object TariffChangeResult : RenewalResult()

object PromoTariffChangeResult : RenewalResult()

/**
 * Answers OK to the screen that opened the renewal and has the stored subscriptions fetched anew
 * (as the paywall does after a purchase), whichever way the subscription was paid or changed.
 */
fun ActivitySubscriptionRenewal.sendResult(result: RenewalResult) {
    setResult(Activity.RESULT_OK)
    editSettings { it.lastModifySubscriptions = "" }
}

/** The injected colour cache. */
internal val ActivitySubscriptionRenewal.cacheColorsUtils: ColorProvider
    get() = statsUtils
