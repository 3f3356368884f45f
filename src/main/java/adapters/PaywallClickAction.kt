/*
 * A function object that forwards the clicked item to the adapter's onItemClick along with the
 * position captured when the row was bound.
 */
package adapters

import app.model.SubscribeTypeInfo

class PaywallClickAction(
    private val adapter: PaywallAdapter,
    private val position: Int
) : (SubscribeTypeInfo) -> Unit {
        override fun invoke(item: SubscribeTypeInfo) {
            adapter.onItemClick(item,position)
        }

    }
