// Stand-in for an R8-shortened name: n1.d_2 is androidx.compose.ui.graphics.vector.ImageVector; a_2 its Builder.
package n1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode

typealias d_2 = ImageVector

val ImageVector.Companion.a_2: BuilderHolder get() = BuilderHolder

/** `b` is Builder.build(). */
fun ImageVector.Builder.b(): ImageVector = build()

object BuilderHolder {
    private val ctor = ImageVector.Builder::class.java.constructors.first {
        it.parameterCount == 10 && it.parameterTypes[7] == java.lang.Boolean.TYPE
    }

    /** The Builder $default constructor. */
    operator fun invoke(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
    ): ImageVector.Builder = ctor.newInstance(
        name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode, autoMirror, mask, null,
    ) as ImageVector.Builder

    /** addPath(pathData, fill = fill); R8 dropped the other, always default, arguments. */
    fun a(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush?): ImageVector.Builder =
        builder.addPath(pathData, fill = fill)
}
