/*
 * Backs a RecyclerView with a mutable item list; each bind passes the item at its position to the
 * holder and attaches a new click listener.
 */
package app.payment

import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<K : BindingViewHolder<T>, T> : RecyclerView.Adapter<K>() {

    var items = arrayListOf<T>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: K, position: Int) {
        holder.bind(items[position])
        // A new listener is made on each bind, so it carries the position this holder was last
        // bound to.
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }
}
