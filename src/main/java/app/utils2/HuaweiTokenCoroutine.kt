package app.utils2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single value and then returns.
 */
class HuaweiTokenCoroutine :
    suspend (FlowCollector<Pair<String, Boolean>>) -> Unit {

    // emits an empty token flagged false
    override suspend fun invoke(collector: FlowCollector<Pair<String, Boolean>>) {
        collector.emit(Pair("", false))
    }
}
