package app.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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

/**
 * The JVM forms of the gaps above that the decompiled composables call: scope, size in dp, then
 * the composer and the changed flags.
 */
object Spacers {
    fun columnSpacer(scope: ColumnScope, height: Float, composer: Composer, changed: Int) =
        emit(composer) { Spacer(modifier = Modifier.height(height.dp)) }

    fun rowSpacer(scope: RowScope, width: Float, composer: Composer, changed: Int) =
        emit(composer) { Spacer(modifier = Modifier.width(width.dp)) }

    fun verticalSpacer(scope: ColumnScope, height: Int, composer: Composer, changed: Int) =
        emit(composer) { VerticalSpacer(height) }

    // The caller's flags describe its own parameters, not this lambda's, so the lambda gets 0 and
    // always emits.
    @Suppress("UNCHECKED_CAST")
    private fun emit(composer: Composer, content: @Composable () -> Unit) =
        (content as (Composer, Int) -> Unit)(composer, 0)
}

/** A gap of [height] dp in a column, as the subscription screen's cancel block calls it. */
@Composable
fun ColumnScope.ColumnFillSpacer(height: Int) = VerticalSpacer(height)

/** A gap of [width] dp in a row. */
@Composable
fun RowScope.RowFillSpacer(width: Int) = HorizontalSpacer(width)

/** VerticalSpacer as the decompiled items call it: the column scope, the gap, the composer and the flags. */
fun VerticalSpacer(scope: ColumnScope, height: Int, composer: Composer, changed: Int) =
    Spacers.verticalSpacer(scope, height, composer, changed)
