/*
 * A switch callback that stores the new checked value in musicEnabled. It then sets combinedState
 * to true only when the image, video and audio checks on the three flags pass and musicEnabled is
 * true.
 */
package app.cache.ui

import androidx.compose.runtime.MutableState

internal class ToggleStateHandler(
    private val musicEnabled: MutableState<Boolean>,
    private val flagOne: MutableState<Boolean>,
    private val flagTwo: MutableState<Boolean>,
    private val flagThree: MutableState<Boolean>,
    private val combinedState: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        musicEnabled.value = checked
        // musicEnabled is read after the write, so unchecking always makes combinedState false,
        // whatever the other flags hold.
        combinedState.value =
            (isImagesChecked(image = flagOne) && isVideoChecked(video = flagTwo)) && isAudioChecked(
                music = flagThree
            ) && musicEnabled.value
    }
}
