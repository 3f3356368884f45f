// Stand-in for an R8-shortened name: b0.i1_2 is androidx.compose.foundation.layout.RowScopeInstance (a = the instance; RowScope.a = weight).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package b0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

object i1_2 {
    @JvmField val a: RowScope = RowScopeInstance
}

fun RowScope.a(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)
