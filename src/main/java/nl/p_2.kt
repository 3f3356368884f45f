package nl

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.subscription.Spacers

/**
 * The app's spacer helpers under their shortened name, in the lowered form the decompiled rows
 * call: g = a gap of that many dp in a column, h = in a row (see app.subscription.Spacers).
 */
object p_2 {
    @JvmStatic
    fun g(scope: ColumnScope, height: Float, composer: Composer, changed: Int) =
        Spacers.columnSpacer(scope, height, composer, changed)

    @JvmStatic
    fun h(scope: RowScope, width: Float, composer: Composer, changed: Int) =
        Spacers.rowSpacer(scope, width, composer, changed)
}
