/*
 * Runs startupParamsCoroutine for the activity on the context from StringResources.workContext(),
 * suspending until it finishes.
 */
package ru.nortebex.app.activities

import app.payment.StringResources
import app.handlers.startupParamsCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.ActivityMainOnCreateSix(main: ActivityMain) {
    withContext(
        StringResources.workContext()
    ) {
        startupParamsCoroutine(main)
    }
}
