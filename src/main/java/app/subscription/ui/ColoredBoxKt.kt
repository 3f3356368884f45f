/*
 * Draws a horizontal Divider in the given color, adding fillMaxWidth to the caller's modifier.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun ColoredBox(
    modifier: Modifier = Modifier,
    color: Color = Color(0xFFCAC4D0),
) {
    Divider(
        modifier = modifier.fillMaxWidth(),
        color = color,
    )
}
