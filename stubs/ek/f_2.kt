// Stand-in for an R8-shortened name: ek.f_2 is kotlinx.coroutines.flow.FlowCollector (a = emit).
package ek

import kotlinx.coroutines.flow.FlowCollector

fun interface f_2<T> : FlowCollector<T> {
    suspend fun a(value: T)

    override suspend fun emit(value: T) = a(value)
}
