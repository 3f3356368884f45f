// Stand-in for an R8-shortened name: y1.e_2 is androidx.compose.ui.node.ComposeUiNode; a_2 its Companion.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package y1

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

object e_2 {
    object a_2 {
        /** Constructor */
        @JvmField
        val b_4: () -> Any = ComposeUiNode.Constructor

        /** SetMeasurePolicy */
        @JvmField
        val e: Any.(MeasurePolicy) -> Unit = ComposeUiNode.SetMeasurePolicy as Any.(MeasurePolicy) -> Unit

        /** SetResolvedCompositionLocals */
        @JvmField
        val d_4: Any.(CompositionLocalMap) -> Unit =
            ComposeUiNode.SetResolvedCompositionLocals as Any.(CompositionLocalMap) -> Unit

        /** SetCompositeKeyHash */
        @JvmField
        val f: Any.(Int) -> Unit = ComposeUiNode.SetCompositeKeyHash as Any.(Int) -> Unit
    }
}
