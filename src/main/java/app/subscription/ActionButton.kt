/*
 * Draws a full-width, clickable bar with a fixed two-color diagonal gradient behind one line of
 * white, centered text, and passes every tap to the caller's onClick.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(12.dp),
    text: String,
    onClick: () -> Unit
) {
    // The gradient is painted with the given shape, and the clip that follows it keeps the click
    // ripple inside that same shape. heightIn keeps the bar at least 40 dp tall but lets larger
    // text make it taller.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.linearGradient(
                    0.0f to Color(0xFFD75C2B),
                    1.0f to Color(0xFFA02EC6)
                ),
                shape = shape
            )
            .clip(shape)
            .heightIn(min = 40.dp)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
