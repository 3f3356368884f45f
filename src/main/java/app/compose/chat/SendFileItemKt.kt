/*
 * Draws one tappable menu row with a leading icon and a title from resources. When showState is
 * set, the row's background follows the live connection flag from AppState: it takes the highlight
 * colour while connected and is transparent otherwise. The whole row invokes the caller's onClick.
 */
package app.compose.chat

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.device.AppState
import app.theme.AppTheme

@Composable
fun SendFileItem(
    shape: Shape,
    showState: Boolean,
    withStartPadding: Boolean,
    @StringRes titleResId: Int,
    @DrawableRes iconResId: Int,
    onClick: () -> Unit
) {
    // Starts at false until the LiveData emits, and recomposes the row on every later change.
    val connected = AppState
        .connectedLive
        .observeAsState(false)

    // Order matters: padding comes before background, clip and clickable, so the highlight and the
    // touch area both sit inside the 16dp side inset. The ripple is clipped to the given shape.
    val modifier = Modifier.heightIn(min = 48.dp)
        .fillMaxWidth()
        .let {
            if (withStartPadding) {
                it.padding(horizontal = 16.dp)
            } else {
                it
            }
        }.let {
            if (showState) {
                it.background(if (connected.value) AppTheme.highlightColor else Color.Transparent, shape)
            } else {
                it
            }
        }.clip(shape)
        .clickable {
            onClick.invoke()
        }

    // Top alignment keeps the icon level with the first line when the title wraps.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(
            modifier = Modifier.width(16.dp)
        )
        Image(
            painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(30.dp)
        )
        Spacer(
            modifier = Modifier.width(16.dp)
        )
        // weight(1f) gives the title whatever width is left after the 62dp of spacers and icon;
        // the end padding keeps 16dp clear on the right.
        Text(
            text = stringResource(titleResId),
            modifier = Modifier
                .weight(1f)
                .padding(start = 0.dp, end = 16.dp)
                .padding(vertical = 12.dp),
            color = AppTheme.textColor,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
