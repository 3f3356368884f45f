/*
 * Shows a modal alert saying the server cannot be reached, switching to the main dispatcher first
 * so any coroutine can call it.
 */
package app.handlers

import app.base.InjectComposeActivity
import dialogs.AlertBuilder
import kotlinx.coroutines.withContext
import ru.nortebex.app.R

suspend fun ConnectionErrorDialog(activity: InjectComposeActivity) {
    withContext(kotlinx.coroutines.Dispatchers.Main) {
        val ab = AlertBuilder(activity)
        ab.setTitle(R.string.cannot_connect_to_server)
        ab.setMessage(R.string.cannot_connect_to_server_message)
        ab.setOkButton()
        ab.show()
    }
}
