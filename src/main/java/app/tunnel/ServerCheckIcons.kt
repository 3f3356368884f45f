/*
 * Provides one shared composable lambda that draws a 20 dp checked or unchecked image for a
 * Boolean state.
 */
package app.tunnel

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import images.DrawableImage
import ru.nortebex.app.R

object ServerCheckIcons {
    /**
     * As a stored lambda it can be passed wherever a (Boolean) composable slot is expected, and
     * both branches use the same modifier so the two icons stay the same size.
     */
    val checkIconComposable: @Composable (Boolean) -> Unit = { isChecked ->
        val modifier = Modifier.size(20.dp)
        if (isChecked) {
            DrawableImage(
                R.drawable.checked_application,
                null,
                modifier,
            )
        } else {
            DrawableImage(
                R.drawable.unckecked_application,
                null,
                modifier,
            )
        }
    }
}
