// Stand-in for an R8-shortened name: bk.g0_2 is kotlinx.coroutines.CoroutineScope.
package bk

typealias g0_2 = kotlinx.coroutines.CoroutineScope
