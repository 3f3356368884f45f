// Stand-in for an R8-shortened name: y0.b_2 is androidx.compose.runtime.internal.ComposableLambdaKt (b = composableLambda, tracked).
@file:Suppress("UNCHECKED_CAST")

package y0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

object b_2 {
    /** The result is a ComposableLambda, handed where a lowered Function2/Function3 is expected. */
    @JvmStatic
    fun <T> b(composer: Composer, key: Int, block: Any): T = composableLambda(composer, key, true, block) as T
}
