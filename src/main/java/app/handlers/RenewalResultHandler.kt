/*
 * Reacts to the renewal outcome: on true it applies clearSettings through editSettings and then
 * finishes the activity; on false it does nothing.
 */
package app.handlers

import ru.nortebex.app.activities.ActivitySubscriptionRenewal

internal class RenewalResultHandler(private val activity: ActivitySubscriptionRenewal) : Function1<Boolean, kotlin.Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.editSettings(clearSettings)
            activity.finish()
        }
    }
}
