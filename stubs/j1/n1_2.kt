// Stand-in for an R8-shortened name: j1.n1_2 is androidx.compose.ui.graphics.RectangleShapeKt.
package j1

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object n1_2 {
    @JvmField val a: Shape = RectangleShape
}
