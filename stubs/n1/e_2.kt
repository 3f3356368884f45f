// Stand-in for an R8-shortened name: n1.e_2 is androidx.compose.ui.graphics.vector.PathBuilder.
package n1

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

typealias e_2 = PathBuilder

val PathBuilder.a: List<PathNode> get() = nodes
fun PathBuilder.a(): PathBuilder = close()
fun PathBuilder.b(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): PathBuilder = curveTo(x1, y1, x2, y2, x3, y3)
fun PathBuilder.c(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): PathBuilder =
    curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
fun PathBuilder.e(dx: Float): PathBuilder = horizontalLineToRelative(dx)
fun PathBuilder.h(x: Float, y: Float): PathBuilder = moveTo(x, y)
fun PathBuilder.i(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder = reflectiveCurveTo(x1, y1, x2, y2)
fun PathBuilder.j(dx1: Float, dy1: Float, dx2: Float, dy2: Float): PathBuilder = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
fun PathBuilder.k(dy: Float): PathBuilder = verticalLineToRelative(dy)
