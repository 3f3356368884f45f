package app.subscription

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A gap of [width] dp in a row. */
@Composable
fun HorizontalSpacer(width: Int) = HorizontalSpacer(width.dp)

@Composable
fun HorizontalSpacer(width: Dp) {
    Spacer(modifier = Modifier.width(width))
}

/** A gap of [height] dp in a column; a negative height gives no gap. */
@Composable
fun VerticalSpacer(height: Int) {
    Spacer(modifier = Modifier.height(height.coerceAtLeast(0).dp))
}
