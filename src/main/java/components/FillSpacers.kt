/*
 * Adds a fixed-width empty gap inside a Row; it has no weight, so it does not stretch into
 * leftover space.
 */
package components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A gap of [size] in a row. */
@Composable
fun RowScope.rowFillSpacer(size: Dp) {
    Spacer(modifier = Modifier.width(size))
}
