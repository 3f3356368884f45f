package app.handlers

import app.connection.Connection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import ru.nortebex.app.activities.ActivityMain

suspend fun RateCheckLoop() {
    while (true) {
        val now = java.util.Date().time
        // This fires once 3600000 ms (one hour) has passed since connectedAt. A connectedAt below
        // 1 never fires.
        if (Connection.connectedAt >= 1 && (now - Connection.connectedAt) >= 3600000) {
            // Once rateChecked is set, the loop ends, so the request is raised at most once.
            if (Connection.rateChecked) break

            Connection.rateChecked = true

            // Однократно сигналим о запросе оценки
            ActivityMain.rateRequest.value = true

            // Дальше работаем на Main-потоке.
            withContext(kotlinx.coroutines.Dispatchers.Main) {
                MainLoopCheckRateCoroutine(2, null)
            }
        }

        // The loop polls once per second.
        kotlinx.coroutines.delay(1000)
    }
}

/** RateCheckLoop as the block ActivityMain hands to withContext on each resume. */
class RateCheckLoop(arity: Int, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = RateCheckLoop()
}
