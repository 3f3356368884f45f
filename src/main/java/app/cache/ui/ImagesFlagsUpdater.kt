package app.cache.ui

import androidx.compose.runtime.MutableState

/**
 * Switch handler of the images row: stores the new value, then sets the "all" flag from it and the
 * video, music and cache flags (as FlagsUpdater and ConditionUpdater do for their rows).
 */
internal class ImagesFlagsUpdater(
    private val images: MutableState<Boolean>,
    private val video: MutableState<Boolean>,
    private val audio: MutableState<Boolean>,
    private val cache: MutableState<Boolean>,
    private val result: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        images.value = value
        result.value = images.value &&
            isVideoChecked(video) &&
            isAudioChecked(audio) &&
            isCacheChecked(cache)
    }
}
