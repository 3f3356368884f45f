/*
 * Emits two null values into the collector, one after another.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Any?>.emitNullBnpl() {
    repeat(2) { emit(null) }
}
