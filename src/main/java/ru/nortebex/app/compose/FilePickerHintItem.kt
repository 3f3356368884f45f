/*
 * Shows the pick_file_hint text across the full width, inset 32 dp on each side and 8 dp from the
 * top, with its color chosen from hintVisible.
 */
package ru.nortebex.app.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import ru.nortebex.app.R
import lowered.composed

/**
 * Hint text item shown after the diagnostics item.
 */
class FilePickerHintItem(
    private val hintVisible: State<Boolean>,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, i: Int) {
        // Skips recomposition when the changed flags and the composer allow it.
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()

        } else {
            // When hintVisible is true, the text uses the fixed ARGB color literal; otherwise it
            // uses AppTheme.textColor. In both cases copy sets alpha to 0.3, so the hint stays
            // faint and only its base color changes. hintVisible is read here, so this item
            // recomposes when that state changes.
            composed(composer) { Text(
                text = stringResource(R.string.pick_file_hint),
                modifier = Modifier.fillMaxWidth(1.0f).padding(horizontal = 32.dp)
                    .padding(top = 8.dp),
                color = (if (hintVisible.value) Color(4293651445L) else AppTheme.textColor)
                    .copy(alpha = 0.3f)
            ) }
        }
    }
}
