// Stand-in for an R8-shortened name: y.o0_2 is androidx.compose.foundation.ImageKt (lowered Image calls).
package y

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

object o0_2 {
    private const val K = "androidx.compose.foundation.ImageKt"

    /** Image(ImageVector); R8 dropped contentDescription, alignment, contentScale and alpha. */
    @JvmStatic fun b(image: ImageVector, modifier: Modifier?, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int) {
        lowered.jvm(K, "Image", ImageVector::class.java,
            image, null, modifier, null, null, 0f, colorFilter, composer, changed, default)
    }

    @JvmStatic fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Any?, contentScale: Any?,
                     alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int) {
        lowered.jvm(K, "Image", Painter::class.java,
            painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)
    }
}
