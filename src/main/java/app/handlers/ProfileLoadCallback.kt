/*
 * On the action, runs FinishAfterLoad for the profile activity inside its lifecycleScope, so the
 * work stops if the activity is destroyed.
 */
package app.handlers

import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionCallback
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityProfileInfo
import ru.nortebex.app.activities.ActivityProfileInfo.FinishAfterLoad

internal class ProfileLoadCallback(private val activity: ActivityProfileInfo) : ActionCallback {
    override fun onAction() {
        activity.lifecycleScope.launch { FinishAfterLoad(activity).run() }
    }
}
