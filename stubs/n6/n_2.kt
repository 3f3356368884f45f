// Stand-in for an R8-shortened name: n6.n_2 is coil.compose.SingletonAsyncImageKt (a = AsyncImage(model, contentDescription, modifier)).
package n6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.AsyncImage

object n_2 {
    /** Lowered AsyncImage; R8 dropped three of the defaulted arguments, $default still counts all ten. */
    @JvmStatic
    fun a(model: Any?, contentDescription: String?, modifier: Modifier?, transform: Any?, alpha: Float, colorFilter: ColorFilter?,
          composer: Composer, changed: Int, default: Int) {
        lowered.jvm(
            "coil.compose.SingletonAsyncImageKt", "AsyncImage-3HmZ8SU", Any::class.java,
            model, contentDescription, modifier, transform, null, null, null, alpha, colorFilter, 0, composer, changed, default,
        )
    }

    @Composable
    fun a(model: Any?, contentDescription: String?, modifier: Modifier) = AsyncImage(model, contentDescription, modifier)
}
