// Stand-in for an R8-shortened name: bk.a_2 is kotlinx.coroutines.AbstractCoroutine, named here by the Continuation it is (AbstractCoroutine itself needs an opt-in).
package bk

typealias a_2 = kotlin.coroutines.Continuation<Any?>
