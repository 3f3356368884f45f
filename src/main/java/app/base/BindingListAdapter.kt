/*
 * Inflates device rows and fills them from ActiveDeviceInfo items, even though the type parameters
 * are generic. onCreateViewHolder always builds a DeviceItemBinding, and onBindViewHolder casts
 * the binding, the item and the adapter itself back to concrete types. It therefore works only
 * when VB is DeviceItemBinding, T is ActiveDeviceInfo and the instance is a DevicesAdapter. Each
 * bind sets the texts, the remove button and its click listener directly, and starts two
 * coroutines for the icon and the text color. bindJobs keeps those jobs per row so that a rebind
 * cancels them first.
 */
package app.base

import androidx.viewbinding.ViewBinding as ViewBindingHolder
import adapters.DeviceClickListener
import adapters.DeviceIconCoroutine
import adapters.DeviceTextColorCoroutine
import adapters.DevicesAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.ActiveDeviceInfo
import app.ui.binding.DeviceItemBinding
import ru.evsania.api_module.utils.DateTimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.nortebex.app.R

/**
 * Базовый RecyclerView-адаптер с поддержкой ViewBinding.
 *
 * @param layoutId — передаётся в базовый адаптер
 */
abstract class BindingListAdapter<T, VB : ViewBindingHolder>(
    layoutId: Int
) : ThemedListAdapter<T, BindingListAdapter.BindingViewHolder<VB>>(
    layoutId
) {

    /**
     * ViewHolder для ViewBinding.
     */
    class BindingViewHolder<VB : ViewBindingHolder>(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * One entry per row binding. Recycled holders reuse a binding for many positions, and each
     * bind replaces that binding's entry.
     */
    private val bindJobs = HashMap<DeviceItemBinding, List<Job>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * viewType is ignored, and every row uses the same layout.
         */
        return createBinding(parent, inflater)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        // The position indexes items directly, and both casts throw ClassCastException if the
        // types differ.
        bind(holder.binding as DeviceItemBinding, items[position] as ActiveDeviceInfo, position)
    }

    /**
     * Привязка данных к binding.
     */
    private fun bind(binding: DeviceItemBinding, item: ActiveDeviceInfo, position: Int) {
        val adapter = this as DevicesAdapter

        // Устанавливаем иконку по типу устройства
        val icon = when (item.getDeviceType()) {
            // Device type 3 gives device_pc and 5 gives device_ipad. Any other value, for example
            // 4, gives the generic device icon.
            3 -> R.drawable.device_pc
            5 -> R.drawable.device_ipad
            else -> R.drawable.device
        }
        // The icon work uses a new scope; its job is cancelled when the same row is bound
        // again.
        bindJobs.remove(binding)?.forEach { it.cancel() }
        // This scope is tied to no lifecycle, so only the cancel in a later bind of this row stops
        // the job.
        val iconJob = CoroutineScope(Dispatchers.IO).launch {
            DeviceIconCoroutine(binding, icon).run(this)
        }

        // Устанавливаем название
        binding.nameDevices.text = binding.root.context.getString(R.string.simple_device_formatter, item.getName())

        // Видимость кнопки удаления
        binding.removeDevice.visibility = if (item.isEditMode) View.VISIBLE else View.GONE

        // Форматирование даты
        val formattedDate = DateTimeUtils.reformatIsoDateTime(
            "%s.%s.%s".format("dd", "MM", "yyyy"),
            item.getDateLastEvent()
        )
        binding.activeDevice.text = binding.root.context.getString(
            R.string.device_last_active_data,
            formattedDate
        )
        binding.versionApp.text = binding.root.context.getString(
            R.string.device_app_version,
            item.getVersion()
        )

        // The listener captures the item and position as they were at this bind.
        binding.removeDevice.setOnClickListener(
            DeviceClickListener(adapter, item, position)
        )

        // Unlike the icon job, this one runs on the Main dispatcher.
        val colorJob = CoroutineScope(Dispatchers.Main).launch {
            DeviceTextColorCoroutine(adapter, binding.root.context, binding).run(this)
        }
        // Both jobs are saved so the next bind of this same binding cancels them.
        bindJobs[binding] = listOf(iconJob, colorJob)
    }

    /**
     * Создание binding для конкретного layout.
     */
    private fun createBinding(
        parent: ViewGroup,
        inflater: LayoutInflater
    ): BindingViewHolder<VB> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_devices, parent, false)
        val binding = DeviceItemBinding.bind(view)
        // The cast is unchecked because of erasure. A wrong VB only fails later, at the cast in
        // onBindViewHolder.
        @Suppress("UNCHECKED_CAST")
        return BindingViewHolder(binding as VB)
    }
}
