// Stand-in for the payment SDK's web-view activity; only what ButtonClickHandler's close branch calls.
package ru.evtatia.sdk.kassa.payments.utils

import android.app.Activity

class WebViewActivity : Activity() {
    /** The SDK's reporter; b(success) records how the page was left. */
    class Reporter {
        var lastSuccess: Boolean? = null
            private set

        fun b(success: Boolean) {
            lastSuccess = success
        }
    }

    val reporterLogger = Reporter()
}
