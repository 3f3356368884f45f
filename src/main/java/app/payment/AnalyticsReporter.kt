/*
 * Maps an action code to an event name, reports the data's string form, then sends it.
 */
package app.payment

import app.analytics.EventReporters

object AnalyticsReporter {
    @JvmStatic
    fun reportAction(
        actionName: Int,
        data: Any?,
    ) {
        val reporter = EventReporters.create(SdkCallbacks.getEventName(actionName))
        reporter.reportEvent(data.toString())
        reporter.send()
    }
}
