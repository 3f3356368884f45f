package adapters

import androidx.recyclerview.widget.DiffUtil
import app.model.SubscribeTypeInfo

/** Tariffs are the same item by id; a changed selection (flag) or colour index redraws the row. */
class SubscribeTypeDiffCallback : DiffUtil.ItemCallback<SubscribeTypeInfo>() {
    override fun areItemsTheSame(oldItem: SubscribeTypeInfo, newItem: SubscribeTypeInfo) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: SubscribeTypeInfo, newItem: SubscribeTypeInfo) =
        oldItem == newItem && oldItem.flag == newItem.flag && oldItem.index == newItem.index
}
