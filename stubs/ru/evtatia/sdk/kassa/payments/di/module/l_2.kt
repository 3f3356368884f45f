// Stand-in for an R8-merged helper of kotlinx.coroutines.flow functions (ru.evtatia…di.module.l_2):
// e(flow) is MutableStateFlow.asStateFlow(), g{} is callbackFlow, i(flow) is Flow.collect() with no action, n(flow) is Flow.firstOrNull().
package ru.evtatia.sdk.kassa.payments.di.module

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull

object l_2 {
    /** flow.asStateFlow(): a read-only view of the state. */
    @JvmStatic
    fun <T> e(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()

    /** flow.collect(): runs the flow to its end, dropping the values. */
    @JvmStatic
    suspend fun <T> i(flow: Flow<T>) = flow.collect()

    /** callbackFlow(block): the block sends from callbacks and waits in awaitClose. */
    @JvmStatic
    fun <T> g(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = callbackFlow(block)

    /** flow.firstOrNull(): the first value, then the flow is cancelled; null when it ends empty. */
    @JvmStatic
    suspend fun <T> n(flow: Flow<T>): T? = flow.firstOrNull()
}
