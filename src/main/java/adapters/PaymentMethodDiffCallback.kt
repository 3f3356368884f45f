/*
 * Lets DiffUtil match SubscribeTypeInfo items by id and decide whether a matched item's contents
 * changed.
 */
package adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.SubscribeTypeInfo

class PaymentMethodDiffCallback : DiffUtil.ItemCallback<SubscribeTypeInfo>() {

    override fun areItemsTheSame(
        oldItem: SubscribeTypeInfo,
        newItem: SubscribeTypeInfo
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: SubscribeTypeInfo,
        newItem: SubscribeTypeInfo
    ): Boolean {
        // Equal flags alone count as unchanged contents, so other changed fields with the same
        // flag cause no rebind.
        return oldItem == newItem || oldItem.flag == newItem.flag
    }
}
