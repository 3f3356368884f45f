package adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.NotificationData

/**
 * Items match by getId(), and contents match by equals. If the id is unchanged but the data
 * differs, the row is rebound in place. A changed id is treated as a removal plus an insertion.
 */
class DeviceDiffCallback : DiffUtil.ItemCallback<NotificationData>() {
    /**
     * Called to check whether two items have the same data.
     *
     *
     * Note: `null` items in the list are assumed to be the same as another `null` item and
     * are assumed to not be the same as a non-`null` item. This callback will not be invoked
     * for either of those cases.
     *
     * @param oldItem The item in the old list.
     * @param newItem The item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     *
     * @see DiffUtil
     */
    override fun areContentsTheSame(oldItem: NotificationData, newItem: NotificationData): Boolean = oldItem == newItem

    /**
     * Called by the DiffUtil to decide whether two objects represent the same Item.
     *
     *
     * For example, if your items have unique ids, this method should check their id equality.
     *
     * @param oldItem The Item in the old list.
     * @param newItem The Item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     */
    override fun areItemsTheSame(oldItem: NotificationData, newItem: NotificationData): Boolean = oldItem.id == newItem.id
}
