/*
 * Reads subscription limits from the API flow and pushes the promo count and daily price into the
 * JSON-RPC module, logging any error. It then runs the resume-time setup each time the activity
 * reaches RESUMED.
 */
package ru.nortebex.app.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map

suspend fun CoroutineScope.ActivityMainOnCreateCollector(main: ActivityMain) {
    main.getApiModule().getSubscriptionMaxDevices().map { devices ->
        val freeUserCount = devices.promoCount
        val dailyPrice = devices.dailyPrice

        main.getApiModule().getJsonRpcModule().setMaxDevices(freeUserCount)
        main.getApiModule().getJsonRpcModule().setDailyUsePriceDefault(dailyPrice)

    }.catch {
        ActivityMainHandleCatch(it, c = this)
    }.collect()

    // This is reached only after the flow above completes or fails, because collect() suspends
    // until then. The block reruns on every resume and is cancelled when the activity drops below
    // RESUMED.
    main.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        ActivityMainOnCreateLifecycle(main)
    }

}
