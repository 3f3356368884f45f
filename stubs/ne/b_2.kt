// Stand-in for an R8-shortened name: ne.b_2 is kotlin.coroutines.intrinsics.IntrinsicsKt (d = intercepted, b = createCoroutineUnintercepted).
package ne

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

@Suppress("UNCHECKED_CAST")
object b_2 {
    @JvmStatic
    fun <T> d(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    @JvmStatic
    fun <R, T> b(receiver: R, completion: Continuation<T>, block: Function2<R, Continuation<T>, Any?>): Continuation<Unit> =
        (block as suspend R.() -> T).createCoroutineUnintercepted(receiver, completion)
}
