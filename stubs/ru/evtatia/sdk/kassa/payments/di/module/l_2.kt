// Stand-in for an R8-merged helper of kotlinx.coroutines.flow functions (ru.evtatia…di.module.l_2):
// i(flow) is Flow.collect() with no action.
package ru.evtatia.sdk.kassa.payments.di.module

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

object l_2 {
    /** flow.collect(): runs the flow to its end, dropping the values. */
    @JvmStatic
    suspend fun <T> i(flow: Flow<T>) = flow.collect()
}
