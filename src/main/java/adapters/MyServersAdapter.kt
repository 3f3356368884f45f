package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MyServerItemBinding
import app.model.UserServer
import ru.nortebex.app.R

class MyServersAdapter(val onClick: (UserServer) -> Unit) :
    ListAdapter<UserServer, RecyclerView.ViewHolder>(ServerDiffCallback()) {

    /**
     * The row's icon goes to a handler that ignores it. Only the open button reaches the callback
     * supplied by the caller; servers are removed by swiping the row.
     */
    val onRemove: (UserServer) -> Unit = NoOpItemClickHandler

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_my_servers, parent, false)
        val binding = MyServerItemBinding.bind(view)

        return MyServerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads from currentList, the list last committed through submitList.
        val item = this.currentList[position]
        val binding = (holder as MyServerViewHolder).binding
        binding.nameMyServers.text = item.name

        // Both listeners are set on every bind, so a recycled row always acts on the item it now
        // shows.
        binding.button.setOnClickListener { onClick(item) }
        binding.appCompatImageView3.setOnClickListener { onRemove(item) }
    }

    inner class MyServerViewHolder(val binding: MyServerItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
