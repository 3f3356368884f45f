/*
 * Fetches a drawable by resource id from DrawableCache in the calling coroutine, then sets it on
 * the item's icon.
 */
package adapters

import app.ui.binding.DeviceItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.evsania.api_module.utils.DrawableCache

class DeviceIconCoroutine(private val binding: DeviceItemBinding, private val resId: Int) {
    suspend fun run(scope: CoroutineScope) {
        val drawable = DrawableCache.getInstance(binding.root.context).getDrawable(resId)
        // The view is updated on the main dispatcher because Android views must be touched only
        // there.
        withContext(Dispatchers.Main) {
            binding.icon.setImageDrawable(drawable)
        }
    }
}
