package ru.nortebex.app.activities

import coroutines.CoroutineContexts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class OnCreateIoCoroutine(private val main: ActivityMain) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Runs the scheduling job in a context that handles its exceptions
        withContext(CoroutineContexts.exceptionContext()) {
            // The job gets the inner scope, so it runs under the exception-handling context.
            ScheduleNotificationWorkJob(main)(this)
        }
    }
}
