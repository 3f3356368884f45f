// Stand-in for an R8-shortened name: d2.b_2 is androidx.compose.ui.res.ColorResources_androidKt (a = lowered colorResource).
package d2

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object b_2 {
    @JvmStatic fun a(id: Int, composer: Composer): Color = Color(
        (lowered.jvm("androidx.compose.ui.res.ColorResources_androidKt", "colorResource", Int::class.javaPrimitiveType!!,
            id, composer, 0) as Long).toULong()
    )
}
