/*
 * Lazy-list row showing the devices label with the current device name, using a DevicesOpener
 * built from the context as its click handler.
 */
package app.cache.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import ru.nortebex.app.R

internal class DevicesItem(
    private val context: Context,
    private val deviceName: MutableState<String?>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val label = stringResource(R.string.devices)
        // A null device name is passed through unchanged. A new DevicesOpener is created on each
        // recomposition because it is not remembered.
        ProfileItem(
            title = label,
            value = deviceName.value,
            onClick = DevicesOpener(context)
        )
    }
}
