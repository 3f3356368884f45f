/*
 * On action, it removes the activity's current server through its model on the IO dispatcher. It
 * then finishes the activity on success or shows an error toast on failure.
 */
package app.handlers

import app.callbacks.ActionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityMyServerInfo
import ru.nortebex.app.models.MyServerModel
import androidx.lifecycle.viewModelScope
import app.extensions.showToastResId

class ServerRemovalAction(
    private val activity: ActivityMyServerInfo,
) : ActionCallback {
    override fun onAction() {
        val model: MyServerModel = activity.viewModel
        // Without server info there is nothing to remove, so the action does nothing.
        val serverInfo = activity.serverInfo ?: return
        val completion = { success: Boolean ->
            if (success) {
                activity.finish()
            } else {
                activity.showToastResId(R.string.error_while_remove_server)
            }
        }
        model.viewModelScope.launch(Dispatchers.IO) {
            model.removeServer(completion, serverInfo)
        }
    }
}
