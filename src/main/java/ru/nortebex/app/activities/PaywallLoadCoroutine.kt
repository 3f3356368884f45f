/*
 * Runs paywallSelectionCoroutine for the paywall activity with the given reason code on the main
 * dispatcher, ignoring the scope passed to invoke.
 */
package ru.nortebex.app.activities

import app.handlers.paywallSelectionCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PaywallLoadCoroutine(
    private val reason: Int,
    private val paywall: ActivityPaywall
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { paywallSelectionCoroutine(paywall, reason) }
    }
}
