// Stand-in for the SberPay SDK's metrics reporters (app.analytics.EventReporters; the SDK's analytics
// back end is not served): create(name) gives a reporter for that event, reportEvent adds its data
// and send() hands the event to the log. Nothing leaves the device.
package app.analytics

import android.util.Log

object EventReporters {
    @JvmStatic
    fun create(eventName: String): Reporter = Reporter(eventName)

    class Reporter(val eventName: String) {
        val data = mutableListOf<String>()

        fun reportEvent(value: String) {
            data += value
        }

        fun send() {
            Log.i("SPayMetrics", "$eventName $data")
        }
    }
}
