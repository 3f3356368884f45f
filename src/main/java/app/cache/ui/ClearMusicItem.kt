/*
 * Renders one lazy-list row with a clear-music switch. The switch's checked state comes from
 * musicEnabled through isAudioChecked, its subtitle mirrors statusText, and it shows loading until
 * serverFlag turns true. Toggles go to a ConditionUpdater built from musicEnabled and the four
 * flags.
 */
package app.cache.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.cache.ui.rows.SwitchRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import ru.nortebex.app.R

internal class ClearMusicItem(
    private val musicEnabled: MutableState<Boolean>,
    private val serverFlag: State<Boolean>,
    private val statusText: MutableState<String>,
    private val flagOne: MutableState<Boolean>,
    private val flagTwo: MutableState<Boolean>,
    private val flagThree: MutableState<Boolean>,
    private val flagFour: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        SwitchRow(
            iconRes = R.drawable.clear_music,
            title = stringResource(R.string.clear_music),
            checked = isAudioChecked(musicEnabled),
            subtitle = statusText.value,
            loading = !serverFlag.value,
            onChanged = remember {
                // remember keeps the first ConditionUpdater across recompositions. Because it
                // holds MutableState objects rather than their values, later flag changes still
                // reach it without a rebuild.
                ConditionUpdater(
                    allowed = musicEnabled, connected = flagOne, enabled = flagTwo,
                    checked = flagThree, result = flagFour
                )
            }
        )
    }
}
