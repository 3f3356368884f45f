/*
 * Shows a white one-line message filled from a shared mutable string, so the text changes whenever
 * the owner writes a new value.
 */
package app.cache.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ru.nortebex.app.R

class LastClearDataBanner(
    private val lastClearData: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Reading lastClearData.value during composition subscribes this call to it, which is what
        // triggers the redraw.
        Text(
            text = stringResource(R.string.last_clear_data, lastClearData.value),
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
