// Stand-in for an R8-shortened name: bk.h0_2 is kotlinx.coroutines.CoroutineScopeKt (a = CoroutineScope(context)).
package bk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

object h0_2 {
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
