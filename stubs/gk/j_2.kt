// Stand-in for an R8-shortened name: gk.j_2 is kotlinx.coroutines.internal.DispatchedContinuationKt (a = resumeCancellableWith(Result.success(value))).
package gk

import kotlin.coroutines.Continuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

object j_2 {
    // onCancellation: kotlinx.coroutines 1.9 takes none; callers pass null.
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun <T> a(value: T, continuation: Continuation<T>, onCancellation: ((Throwable) -> Unit)?) =
        continuation.resumeCancellableWith(Result.success(value))
}
