// Stand-in for an R8-shortened name: q0.r3_2 is androidx.compose.runtime.Updater (a = set).
package q0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

object r3_2 {
    @JvmStatic
    fun <T, V> a(composer: Composer, value: V, block: T.(V) -> Unit) = Updater<T>(composer).set(value, block)
}
