/*
 * Confirm action that removes a server. It drops the server from the list copy, launches
 * RemoveServerCoroutine on the view model's IO scope, and submits the shortened list at once
 * without waiting for that removal.
 */
package app.handlers

import androidx.lifecycle.viewModelScope
import app.model.UserServer
import app.models.coroutines.RemoveServerCoroutine
import app.callbacks.ConfirmAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityMyServers

class RemoveServerRunnable(val items: MutableList<UserServer>, val server: UserServer, val activity: ActivityMyServers) : ConfirmAction {
    override fun onConfirm() {
        // Only the first equal element is removed; if the server is absent the list stays
        // unchanged.
        items.remove(server)
        activity.viewModel.let {
            it.viewModelScope.launch(Dispatchers.IO) {  RemoveServerCoroutine(it, { _ -> }, server) }
        }
        activity.adapter!!.submitList(items)
    }
}
