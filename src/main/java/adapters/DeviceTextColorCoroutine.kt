/*
 * Applies night-mode colours to a device item. It first asks the adapter to resolve its theme.
 * Only when nightMode is true does it tint the background and set white text on the main
 * dispatcher.
 */
package adapters

import android.content.Context
import app.ui.binding.DeviceItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import app.theme.ThemeEngine.BackgroundTinter

class DeviceTextColorCoroutine(private val adapter: DevicesAdapter, private val context: Context, private val binding: DeviceItemBinding) {

    suspend fun run(scope: CoroutineScope) {
        // This must run before nightMode is read so the flag reflects this context; any other
        // value leaves the colours unchanged.
        adapter.initTheme(context)
        when (adapter.nightMode) {
            true -> {
                val white = context.getColor(R.color.white)
                val background = context.getColor(R.color.dark_auth_content)
                withContext(Dispatchers.Main) {
                    BackgroundTinter.applyTint(binding.background, background)
                    binding.text.setTextColor(white)
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
