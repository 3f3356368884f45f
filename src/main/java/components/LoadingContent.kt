/*
 * Switches between a centred progress spinner and the caller's content on one boolean, so the two
 * never show together.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.nortebex.app.R

/** A progress circle while [loading], else [content]. */
@Composable
fun LoadingContent(loading: Boolean, content: @Composable () -> Unit) {
    if (loading) {
        // The box spans the full width with 16 dp padding, which keeps the spinner centred
        // horizontally.
        Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = colorResource(R.color.aqua))
        }
    } else {
        content()
    }
}
