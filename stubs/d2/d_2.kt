// Stand-in for an R8-shortened name: d2.d_2 is androidx.compose.ui.res.PainterResources_androidKt (a = lowered painterResource).
package d2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter

object d_2 {
    @JvmStatic fun a(id: Int, composer: Composer): Painter =
        lowered.jvm("androidx.compose.ui.res.PainterResources_androidKt", "painterResource", Int::class.javaPrimitiveType!!,
            id, composer, 0) as Painter
}
