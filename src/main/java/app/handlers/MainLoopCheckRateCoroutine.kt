package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MainLoopCheckRateCoroutine : suspend (CoroutineScope) -> Unit {

    /**
     * Both arguments are ignored, so instances carry no state.
     */
    constructor(arity: Int, completion: Continuation<Unit>?) {

    }

    // The main-context step of the rate check loop does no work of its own.
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
