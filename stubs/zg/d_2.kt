// Stand-in for an R8-shortened name: zg.d_2 is kotlin.coroutines.Continuation.
package zg

typealias d_2<T> = kotlin.coroutines.Continuation<T>
