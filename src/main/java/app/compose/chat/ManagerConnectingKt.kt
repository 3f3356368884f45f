/*
 * Shows a single centered status line with the manager_connecting string across the full width,
 * padded 10.dp horizontally and 8.dp vertically, in the small label style.
 */
package app.compose.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.nortebex.app.R

@Composable
fun ManagerConnecting() {

    // The context is used only to turn a color resource into a Compose Color.
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = 10.dp,
                vertical = 8.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // TextAlign.Center centers wrapped lines within the text, while the Box's contentAlignment
        // centers the text block itself.
        Text(
            text = stringResource(id = R.string.manager_connecting),
            color = Color(context.getColor(R.color.light_send_message_off_background)),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
