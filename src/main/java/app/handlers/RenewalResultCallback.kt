package app.handlers

import ru.nortebex.app.activities.ActivitySubscriptionRenewal

/**
 * Applies settings and finishes [ActivitySubscriptionRenewal] when invoked with true
 */
class RenewalResultCallback(private val renewal: ActivitySubscriptionRenewal
): Function1<Any?, Unit> {
    override fun invoke(p: Any?) {
        // A non-Boolean argument throws, and false leaves the activity open.
        if (p as Boolean) with(renewal) {
            editSettings(clearSettings)
            finish()
        }
    }
}
