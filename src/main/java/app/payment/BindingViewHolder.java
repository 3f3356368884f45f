/*
 * RecyclerView holder built on a t5.a_2 binding, using its getRoot() view as the item view;
 * subclasses fill it in bind.
 */
package app.payment;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder<T> extends RecyclerView.ViewHolder {
    public final t5.a_2 binding;

    public BindingViewHolder(t5.a_2 binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public abstract void bind(T item);
}
