/*
 * A fixed-width gap for placing items apart in a Row.
 */
package app.extensions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A gap of [width] in a row. */
@Composable
fun RowScope.justHorizontalSpace(width: Dp) {
    // Only the width is set, and the Spacer draws nothing.
    Spacer(modifier = Modifier.width(width))
}
