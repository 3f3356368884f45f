// Stand-in for an R8-shortened name: y0.a_2 is androidx.compose.runtime.internal.ComposableLambda(Impl); R8 put block before tracked.
package y0

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias a_2 = ComposableLambda

fun a_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)

/** LazyListScope.item with a lowered item body (a ComposableLambda runs as the item's composable content). */
fun androidx.compose.foundation.lazy.LazyListScope.item(key: Any?, contentType: Any?, content: a_2) =
    item(key, contentType) { content.invoke(this, androidx.compose.runtime.currentComposer, 0) }
