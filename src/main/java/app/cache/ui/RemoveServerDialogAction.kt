/*
 * Shows a confirmation dialog for removing a saved server, with a fixed title and the server's
 * name as the message. Only the positive button is given an action, a ServerDeleteCallback built
 * from the model and server.
 */
package app.cache.ui

import android.content.Context
import app.model.UserServer
import dialogs.AlertBuilder
import ru.nortebex.app.models.MyServerModel

class RemoveServerDialogAction(
    private val context: Context,
    private val server: UserServer,
    private val serverModel: MyServerModel
) : () -> Unit {
    override fun invoke() {
        val builder = AlertBuilder(context)
        builder.setTitle(ru.nortebex.app.R.string.remove_my_server_title)
        builder.setMessage(server.name)
        builder.setPositiveButton(ru.nortebex.app.R.string.remove, ServerDeleteCallback(serverModel, server))
        builder.setNegativeButton(ru.nortebex.app.R.string.cancel_mes)
        builder.show()
    }
}
