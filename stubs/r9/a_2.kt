// Stand-in for an R8-shortened name: r9.a_2 is the SberPay SDK's base of its use cases and holders
// (not served): built with an arity, and a(param, dispatcher, showLoading, continuation) is a use
// case's suspend invoke as Java sees it, which the use cases override; holders never run it.
package r9

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher

abstract class a_2(val arity: Int = 0) {
    open fun a(param: Any?, dispatcher: CoroutineDispatcher, showLoading: Boolean, continuation: Continuation<*>): Any? =
        throw UnsupportedOperationException("${javaClass.name} is not a use case")
}
