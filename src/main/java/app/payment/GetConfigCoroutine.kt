/*
 * Requests the config, caching a fresh one or falling back to the cached copy, then assigns it,
 * calls initDynatrace and processes any non-null config.
 */
package app.payment

import android.app.Application
import spay.sdk.SPaySdkApp

suspend fun SPaySdkApp.getConfigCoroutine(
    application: Application
): Unit {
    var config = requestConfig(application)
    if (config != null) {
        saveConfigToSharedPreferences(application, config)
    } else {
        config = getConfigFromSharedPreferences(application)
    }
    this.config = config
    initDynatrace(application)
    this.config?.let { processConfig(it, application) }
}
