// Stand-in for an R8-shortened name: zg.f_2 is kotlin.coroutines.CoroutineContext.
package zg

typealias f_2 = kotlin.coroutines.CoroutineContext
