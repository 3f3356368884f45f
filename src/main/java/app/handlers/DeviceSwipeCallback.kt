/*
 * When a row is swiped, this asks the devices activity to confirm removal of that item, then tells
 * the adapter that every row has changed. Any exception is logged through ErrorLogger.
 */
package app.handlers

import androidx.recyclerview.widget.RecyclerView
import swipe.SwipeDeleteCallback
import ru.nortebex.app.activities.ActivityDevices
import app.logging.ErrorLogger

class DeviceSwipeCallback(
    private val activity: ActivityDevices
) : SwipeDeleteCallback(activity) {

    override fun onItemSwiped(source: RecyclerView.ViewHolder) {
        try {
            // absoluteAdapterPosition can be NO_POSITION (-1). The list index below then throws,
            // and the catch logs the error.
            val position = source.absoluteAdapterPosition
            val adapter = activity.adapter!!
            activity.showRemoveDialog(adapter.items.toMutableList()[position], position)
            val current = activity.adapter!!
            current.notifyItemRangeChanged(0, current.items.size)
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }
}
