/*
 * Renders the image-clearing switch row of a lazy list. The images flag gives the checked state,
 * and a shared status string is shown beside it. Toggle changes go to an ImagesFlagsUpdater built
 * from the images flag and four other flags.
 */
package app.cache.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ru.nortebex.app.R

internal class ClearImagesItem(
    private val imagesSelected: MutableState<Boolean>,
    private val enabled: State<Boolean>,
    private val statusText: MutableState<String>,
    private val videosSelected: MutableState<Boolean>,
    private val devicesSelected: MutableState<Boolean>,
    private val serversSelected: MutableState<Boolean>,
    private val autoSelected: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        val label = stringResource(R.string.clear_image)
        val isChecked = isImagesChecked(imagesSelected)
        // Negates the passed state, so a true value disables the switch and false enables it.
        val enabled = !(enabled.value)
        // Reading the value during composition makes this row recompose whenever the status text
        // changes.
        val statusLabel = statusText.value

        // remember has no keys, so the updater keeps the MutableState objects from the first
        // composition and is never rebuilt if different states are passed later.
        val factory = remember {
            ImagesFlagsUpdater(
                imagesSelected,
                videosSelected,
                devicesSelected,
                serversSelected,
                autoSelected
            )
        }

        SwitchRow(
            imageRes = R.drawable.clear_images,
            label = label,
            checked = isChecked,
            statusText = statusLabel,
            enabled = enabled,
            onToggleChange = factory
        )
    }
}
