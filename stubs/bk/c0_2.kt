// Stand-in for an R8-shortened name: bk.c0_2 is kotlinx.coroutines.CoroutineDispatcher.
package bk

typealias c0_2 = kotlinx.coroutines.CoroutineDispatcher
