// Stand-in for an R8-shortened name: b0.q_2 is androidx.compose.foundation.layout.ColumnScopeInstance (a = the instance).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package b0

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance

object q_2 {
    @JvmField val a: ColumnScope = ColumnScopeInstance
}
