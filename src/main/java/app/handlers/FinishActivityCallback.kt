/*
 * Implements ActivityCallback by finishing the held activity, cast according to kind: 0 means
 * ActivityProfileInfo and any other value means ActivitySubscriptionRenewal.
 */
package app.handlers

import app.base.BaseActivity
import app.callbacks.ActivityCallback
import ru.nortebex.app.activities.ActivityProfileInfo
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

internal class FinishActivityCallback(
    private val target: BaseActivity<*>,
    private val kind: Int
) : ActivityCallback {
    override fun finishActivity() {
        when (kind) {
            // Each cast throws ClassCastException if target is not the type that kind selects.
            0 -> (target as ActivityProfileInfo).finish()
            else -> (target as ActivitySubscriptionRenewal).finish()
        }
    }
}
