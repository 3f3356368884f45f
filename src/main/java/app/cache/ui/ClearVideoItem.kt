/*
 * Renders the video-clearing switch row of a lazy list. It shows the videos flag as checked, the
 * shared status text, and an inverted enabled state. Toggles go through a FlagsUpdater.
 */
package app.cache.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ru.nortebex.app.R

internal class ClearVideoItem(
    private val videosSelected: MutableState<Boolean>,
    private val enabled: State<Boolean>,
    private val statusText: MutableState<String>,
    private val imagesSelected: MutableState<Boolean>,
    private val audioSelected: MutableState<Boolean>,
    private val cacheSelected: MutableState<Boolean>,
    private val allSelected: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        val label = stringResource(R.string.clear_video)
        val checked = isVideoChecked(videosSelected)
        val enabled = !enabled.value
        val statusLabel = statusText.value

        // FlagsUpdater writes the toggle into videosSelected and sets allSelected only when the
        // new video value and the images, audio and cache checks all pass. remember keeps one
        // instance across recompositions.
        val observed = remember {
            FlagsUpdater(
                videosSelected,
                imagesSelected,
                audioSelected,
                cacheSelected,
                allSelected
            )
        }

        SwitchRow(
            imageRes = R.drawable.clear_video,
            label = label,
            checked = checked,
            statusText = statusLabel,
            enabled = enabled,
            onToggleChange = observed
        )
    }
}
