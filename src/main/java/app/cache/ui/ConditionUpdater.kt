/*
 * Switch callback that writes the new value into one flag, then recomputes a result flag as the
 * AND of that value and three checks on other flags.
 */
package app.cache.ui

import androidx.compose.runtime.MutableState

internal class ConditionUpdater(
    private val allowed: MutableState<Boolean>,
    private val connected: MutableState<Boolean>,
    private val enabled: MutableState<Boolean>,
    private val checked: MutableState<Boolean>,
    private val result: MutableState<Boolean>
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        // Stores the new value and updates the combined flag.
        allowed.value = value
        // && short-circuits: when isImagesChecked(connected) is false, the later checks never run
        // and the result becomes false.
        val combined = isImagesChecked(connected) &&
            isVideoChecked(enabled) &&
            allowed.value &&
            isCacheChecked(checked)
        result.value = combined
    }
}
