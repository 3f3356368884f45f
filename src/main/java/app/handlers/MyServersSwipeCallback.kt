/*
 * Handles a swipe on a server row by asking before removal. It copies the adapter's current list,
 * finds the swiped server and shows a dialog. The dialog's remove button passes that copy and the
 * server to RemoveServerRunnable.
 */
package app.handlers

import androidx.recyclerview.widget.RecyclerView
import dialogs.AlertBuilder
import app.logging.ErrorLogger
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityMyServers
import swipe.SwipeDeleteCallback

class MyServersSwipeCallback(val activity: ActivityMyServers) : SwipeDeleteCallback(activity) {
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder) {
        try {
            val pos = viewHolder.absoluteAdapterPosition
            val currentList = activity.adapter!!.currentList
            // The copy gives RemoveServerRunnable a separate mutable list to edit and submit,
            // leaving the adapter's current list untouched.
            val list = currentList.toList().toMutableList()
            val server = list.get(pos)
            val builder = AlertBuilder(activity)
            builder.setTitle(R.string.remove_my_server_title)
            builder.setMessage(server.name)
            builder.setPositiveButton(R.string.remove, RemoveServerRunnable(list, server, activity))
            builder.setNegativeButton(R.string.cancel_mes)
            builder.show()
        } catch (e: Exception) {
            // Failures such as a null adapter, or a position of -1 making get throw, are logged
            // instead of crashing the swipe.
            ErrorLogger.log(e, true)
        }
    }
}
